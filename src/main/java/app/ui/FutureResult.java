/*
 * Plain holder for a completion's state: an slf4j Level, a listener list, a SubstituteLogger, a
 * label, arguments and a failure.
 */
package app.ui;

import java.util.ArrayList;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public final class FutureResult implements Completion {
   public Level owner;
   public ArrayList listeners;
   public SubstituteLogger context;
   public String label;
   public Object[] args;
   public Throwable failure;
}
