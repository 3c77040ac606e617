/*
 * Parses an "address:port" property string into an InetSocketAddress; a blank string gives null,
 * "*" as host means the wildcard address, and malformed input ends in GameRuntimeException.
 */
package app.ui;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Transforms "address:port" string properties into socket addresses.
 */
public final class AddressTransformer implements FieldResolver {

	public static final AddressTransformer INSTANCE = new AddressTransformer();

	@Override
	public Object resolveField(String value, Field field, String typeName, String defaultValue) {
		InetSocketAddress address;
		if (value.trim().isEmpty()) {
			address = null;
		} else {
			String[] parts = value.split(":");
			if (parts.length != 2) {
				throw new GameRuntimeException("Can't transform property, must be in format \"address:port\"");
			}
			// A bad port number and a failed host lookup, for example "nohost:80", both land in
			// the catch and are rethrown wrapped.
			try {
				if ("*".equals(parts[0])) {
					address = new InetSocketAddress(Integer.parseInt(parts[1]));
				} else {
					InetAddress addr = InetAddress.getByName(parts[0]);
					int port = Integer.parseInt(parts[1]);
					address = new InetSocketAddress(addr, port);
				}
			} catch (Exception e) {
				throw new GameRuntimeException(e);
			}
		}
		return address;
	}
}
