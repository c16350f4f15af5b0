// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package core;

/** A dependency a sessions component is built with (no member is called). */
public interface ComponentDependency {
}
