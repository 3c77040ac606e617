/*
 * Checked exception for game failures, offering the four standard message and cause constructors.
 */
package app.ui;

public final class GameException extends Exception
{
    public GameException() {
    }
    
    public GameException(final String s) {
        super(s);
    }
    
    public GameException(final Throwable t) {
        super(t);
    }
    
    public GameException(final String s, final Throwable t) {
        super(s, t);
    }
}
