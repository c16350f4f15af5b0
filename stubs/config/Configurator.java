// Stand-in (Firebase encoders are not served here): only the members the code calls.
package config;

/** Registers the encoders of a set of types. */
public interface Configurator {
}
