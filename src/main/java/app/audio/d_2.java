package app.audio;

import com.airbnb.lottie.utils.Logger;

/** Lottie's logger calls under their compiled names; each hands on to Lottie's Logger. */
public final class d_2 {

    private d_2() {
    }

    /** The debug trace of a fetch step (its message was dropped when the app was built). */
    public static void a() {
        Logger.debug("");
    }

    public static void b(String message) {
        Logger.warning(message);
    }

    public static void c(String message, Throwable error) {
        Logger.error(message, error);
    }
}
