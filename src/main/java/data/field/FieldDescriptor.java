/*
 * Pairs a name with a property map and compares descriptors by value: equals and hashCode both use
 * the name and the map, and of() builds one with an empty map. A null name or map makes equals,
 * hashCode and toString throw.
 */
package data.field;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a named field and its properties.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(
            String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    @Override
    public boolean equals(Object object) {
        return (this == object)
                || ((object instanceof FieldDescriptor)
                        && this.name.equals(((FieldDescriptor) object).name)
                        && this.properties.equals(((FieldDescriptor) object).properties));

    }

    @Override
    public int hashCode() {
        // The hash is the name's hash times 31 plus the map's hash, so descriptors that are equal
        // hash alike.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the map's values, not its keys, so two different maps can print the same
        // way.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
