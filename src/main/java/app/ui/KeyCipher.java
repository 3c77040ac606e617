/*
 * Holds the two AES keys of a two-way channel and builds a cipher for each direction. Each
 * direction uses its own key and AES/CTR, and the IV is derived from that key with the shared
 * `IV_SALT`. The `mode` byte chooses how frames are authenticated: 0 uses `NoAuthenticator`, 2
 * uses `CrcAuthenticator`, and any other value uses an `HmacAuthenticator` keyed with that
 * direction's key. Ciphers are built from the key bytes at the time of `initCiphers`, so that
 * method must run again after either key changes.
 */
package app.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KeyCipher extends AbstractNode {
    public static final Logger logger = LoggerFactory.getLogger(KeyCipher.class);
    public static final byte[] IV_SALT = new byte[7];
    public static final byte[] KEY_SALT_1 = new byte[8];
    public static final byte[] KEY_SALT_2 = new byte[8];
    public byte[] encryptKey;
    public byte[] decryptKey;
    public boolean active;
    public FrameAuthenticator sendAuthenticator;
    public FrameAuthenticator receiveAuthenticator;
    public Cipher encryptCipher;
    public Cipher decryptCipher;
    public byte mode;

    /**
     * Both keys start as fresh 16-byte arrays, giving AES-128, and the ciphers are built at once.
     * `active` begins false.
     */
    public KeyCipher(byte var1) {
        byte[] decryptKeyBytes = new byte[16];
        byte[] encryptKeyBytes = new byte[16];
        this.active = false;
        this.mode = var1;
        this.encryptKey = encryptKeyBytes;
        this.decryptKey = decryptKeyBytes;
        this.initCiphers();
    }

    /**
     * The IV is SHA-256 over the salt, then the key, then the salt again, cut to 16 bytes, the AES
     * block length. Equal keys therefore always give equal IVs. If SHA-256 is unavailable it
     * returns null.
     */
    public static byte[] deriveIv(byte[] var0, byte[] var1) {
        try {
            MessageDigest var2;
            (var2 = MessageDigest.getInstance("SHA-256")).update(var1);
            var2.update(var0);
            var2.update(var1);
            return Arrays.copyOfRange(var2.digest(), 0, 16);
        } catch (NoSuchAlgorithmException var3) {
            var3.printStackTrace();
            return null;
        }
    }

    /**
     * Any failure, such as a bad key length, is only logged, which can leave some cipher or
     * authenticator fields unset or from an earlier call.
     */
    public final void initCiphers() {
        try {
            byte[] var2 = IV_SALT;
            this.encryptCipher = Cipher.getInstance("AES/CTR/NoPadding");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(this.encryptKey, "AES"), new IvParameterSpec(deriveIv(this.encryptKey, var2)));
            this.decryptCipher = Cipher.getInstance("AES/CTR/NoPadding");
            this.decryptCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(this.decryptKey, "AES"), new IvParameterSpec(deriveIv(this.decryptKey, var2)));
            if (this.mode == 0) {
                this.sendAuthenticator = NoAuthenticator.INSTANCE;
                this.receiveAuthenticator = NoAuthenticator.INSTANCE;
            } else if (this.mode == 2) {
                this.sendAuthenticator = CrcAuthenticator.INSTANCE;
                this.receiveAuthenticator = CrcAuthenticator.INSTANCE;
            } else {
                // The mode byte is also passed to the HMAC authenticator. Send and receive use
                // different keys, matching the encrypt and decrypt directions.
                this.sendAuthenticator = new HmacAuthenticator(this.encryptKey, this.mode);
                this.receiveAuthenticator = new HmacAuthenticator(this.decryptKey, this.mode);
            }

        } catch (Exception var1) {
            logger.error("", var1);
        }
    }
}
