/*
 * Reads one setting per call from a shared reader, so calls must follow the file's line order.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import lombok.SneakyThrows;

/**
 * Reads the settings of an effect file line by line: each line is "name: value".
 */
public final class ConfigReader {

    /** The value of the next line, after its colon and trimmed; name only names it in the error. */
    @SneakyThrows
    public static String readValue(BufferedReader reader, String name) {
        String line = reader.readLine();
        if (line == null) {
            throw new IOException("Missing value: " + name);
        }
        // Example: "speed: 4 " gives "4"; a line without a colon comes back whole and trimmed,
        // since indexOf gives -1.
        return line.substring(line.indexOf(':') + 1).trim();
    }
}
