package org.galvalor.stark.core.analytics;

import java.lang.reflect.Field;

/**
 * Converter base the network adapters extend (see AdInfoParser).
 */
public abstract class BaseAdConverter extends AdInfoParser {

    /**
     * Follows the path of field names from target, one field per step (declared in the class or a
     * superclass, private ones included). Throws when a field is missing or a step is null.
     */
    public static Object readField(Object target, String... path) throws Exception {
        Object current = target;
        for (String name : path) {
            if (current == null) {
                throw new NoSuchFieldException(name);
            }
            Field field = null;
            for (Class<?> c = current.getClass(); c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (field == null) {
                throw new NoSuchFieldException(name);
            }
            field.setAccessible(true);
            current = field.get(current);
        }
        return current;
    }
}
