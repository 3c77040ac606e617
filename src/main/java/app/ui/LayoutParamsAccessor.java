/*
 * Maps numeric property types to LayoutParams fields, writing them from a float array and reading
 * them back into one. Types 1–3 cover width, height and both; types 4–6 cover x, y and both, with
 * paired types using values[0] then values[1].
 */
package app.ui;

public final class LayoutParamsAccessor implements PropertyAccessor {
   /**
    * Cached once at class load from desiredAssertionStatus; it is true when assertions are
    * disabled for this class.
    */
   private static final boolean assertionsOff;

   @Override
   public final void write(Object target, int type, float[] values) {
      LayoutParams params = (LayoutParams)target;
      switch(type) {
      case 1:
         params.width = values[0];
         return;
      case 2:
         params.height = values[0];
         return;
      case 3:
         params.width = values[0];
         params.height = values[1];
         return;
      case 4:
         params.x = values[0];
         return;
      case 5:
         params.y = values[0];
         return;
      case 6:
         params.x = values[0];
         params.y = values[1];
         return;
      default:
         // An unknown type throws AssertionError only when assertions are enabled; otherwise the
         // write is ignored.
         if (!assertionsOff) {
            throw new AssertionError();
         }
      }
   }

   @Override
   public final int readInto(Object target, int type, float[] values) {
      LayoutParams params = (LayoutParams)target;
      switch(type) {
      case 1:
         values[0] = params.width;
         return 1;
      case 2:
         values[0] = params.height;
         return 1;
      case 3:
         values[0] = params.width;
         values[1] = params.height;
         return 2;
      case 4:
         values[0] = params.x;
         return 1;
      case 5:
         values[0] = params.y;
         return 1;
      case 6:
         values[0] = params.x;
         values[1] = params.y;
         return 2;
      default:
         // With assertions off, an unknown type fills nothing and returns 0.
         if (!assertionsOff) {
            throw new AssertionError();
         } else {
            return 0;
         }
      }
   }

   static {
      assertionsOff = !LayoutParamsAccessor.class.desiredAssertionStatus();
   }
}
