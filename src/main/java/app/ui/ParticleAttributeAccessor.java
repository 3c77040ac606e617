/*
 * Maps numeric attribute codes onto Sprite fields so a property system can set and read them
 * through float arrays: write copies values into fields, readInto copies fields out and reports
 * how many floats it filled.
 */
package app.ui;

public final class ParticleAttributeAccessor implements PropertyAccessor {

   /**
    * True when assertions are off, so unsupported codes throw only when assertions are enabled and
    * are otherwise ignored.
    */
   private static final boolean assertionsDisabled = !ParticleAttributeAccessor.class.desiredAssertionStatus();

   public ParticleAttributeAccessor() {
   }

   @Override
   public void write(Object target, int type, float[] values) {
      Sprite sprite = (Sprite)target;
      // Codes 1 to 3 set x, y or both, 4 to 6 the two scale factors, 7 rotation, 10 to 12 the
      // origin, 13 alpha; x, y and alpha are truncated, so 3.7 stores 3.
      switch(type) {
      case 1:
         sprite.x = (int)values[0];
         break;
      case 2:
         sprite.y = (int)values[0];
         break;
      case 3:
         sprite.x = (int)values[0];
         sprite.y = (int)values[1];
         break;
      case 4:
         sprite.scaleFactorA = values[0];
         sprite.scaleFactorB = sprite.scaleFactorB;
         break;
      case 5:
         sprite.scaleFactorA = sprite.scaleFactorA;
         sprite.scaleFactorB = values[0];
         break;
      case 6:
         sprite.scaleFactorA = values[0];
         sprite.scaleFactorB = values[1];
         break;
      case 7:
         sprite.rotation = values[0];
         break;
      // Codes 8, 9 and any unlisted code change nothing when assertions are off.
      case 8:
      case 9:
      default:
         if(!assertionsDisabled) {
            throw new AssertionError();
         }
         break;
      case 10:
         sprite.originX = values[0];
         sprite.originY = sprite.originY;
         break;
      case 11:
         sprite.originX = sprite.originX;
         sprite.originY = values[0];
         break;
      case 12:
         sprite.originX = values[0];
         sprite.originY = values[1];
         break;
      // Only alpha is followed by a call to updateColor.
      case 13:
         sprite.alpha = (int)values[0];
         sprite.updateColor();
      }

   }

   @Override
   public int readInto(Object target, int type, float[] values) {
      Sprite sprite = (Sprite)target;
      int count;
      // Codes 3, 6 and 12 fill two slots, so callers need an array of at least two floats; the
      // returned count equals the slots filled.
      switch(type) {
      case 1:
         values[0] = sprite.x;
         count = 1;
         break;
      case 2:
         values[0] = sprite.y;
         count = 1;
         break;
      case 3:
         values[0] = sprite.x;
         values[1] = sprite.y;
         count = 2;
         break;
      case 4:
         values[0] = sprite.scaleFactorA;
         count = 1;
         break;
      case 5:
         values[0] = sprite.scaleFactorB;
         count = 1;
         break;
      case 6:
         values[0] = sprite.scaleFactorA;
         values[1] = sprite.scaleFactorB;
         count = 2;
         break;
      case 7:
         values[0] = sprite.rotation;
         count = 1;
         break;
      // Unsupported codes return 0 with the array untouched when assertions are off.
      case 8:
      case 9:
      default:
         if(!assertionsDisabled) {
            throw new AssertionError();
         }

         count = 0;
         break;
      case 10:
         values[0] = sprite.originX;
         count = 1;
         break;
      case 11:
         values[0] = sprite.originY;
         count = 1;
         break;
      case 12:
         values[0] = sprite.originX;
         values[1] = sprite.originY;
         count = 2;
         break;
      case 13:
         values[0] = sprite.alpha;
         count = 1;
      }

      return count;
   }
}
