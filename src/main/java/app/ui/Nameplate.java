/*
 * A label whose text is looked up once, from its string index, at construction, and whose widget
 * name is always "nameplate".
 */
package app.ui;

/**
 * The name banner that NameplateGui shows on top of its windows: the text of one string id.
 */
public class Nameplate extends Label {
    public final short index;

    public Nameplate(short index) {
        super(Strings4.get(index));
        this.index = index;
        this.setName("nameplate");
    }
}
