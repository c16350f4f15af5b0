// Stand-in (Play Services base is not served here): only the members the code calls.
package client;

/** A client of one Play Services API; none is served here. */
public interface ApiClient {
}
