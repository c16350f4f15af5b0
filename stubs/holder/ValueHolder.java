// Stand-in (Firebase sessions is not served here): only the members the code calls.
package holder;

/** Holds one dependency of the sessions component. */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
