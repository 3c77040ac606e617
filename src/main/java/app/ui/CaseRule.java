/*
 * Holds one flag that never changes; defaultRule is a single shared case-sensitive instance.
 */
package app.ui;

/**
 * Whether file name filters compare names case-sensitively; the default rule does.
 */
public final class CaseRule {
   public static final CaseRule defaultRule = new CaseRule(true);

   public final boolean caseSensitive;

   public CaseRule(boolean caseSensitive) {
      this.caseSensitive = caseSensitive;
   }
}
