package app.ui;

// 문자열 조합 유틸
public abstract class Strings {
    /**
     * Returns the builder so callers can keep appending. A null argument appends "null".
     */
    public static StringBuilder concat(String parent, String child) {
        return new StringBuilder().append(parent).append(child);
    }
}
