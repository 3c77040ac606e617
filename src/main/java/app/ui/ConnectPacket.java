/*
 * read parses the fields, and handle must come after it: it checks the signature, records the
 * server clock, copies both keys into the connection's cipher, switches the cipher on and flushes
 * pending output.
 */
package app.ui;

import java.security.Signature;

/**
 * The server's answer to the hello: its clock (ms since the epoch), 16 bytes of key for what the
 * client sends, 16 for what it receives, then an RSA signature of those 32 bytes (a short length,
 * then the bytes). When a
 * public key is set the signature must match it, or the connection is closed. The new keys take
 * effect after the next frame the client sends, which flushOutput queues.
 */
public final class ConnectPacket extends MessageTask {
    public final byte[] sendKey = new byte[16];
    public final byte[] receiveKey = new byte[16];
    public byte[] signature;
    public long serverTime;

    public ConnectPacket(int type) {
        super(type);
    }

    @Override
    public final void read() {
        this.serverTime = this.buffer.getLong();
        this.buffer.get(this.sendKey);
        this.buffer.get(this.receiveKey);
        // The short is masked so lengths read as 0 to 65535, never negative.
        this.signature = new byte[this.buffer.getShort() & 0xFFFF];
        this.buffer.get(this.signature);
    }

    @Override
    public final void handle() {
        SecureConnection connection = (SecureConnection) this.connection;
        // With no public key there is no check, and the keys are taken as sent.
        if (connection.publicKey != null && !isSigned(connection)) {
            LOG.warn("Unsigned keys from " + connection);
            connection.unregister();
            return;
        }
        ClockSample.record(this.serverTime);
        KeyCipher cipher = connection.cipher;
        // Copied into the cipher's own arrays rather than replacing them.
        System.arraycopy(this.sendKey, 0, cipher.encryptKey, 0, 16);
        System.arraycopy(this.receiveKey, 0, cipher.decryptKey, 0, 16);
        cipher.active = true;
        connection.flushOutput();
    }

    public final boolean isSigned(SecureConnection connection) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(connection.publicKey);
            verifier.update(this.sendKey);
            verifier.update(this.receiveKey);
            // Only a signature over sendKey then receiveKey, in that order, passes.
            return verifier.verify(this.signature);
        } catch (Exception e) {
            // Any failure, such as a bad key or a malformed signature, counts as unsigned and so
            // closes the connection.
            return false;
        }
    }
}
