package app.ui;

import java.lang.reflect.Field;

public final class BooleanParser implements FieldResolver {

	public static final BooleanParser INSTANCE = new BooleanParser();

	@Override
	public final Object resolveField(String param, Field field, String label, String typeLabel) {
		// Accepts true or false in any case, or exactly 1 or 0. Anything else, including null or
		// padded text, throws GameRuntimeException.
		if ("true".equalsIgnoreCase(param) || "1".equals(param)) {
			return Boolean.TRUE;
		}
		if ("false".equalsIgnoreCase(param) || "0".equals(param)) {
			return Boolean.FALSE;
		}
		throw new GameRuntimeException(StringUtil.concat("Invalid boolean string: ", param));
	}
}
