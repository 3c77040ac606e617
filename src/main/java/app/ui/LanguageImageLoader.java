/*
 * Runnable that loads status icon images for one language code. Any Exception is caught and logged
 * so it does not reach the caller.
 */
package app.ui;

public final class LanguageImageLoader implements Runnable {
   public final String languageCode;

   public LanguageImageLoader(String languageCode) {
      this.languageCode = languageCode;
   }

   @Override
   public final void run() {
      try {
         StatusIconSet.getInstance().loadLanguage(this.languageCode);
      } catch (Exception e) {
         Log.LOGGER.error("Error loading language images", e);
      }
   }
}
