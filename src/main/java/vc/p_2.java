package vc;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function whose call is named d; it is also a kotlin Function2, whose invoke
 * hands on to d.
 */
public interface p_2 extends Function2<Object, Object, Object> {

    Object d(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return d(first, second);
    }
}
