/*
 * A plain holder of public arrays and tables with no behavior; callers fill and read its fields
 * directly.
 */
package app.ui;

public final class ResourceTable {

    public MatrixBlock[] matrices;
    public ScriptHandlers[] tiles;
    public IndexTable lookupTable;
    public WindowRect header;
    public SingletonHolder[] entries;
    public Object[] stringPool;
    public Object[] objectPool;
    public Object[] valuePool;

}
