/*
 * A Flowable that also exposes a current value through getValue.
 */
package app.flow;

public interface StateFlow extends Flowable {
    Object getValue();
}
