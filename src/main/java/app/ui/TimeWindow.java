/*
 * Places a weekly window on the timeline in epoch milliseconds, counting from Monday 00:00 UTC of
 * the current week. A window that wraps past the week's end is moved to end in the next week. The
 * constructor may place a window that has already closed; advance moves it forward whole weeks
 * until it ends at or after now.
 */
package app.ui;

import java.time.DayOfWeek;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

/**
 * A weekly window in which a shop item is offered: the day of the week (0 = Monday) and the hour
 * (UTC) it opens, and the day and hour it closes, as the server sends them.
 */
public final class TimeWindow {
   private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

   public long startTime;
   public long endTime;

   public TimeWindow(byte startDay, byte startHour, byte endDay, byte endHour) {
      long week = ZonedDateTime.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            .truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli();
      // Day 2, hour 9 gives 2 * 24 + 9 = 57 hours after Monday midnight.
      this.startTime = week + (startDay * 24L + startHour) * 3600000L;
      this.endTime = week + (endDay * 24L + endHour) * 3600000L;
      if (this.endTime < this.startTime) {
         // Opening Sunday 22:00 (166 hours) and closing day 0, hour 2 (2 hours) gives an end of
         // 170 hours, early on the next Monday.
         this.endTime += WEEK;
      }
   }

   /** Moves a window that has closed on to its next week. */
   public void advance() {
      long now = System.currentTimeMillis();
      // Both ends move together, so the window keeps its length; a window that ends exactly now
      // stays where it is.
      while (this.endTime < now) {
         this.startTime += WEEK;
         this.endTime += WEEK;
      }
   }
}
