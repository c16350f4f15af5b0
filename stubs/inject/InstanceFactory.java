// Stand-in (Firebase sessions is not served here): only the members the code calls.
package inject;

/** A provider of one dependency of the sessions component: get() hands it out. */
public interface InstanceFactory {
    Object get();
}
