/*
 * Field resolver that turns a configuration string into an InetAddress; a blank or whitespace-only
 * value gives null.
 */
package app.ui;

import java.lang.reflect.Field;
import java.net.InetAddress;

public final class InetAddressConverter implements FieldResolver {
    public static final InetAddressConverter INSTANCE = new InetAddressConverter();

    @Override
    public final Object resolveField(String value, Field field, String extra1, String extra2) {
        InetAddress address;
        if (value.trim().isEmpty()) {
            address = null;
        } else {
            try {
                // The untrimmed value is resolved, and any failure is rethrown wrapped in
                // GameRuntimeException.
                address = InetAddress.getByName(value);
            } catch (Exception ex) {
                throw new GameRuntimeException(ex);
            }
        }
        return address;
    }
}
