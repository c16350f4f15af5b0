/*
 * Toggles layout suppression on a scene root as a transition runs. A pause lifts the suppression
 * and a resume restores it. A cancel or an end lifts it again, and after a cancel the end callback
 * skips a second lift. The end callback always removes this listener from the transition.
 */
package ui.transition;

import android.view.ViewGroup;

import common.NotificationIconLoader;

public final class TransitionAdapter extends TransitionListenerBase
{
  public final ViewGroup sceneRoot;
  /**
   * Set by onTransitionCancel and never cleared, so one adapter instance serves a single run.
   */
  public boolean cancelled = false;

  public TransitionAdapter(ViewGroup sceneRoot)
  {
    super();
    this.sceneRoot = sceneRoot;
  }

  @Override
  public void onTransitionPause()
  {
    NotificationIconLoader.suppressLayout(this.sceneRoot, false);
  }

  @Override
  public void onTransitionResume()
  {
    NotificationIconLoader.suppressLayout(this.sceneRoot, true);
  }

  @Override
  public void onTransitionEnd(Transition transition)
  {
    if (!this.cancelled)
    {
      NotificationIconLoader.suppressLayout(this.sceneRoot, false);
    }
    transition.removeListener(this);
  }

  @Override
  public void onTransitionCancel(Transition transition)
  {
    NotificationIconLoader.suppressLayout(this.sceneRoot, false);
    this.cancelled = true;
  }
}
