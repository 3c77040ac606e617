/*
 * parse walks StartupOptions.arguments once. It splits each argument at its first '=' and stores
 * the three known values in static fields, then sets valid and parsed. Until parse runs, parsed is
 * false and the fields hold their defaults.
 */
package app.ui;

/**
 * The launcher's arguments for the auto updater, read from StartupOptions. Each argument has the
 * form name=value, with the names autoUpdate, updaterLocation and updaterHash (hexadecimal). The
 * arguments are valid when every one has that form and autoUpdate is true.
 */
public final class LaunchArgs {
    public static boolean parsed;
    public static boolean valid;
    /**
     * While no argument supplies it, autoUpdate stays "false", so valid stays false.
     */
    public static String autoUpdate = "false";
    public static String updaterLocation = "";
    public static byte[] updaterHash = new byte[0];

    public static void parse() {
        boolean wellFormed = true;
        for (String argument : StartupOptions.arguments) {
            int split = argument.indexOf('=');
            // Only the first '=' splits, so "updaterLocation=a=b" stores "a=b".
            String name = split < 0 ? argument : argument.substring(0, split);
            String value = split < 0 ? "" : argument.substring(split + 1);
            // An argument without '=' marks the set malformed, and nothing is stored for it.
            if (split < 0) {
                wellFormed = false;
            } else if (name.equals("autoUpdate")) {
                autoUpdate = value;
            } else if (name.equals("updaterLocation")) {
                updaterLocation = value;
            } else if (name.equals("updaterHash") && value.length() % 2 == 0 && value.matches("[0-9a-fA-F]*")) {
                updaterHash = new byte[value.length() / 2];
                for (int i = 0; i < updaterHash.length; i++) {
                    // Each pair of digits becomes one byte: "0aff" gives 0x0A then (byte) 0xFF,
                    // which is -1.
                    updaterHash[i] = (byte) Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);
                }
            } else {
                wellFormed = false;
            }
        }
        // autoUpdate must be exactly the lower-case "true". A later argument with the same name
        // overwrites an earlier one, so the last one counts.
        valid = wellFormed && "true".equals(autoUpdate);
        // parsed is set last, after valid holds its final value.
        parsed = true;
    }
}
