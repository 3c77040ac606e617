package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PropertiesIO {
    public static final Logger log = LoggerFactory.getLogger(PropertiesIO.class);

    /**
     * Writes the ConfigEntry fields of the type, its interfaces and its superclasses to fileName
     * and returns true. Any failure, including a field read, is logged and gives false. The stream
     * truncates the file on open, so a failure leaves it empty or partial.
     */
    public static boolean saveConfig(final String fileName, final Class type) {
        try (
                final FileOutputStream file = new FileOutputStream(fileName);
                final OutputStreamWriter writer = new OutputStreamWriter(file);
        ) {
            final Properties properties = new Properties();

            collectAnnotatedFields(type, null, properties);

            // Properties are stored into memory first, so the file gets one write after store has
            // finished.
            final StringWriter buffer = new StringWriter();

            try {
                properties.store(buffer, null);
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }

            writer.write(buffer.toString());

            return true;
        } catch (final Exception e) {
            log.error("Error saving config file '" + fileName + "'", e);
        }

        return false;
    }

    /**
     * Reads static fields when instance is null and instance fields otherwise. A field must carry
     * ConfigEntry. Its value comes from toString, so a null value throws, and the error is logged
     * and rethrown. The type's own fields come first, then interfaces, then superclasses. On a
     * duplicate key the later one overwrites, so the superclass value wins.
     */
    public static void collectAnnotatedFields(final Class type, final Object instance, final Properties properties) {
        for (final Field field : type.getDeclaredFields()) {
            // Static fields without an instance, instance fields with one

            if (Modifier.isStatic(field.getModifiers()) && instance != null) {
                continue;
            }

            if (!Modifier.isStatic(field.getModifiers()) && instance == null) {
                continue;
            }

            if (!field.isAnnotationPresent(ConfigEntry.class)) {
                continue;
            }

            final boolean orig = field.isAccessible();

            field.setAccessible(true);

            try {
                final ConfigEntry annotation = field.getAnnotation(ConfigEntry.class);

                final String key = annotation.key();
                final String value = field.get(instance).toString();

                properties.setProperty(key, value);
            } catch (final Exception e) {
                RuntimeException t;

                final String message = Strings.builder("Can't read field ")
                        .append(field.getName())
                        .append(" of class ")
                        .append(field.getDeclaringClass())
                        .toString();

                t = new RuntimeException(message, e);

                log.error("", t);

                throw t;
            }

            field.setAccessible(orig);
        }

        // Interface fields are always static, so interfaces are scanned only when collecting
        // statics.
        if (instance == null) {
            for (final Class interfaceType : type.getInterfaces())
                collectAnnotatedFields(interfaceType, instance, properties);
        }

        if (type.getSuperclass() == null) {
            return;
        }

        // Stops below Object, which has no bindings to collect.
        if (type.getSuperclass() == Object.class) {
            return;
        }

        collectAnnotatedFields(type.getSuperclass(), instance, properties);
    }

    /**
     * Sets each static ConfigEntry field of the type from fileName. A key the file lacks, or a
     * missing file, gives the entry's defaultValue, and DO_NOT_OVERWRITE_INITIALIZATION_VALUE keeps
     * the field's value. A value its resolver rejects is logged and leaves the field as it was.
     * Returns whether the file was read.
     */
    public static boolean loadConfig(final String fileName, final Class type) {
        final Properties properties = new Properties();
        boolean read = false;
        try (final FileInputStream file = new FileInputStream(fileName)) {
            properties.load(file);
            read = true;
        } catch (final Exception e) {
            log.info("No config read from '" + fileName + "', using defaults");
        }

        for (final Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !field.isAnnotationPresent(ConfigEntry.class)) {
                continue;
            }

            final ConfigEntry entry = field.getAnnotation(ConfigEntry.class);
            final String value = properties.getProperty(entry.key(), entry.defaultValue());

            if ("DO_NOT_OVERWRITE_INITIALIZATION_VALUE".equals(value)) {
                continue;
            }

            try {
                field.setAccessible(true);
                field.set(null, resolveValue(entry, field, value));
            } catch (final Exception e) {
                log.error("Can't set field " + field.getName() + " from '" + value + "'", e);
            }
        }

        return read;
    }

    /**
     * Uses the entry's propertyTransformer, or else the resolver for the field's type; int and
     * byte fields are decoded as a long within min and max, then narrowed.
     */
    public static Object resolveValue(final ConfigEntry entry, final Field field, final String value) throws Exception {
        final Class fieldType = field.getType();
        final FieldResolver resolver;

        if (entry.propertyTransformer() != FieldResolver.class) {
            resolver = (FieldResolver) entry.propertyTransformer().getDeclaredConstructor().newInstance();
        } else if (fieldType == boolean.class) {
            resolver = BooleanParser.INSTANCE;
        } else if (fieldType == float.class) {
            resolver = ClampedFloatParser.INSTANCE;
        } else if (fieldType == short.class) {
            resolver = ShortConverter.INSTANCE;
        } else if (fieldType == String.class) {
            resolver = PassthroughResolver.PASSTHROUGH;
        } else if (fieldType == File.class) {
            resolver = FileFieldResolver.INSTANCE;
        } else {
            resolver = LongRangeParser.INSTANCE;
        }

        final Object result = resolver.resolveField(value, field, entry.min(), entry.max());

        if (fieldType == int.class) {
            return ((Long) result).intValue();
        }

        if (fieldType == byte.class) {
            return ((Long) result).byteValue();
        }

        return result;
    }
}
