/*
 * Orders Episode objects by airTime in whole seconds, ascending; times in the same second compare
 * equal, e.g. 1500 and 1999 both give 1.
 */
package app.ui;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {

	public static final TimestampComparator INSTANCE = new TimestampComparator();

	public final int compare(Object first, Object second) {
		Episode firstEpisode = (Episode) first;
		Episode secondEpisode = (Episode) second;

		int firstSeconds = (int) (firstEpisode.airTime / 1000L);
		int secondSeconds = (int) (secondEpisode.airTime / 1000L);
		return firstSeconds - secondSeconds;
	}
}
