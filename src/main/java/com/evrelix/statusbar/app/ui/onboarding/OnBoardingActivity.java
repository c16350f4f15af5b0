/*
 * Runs the first-launch introduction as a series of slides, keeps only the visible slide's Lottie
 * animation running, and on Done or Skip records that onboarding was shown before moving on to the
 * main screen. onCreate builds and registers the slides; onSlideChanged pauses the old slide's
 * animation, starts the new one and stores the new slide in currentSlide. onActivityResult then
 * uses currentSlide to pass results to whichever slide is showing.
 */
package com.evrelix.statusbar.app.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.github.appintro.AppIntro;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.home.MainActivity;

import ads.bridge.ImageLottieBinding;
import animation.AnimationType;
import animation.ImageSlide;
import animation.StatusBarStyleSlide;

public final class OnBoardingActivity extends AppIntro {

  /**
   * Set on each slide change and null until the first one, in which case activity results are not
   * forwarded to any slide.
   */
  public Fragment currentSlide;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each image slide pairs its first resource with a matching AnimationType: a drawable
        // here, and raw Lottie files for the gesture, slider and ticker slides.
        ImageSlide appIconSlide = new ImageSlide(
                R.drawable.app_icon_white,
                AnimationType.DRAWABLE,
                R.string.app_name,
                R.string.onboarding_intro_desc,
                R.color.onboarding_green,
                new int[]{R.drawable.app_icon_white});
        StatusBarStyleSlide statusBarSlide = new StatusBarStyleSlide(
                R.string.onboarding_status_bar_title,
                R.string.onboarding_status_bar_desc,
                new int[]{R.drawable.aosp_signal_wifi_3_bar,
                        R.drawable.aosp_signal_cellular_3_bar,
                        R.drawable.aosp_battery_80},
                R.color.onboarding_blue);
        ImageSlide gesturesSlide = new ImageSlide(
                R.raw.lottie_gestures,
                AnimationType.LOTTIE,
                R.string.onboarding_gestures_title,
                R.string.onboarding_gestures_desc,
                R.color.onboarding_orange,
                new int[]{R.drawable.ic_gesture});
        ImageSlide sliderSlide = new ImageSlide(
                R.raw.lottie_hand,
                AnimationType.LOTTIE,
                R.string.onboarding_status_slider_title,
                R.string.onboarding_status_slider_desc,
                R.color.onboarding_red,
                new int[]{R.drawable.brightness,
                        R.drawable.music,
                        R.drawable.ic_ring_volume,
                        R.drawable.notifications,
                        R.drawable.alarm});
        ImageSlide tickerSlide = new ImageSlide(
                R.raw.lottie_ticker,
                AnimationType.LOTTIE,
                R.string.onboarding_ticker_title,
                R.string.onboarding_ticker_desc,
                R.color.onboarding_dark_blue,
                new int[]{R.drawable.ic_text_fields});

        // Slides appear in the order they are added, not the order they were built: intro, ticker,
        // slider, status bar, then gestures.
        addSlide(appIconSlide);
        addSlide(tickerSlide);
        addSlide(sliderSlide);
        addSlide(statusBarSlide);
        addSlide(gesturesSlide);

        setVibrate(true);
        setColorTransitionsEnabled(true);
    }

  @Override
  public final void onDonePressed(Fragment currentFragment) {
    super.onDonePressed(currentFragment);
    finishOnboarding();
  }

  @Override
  public final void onSkipPressed(Fragment currentFragment) {
    super.onSkipPressed(currentFragment);
    finishOnboarding();
  }

  @Override
  public final void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    super.onSlideChanged(oldFragment, newFragment);

    // A slide whose binding is still null has no animation view yet, so there is nothing to pause.
    if (oldFragment instanceof ImageSlide) {
      ImageLottieBinding lottieBinding = ((ImageSlide) oldFragment).imageLottieBinding;
      if (lottieBinding != null) {
        // Stop the animation of the slide being left
        LottieAnimationView lottieView = (LottieAnimationView) lottieBinding.animationView;
        lottieView.pauseAnimation();
      }
    }

    if (newFragment instanceof ImageSlide) {
      ImageSlide imageSlide = (ImageSlide) newFragment;
      ImageLottieBinding lottieBinding = imageSlide.imageLottieBinding;
      if (lottieBinding != null) {
        ((LottieAnimationView) lottieBinding.animationView).playAnimation();
      } else {
        // With no binding to play on yet, the slide is flagged instead of being started directly.
        imageSlide.autoPlay = true;
      }
    }

    currentSlide = newFragment;
  }

  /**
   * Both Done and Skip end here. The flag is written with apply, which saves in the background,
   * and finish removes this activity so Back from MainActivity does not return to the intro.
   */
  public final void finishOnboarding() {
      SharedPreferences sharedPref = getSharedPreferences("com.example.statusbar.private_prefs",
              Context.MODE_PRIVATE);
      sharedPref.edit().putBoolean("has_shown_on_boarding", true).apply();

      startActivity(new Intent(this, MainActivity.class));
      finish();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Read once into a local so the null check and the forwarded call use the same slide.
    Fragment slide = currentSlide;
    if (slide != null) {
      slide.onActivityResult(requestCode, resultCode, data);
    }
  }

}
