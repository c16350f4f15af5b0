// Stand-in (Play Services base is not served here): only the members the code calls.
package i5;

/** An API feature of Play Services, by name and version. */
public final class d_2 {
    public final String name;
    public final long version;

    public d_2(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + ", version=" + version + "}";
    }
}
