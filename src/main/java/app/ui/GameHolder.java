/*
 * Pairs an index file with an OpenHashMap cache that starts empty at construction.
 */
package app.ui;

public final class GameHolder
{
    public IndexFile index;
    public OpenHashMap cache;

    public GameHolder(IndexFile index)
    {
        this.cache = new OpenHashMap();
        this.index = index;
    }
}
