/*
 * Keeps every printed line with its colour name in lines, which print appends to under the
 * console's lock.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The debug console that typed commands answer on. Each line keeps its colour name, and every
 * line also goes to standard output. Callers that print several lines at once hold its lock.
 */
public final class Console {
	public static final Console instance = new Console();

	public final ArrayList<String[]> lines = new ArrayList<>();

	public synchronized void print(String text, String color) {
		this.lines.add(new String[] {text, color});
		System.out.println(text);
	}

	/** Prints a line in the console's default colour. */
	public void print(String text) {
		// Goes through the synchronized print, so it takes the lock too.
		this.print(text, "default");
	}
}
