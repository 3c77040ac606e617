/*
 * Reads a config node whose children each name a class, and registers every non-null value under
 * those children with the writer sink, keyed by type and entry name. read resolves each class and
 * hands it to readClass, then returns resultSink. A GameException, including one for an unknown
 * class, surfaces as GameRuntimeException.
 */
package app.ui;

public final class ClassEntryReader
        extends ResultHandler {
    public final ConfigSink writer;
    public final ConfigSink resultSink;

    public ClassEntryReader(ConfigSink writer, ConfigSink resultSink) {
        this.writer = writer;
        this.resultSink = resultSink;
    }

    @Override
    public final Object read(ReadContext ctx, ConfigNode item) {
        try {
            ConfigNode entry = item.firstChild;
            while (entry != null) {
                // The registry is checked first, so registered short names resolve; other names
                // must be fully qualified for Class.forName.
                Class clazz = ctx.classRegistry.get(entry.name);
                if (clazz == null) {
                    String className = entry.name;
                    try {
                        clazz = Class.forName(className);
                    } catch (ClassNotFoundException e) {
                        throw new GameException("Class not found: " + className, e);
                    }
                }
                this.readClass(ctx, entry, clazz);
                entry = entry.next;
            }
            return this.resultSink;
        } catch (GameException closeEx) {
            throw new GameRuntimeException(closeEx);
        }
    }

    public final void readClass(ReadContext ctx, ConfigNode item, Class targetType) {
        // Values are read as targetType, but an alias type is registered as SpriteRenderer.
        Class writerType = targetType == SpriteRendererAlias.class ? SpriteRenderer.class : targetType;
        ConfigNode entry = item.firstChild;
        while (entry != null) {
            Object loadedObj = ctx.readValue(targetType, null, entry);
            if (loadedObj != null) {
                try {
                    this.writer.register(writerType, loadedObj, entry.name);
                    // Subclasses of SpriteRenderer are also registered under SpriteRenderer
                    // itself, so a lookup by the base type finds them.
                    if (writerType != SpriteRenderer.class && SpriteRenderer.class.isAssignableFrom(writerType)) {
                        this.writer.register(SpriteRenderer.class, loadedObj, entry.name);
                    }
                } catch (Exception e) {
                    throw new GameRuntimeException("Error reading " + targetType.getSimpleName() + ": " + entry.name, e);
                }
            }
            entry = entry.next;
        }
    }
}
