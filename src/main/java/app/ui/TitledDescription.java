/*
 * Holds a final title and description and passes the owning attribute map to the base context.
 */
package app.ui;

public final class TitledDescription extends Context {
   public final String title;
   public final String description;

   public TitledDescription(AttributeMap owner, String title, String description) {
      super(owner);
      this.title = title;
      this.description = description;
   }
}
