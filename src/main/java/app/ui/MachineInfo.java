/*
 * hardwareId is hashed once, when the object is built, while getMachineId re-reads the network
 * cards and hashes them on every call. Both go through digest, so each is 32 bytes.
 */
package app.ui;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

/**
 * What the login tells the server about this machine: the machine id, a SHA-256 digest of its
 * network cards' hardware addresses, and hardwareId, a digest of its system and processor.
 */
public final class MachineInfo {
    /**
     * For example "Linux/amd64/8" is hashed, so the value changes only if the system or processor
     * count does.
     */
    public final byte[] hardwareId = digest((System.getProperty("os.name") + '/' + System.getProperty("os.arch") + '/'
            + Runtime.getRuntime().availableProcessors()).getBytes(StandardCharsets.UTF_8));

    public final byte[] getMachineId() {
        final StringBuilder addresses = new StringBuilder();
        try {
            for (final NetworkInterface card : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                final byte[] address = card.getHardwareAddress();
                // Cards without a hardware address and loopback cards are skipped; the rest are
                // joined in the order the system lists them, so a changed order gives a new id.
                if (address != null && !card.isLoopback()) {
                    addresses.append(HexUtil.toHex(address));
                }
            }
        } catch (java.net.SocketException e) {
            // Without the cards the id is the digest of nothing, the same on every call.
        }
        return digest(addresses.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] digest(final byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
