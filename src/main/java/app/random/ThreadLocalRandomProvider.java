package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Returns the calling thread's ThreadLocalRandom on each call, so threads never share one Random.
 */
public final class ThreadLocalRandomProvider extends xc.a_2 {

    @Override
    public final Random a() {
        Random random = ThreadLocalRandom.current();
        return random;
    }
}
