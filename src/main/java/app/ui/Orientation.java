/*
 * Two-valued enum that tells horizontal apart from vertical.
 */
package app.ui;

public enum Orientation {

	HORIZONTAL,
	VERTICAL;
	
	private Orientation() {
		
	}
	
}
