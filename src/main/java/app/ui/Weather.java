/*
 * Codes 0 to 17 are the weather values of a map record, and 18 to 24 are the GEN4_ kinds. fromByte
 * maps a byte to its constant by ordinal through the cached VALUES array.
 */
package app.ui;

/**
 * A map's weather, as its map record codes it (the ordinal). The map renderer draws rain for
 * RAINY_WEATHER, RAIN_WITH_THUNDER, HEAVY_RAIN_WITH_THUNDER and RAIN_SHOWERS, and an effect of its
 * own for FOG, SNOW, SANDSTORM, MIST and FALLING_PARTICLES; the numbered codes draw nothing. The
 * GEN4_ kinds are those the 3D map screen tells apart.
 */
public enum Weather {
   IN_HOUSE_WEATHER,
   WEATHER_1,
   WEATHER_2,
   RAINY_WEATHER,
   WEATHER_4,
   RAIN_WITH_THUNDER,
   FOG,
   SNOW,
   SANDSTORM,
   WEATHER_9,
   WEATHER_10,
   MIST,
   WEATHER_12,
   HEAVY_RAIN_WITH_THUNDER,
   WEATHER_14,
   RAIN_SHOWERS,
   WEATHER_16,
   FALLING_PARTICLES,
   /**
    * From here the ordinals run from 18 to 24; inserting or reordering constants above would shift
    * every code after the change.
    */
   GEN4_NONE,
   GEN4_CAVE_FLASH,
   GEN4_HEAVY_FOG,
   GEN4_GREEN_HAZE,
   GEN4_SANDSTORM,
   GEN4_ASHDUST,
   GEN4_FOREST_TREE_SHADOWS;

   /**
    * Cached once so that fromByte does not copy the array on each call.
    */
   public static final Weather[] VALUES = values();

   /** A code the client does not know reads as IN_HOUSE_WEATHER. */
   public static Weather fromByte(byte code) {
      // Negative bytes and codes past 24 fall back: -1 and 30 both give IN_HOUSE_WEATHER.
      return code >= 0 && code < VALUES.length ? VALUES[code] : IN_HOUSE_WEATHER;
   }
}
