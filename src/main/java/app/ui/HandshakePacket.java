package app.ui;

import java.nio.ByteBuffer;

public final class HandshakePacket extends BufferWriter {
	
	public byte channel; // 1 byte
	
	/**
	 * channel stays 0 when there is no registry or no effect at the player.
	 */
	public HandshakePacket() {
		super(2);
		
		EntityRegistry m = GameClient.registry;
		if (m != null) {
			Battle effect = m.getEffectAtPlayer();
			if (effect != null) {
				channel = effect.kind;
			}
		}
	}

	@Override
	public final void write(ChatConnection connHandler, ByteBuffer buf) {
		// This write order is the wire layout: language code, unmasked channels, ignored-language flags,
		// channel.
		buf.put(Language.fromLocale(ClientSettings.currentLanguage).code);
		buf.putShort(connHandler.server.unmaskedChannels);
		buf.putShort(ClientSettings.ignoredLanguageFlags);
		buf.put(channel); 
	}

}
