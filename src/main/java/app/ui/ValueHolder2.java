/*
 * A hash node that passes its key to HashNode and keeps a mutable value beside it.
 */
package app.ui;

public final class ValueHolder2 extends HashNode {

    public Object value;

    public ValueHolder2(Object key, Object value) {
        super(key);
        this.value = value;
    }
}
