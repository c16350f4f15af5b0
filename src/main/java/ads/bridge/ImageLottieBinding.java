package ads.bridge;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of R.layout.intro_image_lottie: the root and its animation view.
 */
public final class ImageLottieBinding {
    public final View root;
    public final LottieAnimationView animationView;

    public ImageLottieBinding(View root, LottieAnimationView animationView) {
        this.root = root;
        this.animationView = animationView;
    }
}
