/*
 * defaults builds an RSA public key from the Base64 X.509 text in ServerSettings on every call,
 * and returns null when the setting is empty.
 */
package app.ui;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * The key a new connection encrypts its handshake with: the public key set in ServerSettings, or
 * null when none is set, in which case the keys go to the server in the clear.
 */
public final class ChannelConfig {
    public static PublicKey defaults() {
        if (ServerSettings.publicKey.isEmpty()) {
            return null;
        }
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(ServerSettings.publicKey)));
        } catch (Exception e) {
            // Any decoding or key failure is wrapped in IllegalStateException, so a malformed
            // setting stops here rather than returning null.
            throw new IllegalStateException("server.publicKey is not an RSA public key", e);
        }
    }
}
