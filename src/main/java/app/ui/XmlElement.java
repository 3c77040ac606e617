/*
 * A simple XML element tree. Elements keep a tag name, optional text, an optional map of
 * attributes and an optional list of children. Lookups treat a null map or list as empty, and
 * format turns the tree back into tab-indented XML text by calling itself on each child.
 */
package app.ui;

public final class XmlElement {
   public final String tagName;
   public String text;
   public ActorList children;
   public OpenHashMap attributes;

   /**
    * Attributes and children start out null, and every reader in this class checks for null before
    * using them.
    */
   public XmlElement(String tagName, XmlElement parent) {
      this.tagName = tagName;
   }

   /**
    * Throws GameRuntimeException when there are no attributes or the name is absent.
    */
   public final String requireAttribute(String name) {
      OpenHashMap attributes;
      String value;
      if ((attributes = this.attributes) != null && (value = (String)attributes.get(name)) != null) {
         return value;
      } else {
         throw new GameRuntimeException(Strings.builder("Element ").append(this.tagName).append(" doesn't have attribute: ").append(name).toString());
      }
   }

   public final String getAttributeOrDefault(String name, String defaultValue) {
      OpenHashMap attributes;
      if ((attributes = this.attributes) == null) {
         return defaultValue;
      } else {
         String value;
         // Returns the default both when the name is absent and when its stored value is null.
         return (value = (String)attributes.get(name)) == null ? defaultValue : value;
      }
   }

   @Override
   public final String toString() {
      return this.format("");
   }

   public final String format(String indent) {
      TextBuffer buffer = new TextBuffer(128);
      buffer.appendText(indent);
      buffer.appendChar('<');
      buffer.appendText(this.tagName);
      OpenHashMap attributes;
      if ((attributes = this.attributes) != null) {
         // Attributes are written in the order the map's key iterator gives them, each as
         // name="value".
         KeyIterator entries = attributes.keyIterator();

         while(entries.hasNext()) {
            MapEntry entry = (MapEntry)entries.next();
            buffer.appendChar(' ');
            buffer.appendText((String)entry.key);
            buffer.appendText("=\"");
            buffer.appendText((String)entry.value);
            buffer.appendChar('\"');
         }
      }

      String text;
      // An element with no children list and no text closes itself, as in <item id="1"/>. A
      // children list that is present but empty still gets separate opening and closing tags.
      if (this.children == null && ((text = this.text) == null || text.length() == 0)) {
         buffer.appendText("/>");
      } else {
         buffer.appendText(">\n");
         // Text and children are indented one tab deeper than this element.
         String childIndent = indent + '\t';
         String ownText;
         if ((ownText = this.text) != null && ownText.length() > 0) {
            buffer.appendText(childIndent);
            buffer.appendText(this.text);
            buffer.appendChar('\n');
         }

         ActorList children;
         if ((children = this.children) != null) {
            ItemIterator iterator;
            // Each child's formatted text is followed by a newline, so the closing tag starts on a
            // new line.
            for(iterator = children.iterator(); iterator.hasNext(); buffer.appendChar('\n')) {
               XmlElement child = (XmlElement)iterator.next();
               buffer.appendText(child.format(childIndent));
            }
         }

         // The closing tag uses the element's own indent, so it lines up with its opening tag.
         buffer.appendText(indent);
         buffer.appendText("</");
         buffer.appendText(this.tagName);
         buffer.appendChar('>');
      }

      return buffer.toString();
   }

   /**
    * Checks the direct children only, not deeper levels, and returns the first one whose tag name
    * matches, or null.
    */
   public final XmlElement getChild(String name) {
      if (this.children == null) {
         return null;
      } else {
         ActorList children;
         for(int i = 0; i < (children = this.children).size; ++i) {
            XmlElement child;
            if ((child = (XmlElement)children.get(i)).tagName.equals(name)) {
               return child;
            }
         }

         return null;
      }
   }

   /**
    * Always returns a new list, even when nothing matches, so the caller never gets null and can
    * change the list without affecting this element.
    */
   public final ActorList getChildrenNamed(String name) {
      ActorList result = new ActorList();
      if (this.children == null) {
         return result;
      } else {
         ActorList children;
         for(int i = 0; i < (children = this.children).size; ++i) {
            XmlElement child;
            if ((child = (XmlElement)children.get(i)).tagName.equals(name)) {
               result.add(child);
            }
         }

         return result;
      }
   }

   public final float getFloatAttribute(String name, float defaultValue) {
      String value;
      // A missing attribute gives the default, but a value that is not a number makes
      // Float.parseFloat throw NumberFormatException.
      return (value = this.getAttributeOrDefault(name, (String)null)) == null ? defaultValue : Float.parseFloat(value);
   }

   /**
    * The default comes before the name here, unlike getFloatAttribute. Text that is not an integer
    * makes Integer.parseInt throw.
    */
   public final int getIntAttribute(int defaultValue, String name) {
      String value;
      return (value = this.getAttributeOrDefault(name, (String)null)) == null ? defaultValue : Integer.parseInt(value);
   }
}
