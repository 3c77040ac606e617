/*
 * Lists five target platforms; each trailing comment gives the constant's ordinal.
 */
package app.ui;

public enum Platform3 {
	Windows, // 0
	Linux, // 1
	MacOsX, // 2
	Android, // 3
	IOS // 4
}
