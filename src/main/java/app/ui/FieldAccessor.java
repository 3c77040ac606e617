/*
 * Wraps one reflected field to read its type, generic arguments, annotations and value. Reflection
 * errors from reading are rethrown as the game's own exception with a message naming the class or
 * field.
 */
package app.ui;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lombok.SneakyThrows;

public final class FieldAccessor {
	public final Field field;

	public FieldAccessor(Field field) {
		this.field = field;
	}

	public final Class getType() {
		return field.getType();
	}

	/**
	 * Returns the raw class of the i-th generic argument. Example: for List<String>, index 0 gives
	 * String. For Map<String, List<Integer>>, index 1 gives List. A generic array of a plain class
	 * gives that array class. A field that is not parameterized, an index past the last argument,
	 * or an argument that is a type variable or wildcard gives null.
	 */
	public final Class getGenericTypeArgument(int i) {
		Class d;
		Type type;
		Type[] types;
		if ((type = field.getGenericType()) instanceof ParameterizedType && (types = ((ParameterizedType)type).getActualTypeArguments()).length - 1 >= i) {
			Type type2;
			if ((type2 = types[i]) instanceof Class) {
				d = (Class)type2;
			} else if (type2 instanceof ParameterizedType) {
				d = (Class)((ParameterizedType)type2).getRawType();
			} else if (type2 instanceof GenericArrayType) {
				Type type3;
				d = (type3 = ((GenericArrayType)type2).getGenericComponentType()) instanceof Class ? Array.newInstance((Class)type3, 0).getClass(): null;
			} else {
				d = null;
			}
		} else {
			d = null;
		}

		return d;
	}

	public final boolean hasAnnotation(Class annotationClass) {
		return field.isAnnotationPresent(annotationClass);
	}

	@SneakyThrows
	public final Object getValue(Object target) {
		try {
			return field.get(target);
		} catch (IllegalArgumentException exception) {
			throw new GameException(Strings.builder("Object is not an instance of ").append(field.getDeclaringClass()).toString(), exception);
		} catch (IllegalAccessException exception) {
			throw new GameException(Strings.builder("Illegal access to field: ").append(field.getName()).toString(), exception);
		}
	}
}
