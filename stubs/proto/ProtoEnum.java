// Stand-in (Firebase encoders are not served here): only the members the code calls.
package proto;

/** An enum value with its protobuf number. */
public abstract class ProtoEnum {
    public final int value;

    protected ProtoEnum(int value) {
        this.value = value;
    }
}
