package app.autofit;

/** Told when an AnimatedTextView has finished animating to its new text. */
public interface TextAnimationListener {

    void onAnimationEnd(AnimatedTextView textView);
}
