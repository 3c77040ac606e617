/*
 * Abstract RecordDecoder subtype that adds one static counter shared by every subclass.
 */
package app.ui;

public abstract class BaseCounterHolder extends RecordDecoder {
   public static int counter;
}
