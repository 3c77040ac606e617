/*
 * Pairs two KeyCipher instances whose send and receive keys mirror each other. A frame sealed by
 * one side must verify and decrypt on the other side, over more than one round. Flipping a single
 * bit must make verification fail. Verifying an identical copy of a frame that already verified
 * must also fail, because the receiving side has moved past it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class KeyCipherTest {

    /**
     * Each key is filled with one repeated byte before initCiphers runs. A side built as (1, 2)
     * and a side built as (2, 1) therefore each receive with the key the other sends with.
     */
    static KeyCipher side(byte sendKey, byte receiveKey) {
        KeyCipher cipher = new KeyCipher((byte) 4);
        Arrays.fill(cipher.encryptKey, sendKey);
        Arrays.fill(cipher.decryptKey, receiveKey);
        cipher.initCiphers();
        return cipher;
    }

    /** Encrypts in place and appends the tag, as SecureConnection.encryptBuffer does; returns the frame length. */
    static int seal(KeyCipher cipher, byte[] frame, int length) throws Exception {
        cipher.encryptCipher.update(frame, 0, length, frame, 0);
        cipher.sendAuthenticator.write(frame, 0, length);
        // The returned length is the ciphertext plus the tag bytes the authenticator reports.
        // Those tag bytes occupy the 32 spare bytes every caller leaves at the end of its frame.
        return length + cipher.sendAuthenticator.available();
    }

    @Test
    void framesPassBetweenPeersAndTamperingIsCaught() throws Exception {
        KeyCipher client = side((byte) 1, (byte) 2);
        KeyCipher server = side((byte) 2, (byte) 1);
        byte[] text = "hello server".getBytes(StandardCharsets.UTF_8);

        // Two rounds show the sides stay in step across consecutive frames, not just on the first
        // one.
        for (int round = 0; round < 2; round++) {
            byte[] frame = Arrays.copyOf(text, text.length + 32);
            int length = seal(client, frame, text.length);
            assertTrue(server.receiveAuthenticator.verify(frame, 0, length));
            // Decryption runs only after verification has passed, and only over the text bytes,
            // leaving the tag alone.
            server.decryptCipher.update(frame, 0, text.length, frame, 0);
            assertArrayEquals(text, Arrays.copyOf(frame, text.length));
        }

        byte[] frame = Arrays.copyOf(text, text.length + 32);
        int length = seal(client, frame, text.length);
        // A single flipped bit in the ciphertext must be enough to fail verification.
        frame[3] ^= 1;
        assertFalse(server.receiveAuthenticator.verify(frame, 0, length));
    }

    @Test
    void aReplayedFrameFailsBecauseTheCounterMovedOn() throws Exception {
        KeyCipher client = side((byte) 5, (byte) 6);
        KeyCipher server = side((byte) 6, (byte) 5);
        byte[] frame = Arrays.copyOf(new byte[] {9, 8, 7}, 3 + 32);
        int length = seal(client, frame, 3);
        byte[] copy = frame.clone();
        assertTrue(server.receiveAuthenticator.verify(frame, 0, length));
        // The copy is byte-for-byte the frame that just verified, so only the receiver's changed
        // state can make this check fail.
        assertFalse(server.receiveAuthenticator.verify(copy, 0, length));
    }
}
