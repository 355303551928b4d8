/*
 * Value object pairing a field name with a map of properties keyed by class. equals and hashCode
 * both cover the name and the properties.
 */
package app.util.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(Map properties, String name) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Descriptors made here share Collections.EMPTY_MAP, which is immutable and equal to any other
     * empty map.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(Collections.EMPTY_MAP, name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else {
            if (other instanceof FieldDescriptor) {
                FieldDescriptor field = (FieldDescriptor) other;
                if (name.equals(field.name) && properties.equals(field.properties)) return true;
                else return false;
            } 
            else return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * name hash + properties hash, so equal descriptors hash equally. For
        // example, name hash 1 with an empty map gives 31.
        int hash = name.hashCode() * 31;
        return properties.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
