package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Reads a {@link Color} either from a string naming a stored color, from a {@code hex} field,
 * or from {@code r}, {@code g}, {@code b} (default {@code 0.0}) and {@code a} (default {@code 1.0}) fields.
 */
public final class ColorDeserializer extends ResultHandler {

   public final ConfigSink skin;

   public ColorDeserializer(ConfigSink skin) {
      this.skin = skin;
   }

    @Override
   public final Object read(ReadContext ctx, ConfigNode node) {
      // A plain string is looked up in skin as a named Color, and no fields are read.
      if (node.type == ValueType.stringValue) {
          return skin.get(Color.class, node.asString());
      }
      Object hexValue = null;
      ConfigNode hexNode = node.getChild("hex");
      if (hexNode != null) {
          hexValue = ctx.readValue(String.class, null, hexNode);
      }
      String hex = (String) hexValue;
      // hex takes precedence; r, g, b and a are then ignored.
      if (hex != null) {
          return Color.valueOf(hex);
      }
      Object red = 0.0F;
      ConfigNode redNode = node.getChild("r");
      if (redNode != null) {
          red = ctx.readValue(float.class, null, redNode);
      }
      // The cast requires readValue to return a Float for float.class.
      float r = (Float) red;
      Object green = 0.0F;
      ConfigNode greenNode = node.getChild("g");
      if (greenNode != null) {
          green = ctx.readValue(float.class, null, greenNode);
      }
      float g = (Float) green;
      Object blue = 0.0F;
      ConfigNode blueNode = node.getChild("b");
      if (blueNode != null) {
          blue = ctx.readValue(float.class, null, blueNode);
      }
      float b = (Float) blue;
      Object alpha = 1.0F;
      ConfigNode alphaNode = node.getChild("a");
      if (alphaNode != null) {
          alpha = ctx.readValue(float.class, null, alphaNode);
      }
      float a = (Float) alpha;
      // For example, only r set to 1 gives opaque red: 1, 0, 0, 1.
      return new Color(r, g, b, a);
   }
}
