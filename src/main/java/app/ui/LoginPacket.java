/*
 * Builds login packet 17. It captures the machine id at construction and writes credentials,
 * client data and device data in a fixed order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LoginPacket extends Packet {
    public String name;
    public String password;
    public boolean remember;
    public boolean autoLogin;
    public LookupKey token;
    public byte[] machineId;

    public LoginPacket(String name, String password, boolean remember, boolean autoLogin, LookupKey token) {
        super(17);
        this.name = name;
        this.password = password;
        this.remember = remember;
        this.autoLogin = autoLogin;
        this.token = token;
        this.machineId = GameClient.machineInfo.getMachineId();
    }

    @Override
    public final void writePayload(ByteBuffer buf) {
        OutgoingPacket.writeString(name, buf);
        buf.put(remember ? (byte) 1 : 0);
        // Each byte array here is prefixed by its length cast to one byte.
        buf.put((byte) machineId.length);
        buf.put(machineId);
        // A decoded token replaces the password: the password and autoLogin flag are written only
        // when there is no usable token. A leading 1 or 0 tells the reader which form follows.
        if (token != null && token.decoded) {
            buf.put((byte) 1);
            buf.put((byte) token.payload.length);
            buf.put(token.payload);
        } else {
            buf.put((byte) 0);
            OutgoingPacket.writeString(password, buf);
            buf.put(autoLogin ? (byte) 1 : 0);
        }
        // This trailing section is written the same way in both cases.
        OutgoingPacket.writeString(ClientSettings.lang, buf);
        buf.putInt(26211);
        buf.putInt(Revision.revisionNumber);
        buf.put(Platform.current.code);
        buf.put((byte) GameClient.device.hardwareId.length);
        buf.put(GameClient.device.hardwareId);
    }
}
