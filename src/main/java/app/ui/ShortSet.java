/*
 * A minimal read-only set of short values with only a size and a membership test.
 */
package app.ui;

public interface ShortSet
{
    int size();
    
    boolean contains(final short p0);
}
