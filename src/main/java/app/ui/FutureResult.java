package app.ui;

import java.util.ArrayList;
import org.slf4j.event.Level;

/**
 * A mutable holder whose public fields are all set from outside.
 */
public final class FutureResult implements Completion {
   public Level owner;
   public ArrayList listeners;
   public ConsoleLogger context;
   public String label;
   public Object[] args;
   public Throwable failure;
}
