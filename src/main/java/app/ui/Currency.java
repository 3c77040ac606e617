/*
 * Lists the currency kinds, each with a one-byte id and four varp numbers, and fills a static
 * id-to-constant lookup when the enum class loads.
 */
package app.ui;

public enum Currency {
    MONEY(0, 1925, 1926, 1928, 1927),
    COINS(1, 1939, 1940, 1941, 1942),
    BP(2, 1944, 1945, 1946, 1947),
    ITEM_EXCHANGE(3, 0, 0, 0, 1949);

    public final byte id;
    public final int firstVarp;
    public final int secondVarp;
    public final int thirdVarp;
    public final int fourthVarp;
    public final static ByteObjectMap BY_ID = new ByteObjectMap();

    private Currency(int id, int firstVarp, int secondVarp, int thirdVarp, int fourthVarp) {
        // Ids are narrowed to a byte; the values 0 to 3 used here fit without loss.
        this.id = (byte)id;
        this.firstVarp = firstVarp;
        this.secondVarp = secondVarp;
        this.thirdVarp = thirdVarp;
        this.fourthVarp = fourthVarp;
    }

    static {
        Currency[] enumConstants = values();
        int enumConstantsLength = enumConstants.length;
        for(int i = 0; i < enumConstantsLength; ++i) {
            Currency c = enumConstants[i];
            // Runs once during class initialization, after every constant exists, so each one is
            // in BY_ID before outside code can look it up.
            BY_ID.put(c.id, c);
        }
    }
}
