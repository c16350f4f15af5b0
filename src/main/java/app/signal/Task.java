/*
 * A unit of work, started through run, with no result.
 */
package app.signal;

public interface Task {
    void run();
}
