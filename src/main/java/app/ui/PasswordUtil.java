/*
 * Hashes a password with SHA-1 over its UTF-8 bytes and returns the digest as hex from HexUtil.
 */
package app.ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PasswordUtil {
    public static final Logger LOG = LoggerFactory.getLogger(PasswordUtil.class);

    public static String hashPassword(String password) {
        String encoded;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(password.getBytes(StandardCharsets.UTF_8));
            byte[] result = digest.digest();
            encoded = HexUtil.toHex(result);
        } catch (NoSuchAlgorithmException ex) {
            LOG.error("Exception while encoding password");
            // A missing SHA-1 algorithm is logged and rethrown as an Error instead of a checked
            // exception.
            throw new Error(ex);
        }

        return encoded;
    }
}
