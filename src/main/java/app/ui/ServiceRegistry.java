package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Finds the listeners of one kind that the class path provides (META-INF/services), through the
 * JDK's ServiceLoader.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    /**
     * Builds a new list on each call. ServiceLoader creates each provider as forEach reaches it,
     * so a provider that cannot be loaded throws from this call.
     */
    public static List getAll(Class type) {
        final List list = new ArrayList();
        ServiceLoader.load(type).forEach(list::add);
        return list;
    }
}
