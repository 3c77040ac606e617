/*
 * Shared game clock that runs four times faster than real time and can be overridden by hour and
 * by season. run is meant to be called again and again. It maps the hour to a time band, works out
 * the day of the week, and notifies registered Runnables when either changes. It also refreshes
 * the cached season, which comes from the UTC month modulo 4. Listener lists are locked on
 * themselves while listeners run, so a listener that registers on the same list runs under that
 * lock.
 */
package app.ui;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TimeZone;

public final class SeasonClock implements Runnable {

   public static final SeasonClock INSTANCE = new SeasonClock();

   public TimedCache cacheA = new TimedCache(30000);

   public TimedCache seasonCache = new TimedCache(30000);

   public int offsetA;

   public int offsetB;

   /**
    * Starts at 2, so the first run only notifies band listeners if the hour falls outside the 11
    * to 17 band.
    */
   public int timeBand = 2;

   public int weekDay = 0;

   /**
    * -1 means no override; only values 1 to 24 are used, so 0 also counts as no override.
    */
   public byte hourOverride = -1;

   public byte monthValue = -1;

   /**
    * -1 means no override; setSeasonOverride keeps it within -1 to 3.
    */
   public byte seasonOverride = -1;

   public final ArrayList bandListeners = new ArrayList();

   public final ArrayList weekListeners = new ArrayList();

   public static SeasonClock getInstance() {
      return INSTANCE;
   }

   public final int getClockSeconds() {
      // Elapsed real seconds minus both offsets, times 4: 900 real seconds give 3600 clock
      // seconds, one clock hour. With an hour override of 6 it returns 21600.
      return this.hourOverride > 0 && this.hourOverride < 25 ? this.hourOverride * 3600 : ((int)(System.currentTimeMillis() / 1000L) - this.offsetB - this.offsetA) * 4;
   }

   public final byte getMonthSeason() {
      if (this.seasonOverride > -1) {
         return this.seasonOverride;
      } else {
         // The cached value is reused until seasonCache.expiresAt; -1 forces a recompute.
         if (this.monthValue > -1 && System.currentTimeMillis() < this.seasonCache.expiresAt) {
            return this.monthValue;
         } else {
            this.seasonCache.refresh();
            // Calendar month 0 to 11 modulo 4: June (5) gives 1 and December (11) gives 3.
            return this.monthValue = (byte) (new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(2) % 4);
         }
      }
   }

   public final int getHourOfDay() {
      // Clock seconds 90000 give 90000 % 86400 = 3600, which is hour 1.
      return this.hourOverride > 0 && this.hourOverride < 25 ? this.hourOverride : this.getClockSeconds() % 86400 / 3600;
   }

   @Override
   public final void run() {
      int hour = this.getHourOfDay();
      int band;
      // Bands: hours 0 to 3 give 5, 4 to 10 give 1, 11 to 17 give 2, 18 to 20 give 3, and 21 and
      // later give 4. Listeners run only when the band changes.
      if (hour < 4) {
         band = 5;
         if (this.timeBand != band) {
            this.timeBand = band;
            synchronized (this.bandListeners) {
               Iterator iterator;
               for (iterator = this.bandListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
               }
            }
         }
      } else if (hour < 11) {
         band = 1;
         if (this.timeBand != band) {
            this.timeBand = band;
            synchronized (this.bandListeners) {
               Iterator iterator;
               for (iterator = this.bandListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
               }
            }
         }
      } else if (hour < 18) {
         band = 2;
         if (this.timeBand != band) {
            this.timeBand = band;
            synchronized (this.bandListeners) {
               Iterator iterator;
               for (iterator = this.bandListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
               }
            }
         }
      } else if (hour < 21) {
         band = 3;
         if (this.timeBand != band) {
            this.timeBand = band;
            synchronized (this.bandListeners) {
               Iterator iterator;
               for (iterator = this.bandListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
               }
            }
         }
      } else {
         band = 4;
         if (this.timeBand != band) {
            this.timeBand = band;
            synchronized (this.bandListeners) {
               Iterator iterator;
               for (iterator = this.bandListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
               }
            }
         }
      }

      // A seven-day cycle of clock seconds gives a day of 0 to 6; 200000 gives 200000 / 86400 = 2.
      int weekDay = this.getClockSeconds() % 604800 / 86400;
      if (this.weekDay != weekDay) {
         this.weekDay = this.getClockSeconds() % 604800 / 86400;
         // A new day notifies band listeners as well as week listeners.
         synchronized (this.bandListeners) {
            Iterator iterator;
            for (iterator = this.bandListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
            }
         }

         synchronized (this.weekListeners) {
            Iterator iterator;
            for (iterator = this.weekListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
            }
         }
      }

      // Each run renews the cache and recomputes the season, so getMonthSeason seldom has to.
      this.seasonCache.refresh();
      this.monthValue = (byte) (new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(2) % 4);
   }

   public final void setSeasonOverride(byte season) {
      // Values outside -1 to 3 clear the override.
      if (season < -1 || season > 3) {
         season = -1;
      }

      // The comparison runs before the new override is stored, against the season currently in
      // effect. Setting 2 while the season is already 2 notifies no one.
      boolean isChanged = this.getMonthSeason() != season;
      this.seasonOverride = season;
      if (isChanged) {
         synchronized (this.bandListeners) {
            Iterator iterator;
            for (iterator = this.bandListeners.iterator(); iterator.hasNext(); ((Runnable)iterator.next()).run()) {
            }
         }
      }

   }

   public final int getTimeBand() {
      return this.timeBand;
   }

   public final int computeTimeBand() {
      int hour = this.getHourOfDay();
      // Bands here: hours 0 to 5 give 5, 6 to 10 give 1, 11 to 17 give 2, 18 to 20 give 3, and
      // later hours give 4. It does not read or change timeBand.
      if (hour < 6) {
         return 5;
      } else if (hour < 11) {
         return 1;
      } else if (hour < 18) {
         return 2;
      } else {
         return hour < 21 ? 3 : 4;
      }
   }
}
