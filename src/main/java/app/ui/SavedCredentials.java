/*
 * Keeps saved logins in three config-bound static strings. Names and keys are stored as two
 * parallel comma-separated lists that are paired by position. loadCredentials splits and pairs
 * them, while saveCredentials joins names with Base64-encoded payloads and writes the properties
 * file in the config directory.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SavedCredentials {
    @ConfigEntry(key = "client.saved_credentials.usernames", defaultValue = "")
    public static String usernames;
    @ConfigEntry(key = "client.saved_credentials.keys", defaultValue = "")
    public static String keys;
    @ConfigEntry(key = "client.saved_credentials.lastusername", defaultValue = "")
    public static String lastUsername;

    public static ArrayList loadCredentials() {
        ArrayList credentials = new ArrayList();
        // An empty string splits to one empty element, which the isEmpty check below skips. A name
        // that contains a comma would come back as two entries.
        String[] names = usernames.split(",");
        String[] storedKeys = keys.split(",");

        // Pairing stops at the shorter list. For example, "a,b" with "k1" yields only the pair (a,
        // k1).
        for(int i = 0; i < names.length && i < storedKeys.length; ++i) {
            // Entries missing either a name or a key are dropped.
            if(!names[i].isEmpty() && !storedKeys[i].isEmpty()) {
                credentials.add(new LookupKey(names[i], storedKeys[i]));
            }
        }

        return credentials;
    }

    public static boolean saveCredentials(ArrayList credentials) {
        StringBuilder names = new StringBuilder();
        StringBuilder storedKeys = new StringBuilder();
        int index = 0;

        for(Iterator iterator = ((ArrayList<LookupKey>)credentials).iterator(); iterator.hasNext(); ++index) {
            LookupKey credential = (LookupKey)iterator.next();
            // A comma goes before every entry except the first, so both lists keep the same
            // element count.
            if(index > 0) {
                names.append(",");
                storedKeys.append(",");
            }

            names.append(credential.name);
            storedKeys.append(Base64.encode(credential.payload));
        }

        // The static fields are updated before the save call, which is given this class and
        // returns the result of the save.
        usernames = names.toString();
        keys = storedKeys.toString();
        return PropertiesIO.saveConfig((new File(AppPaths.configDir, "savedcredentials.properties")).getAbsolutePath(), SavedCredentials.class);
    }
}
