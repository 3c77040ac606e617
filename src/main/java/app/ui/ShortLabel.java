/*
 * Holds an index, rank and full name plus a display name; a name over ten characters is cut to its
 * first nine.
 */
package app.ui;

public final class ShortLabel {

	public final int index;
	public String shortName;
	public String fullName;
	public final int rank;

	public ShortLabel(int index, int rank, String fullName, String name) {
	    this.index = index;
	    this.fullName = fullName;
	    if (name.length() > 10) {
		    this.shortName = name.substring(0, 9);
	    } else {
		    this.shortName = name;
	    }
		this.rank = rank;
	}
}
