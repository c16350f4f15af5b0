package xc;

import java.util.Random;

/** A kotlin.random.Random over the java.util.Random that a() gives. */
public abstract class a_2 extends kotlin.random.AbstractPlatformRandom {
    public abstract Random a();

    @Override
    public Random getImpl() {
        return a();
    }
}
