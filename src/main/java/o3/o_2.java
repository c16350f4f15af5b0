package o3;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/** LottieCompositionFactory's synchronous parsers under their short names; cacheKey may be null. */
public final class o_2 {
    private o_2() {
    }

    /** Parses a JSON composition (the stream may be a GZIP stream over JSON). */
    public static LottieResult<LottieComposition> d(InputStream stream, String cacheKey) {
        return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
    }

    /** Parses a zipped composition with its images and fonts. */
    public static LottieResult<LottieComposition> g(Context context, ZipInputStream stream, String cacheKey) {
        return LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey);
    }
}
