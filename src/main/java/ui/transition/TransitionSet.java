/*
 * Groups child transitions and forwards most settings and calls to each child. Children run either
 * together, where the set's totalDuration is the longest child, or one after another in list
 * order, where each child's startOffset is the sum of the ones before it. Some settings are
 * recorded as bits in flags: 1 for interpolator, 2 for dirty, 4 for propagation and 8 for path
 * motion. addTransition replays the recorded settings and a non-negative start delay onto each new
 * child, so children added after configuration end up configured the same way.
 */
package ui.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics.internal.ThemeStyleHelper;

import app.status.ui.ComponentHost;

import motion.PathMotion;

public class TransitionSet extends Transition {
   /**
    * Number of children at the most recent playTransition call.
    */
   public int startCount;
   public ArrayList<Transition> transitions = new ArrayList<>();
   /**
    * true runs all children at once; false chains them in list order.
    */
   public boolean playTogether = true;
   public boolean started = false;
   /**
    * Bit set of the settings applied to the set; addTransition reads it to configure late-added
    * children.
    */
   public int flags = 0;

   @Override
   public void start() {
      // Recomputes totalDuration from scratch. Parallel mode takes the largest child duration;
      // sequential mode sums the durations and gives each child its start offset. Example:
      // children lasting 100, 300 and 200 give 300 in parallel, while in sequence the offsets are
      // 0, 100 and 400 and the total is 600.
      totalDuration = 0;
      TransitionSetListener listener = new TransitionSetListener(this, 0);

      for (int i = 0; i < transitions.size(); i++) {
         Transition child = (Transition) transitions.get(i);
         child.addTransitionListener(listener);
         // The child's start runs before its totalDuration is read, so a nested set has already
         // computed its own total.
         child.start();
         long childDuration = child.totalDuration;
         if (playTogether) {
            totalDuration = Math.max(totalDuration, childDuration);
         } else {
            child.startOffset = totalDuration;
            totalDuration += childDuration;
         }
      }
   }

   @Override
   public Transition removeListener(TransitionListener listener) {
      super.removeListener(listener);
      return this;
   }

   @Override
   public void removeTarget(View target) {
      for (int i = 0; i < transitions.size(); i++) {
         ((Transition) transitions.get(i)).removeTarget(target);
      }
      targets.remove(target);
   }

   @Override
   public void pauseTarget(View target) {
      super.pauseTarget(target);
      int numTransitions = transitions.size();
      for (int i = 0; i < numTransitions; i++) {
         ((Transition) transitions.get(i)).pauseTarget(target);
      }
   }

   @Override
   public void playTransition() {
      // An empty set finishes at once, notifying start and then end back to back.
      if (transitions.isEmpty()) {
         notifyStart();
         notifyEnd();
         return;
      }
      // A single shared listener is attached to every child.
      TransitionSetListener listener = new TransitionSetListener();
      listener.transitionSet = this;

      Object localListener;
      Iterator listenerIterator = transitions.iterator();
      while (listenerIterator.hasNext()) {
         localListener = listenerIterator.next();
         ((Transition) localListener).addTransitionListener(listener);
      }
      startCount = transitions.size();

      // In sequential mode each child gets a TransitionSetListener with mode 2 bound to its
      // successor, and only the first child is played directly here.
      if (!playTogether) {
         for (int i = 1; i < transitions.size(); ++i) {
            Transition previousAnim = (Transition) transitions.get(i - 1);
            Transition currentAnim = (Transition) transitions.get(i);
            previousAnim.addTransitionListener(
                    new TransitionSetListener(currentAnim, 2));
         }
         Transition firstAnim = (Transition) transitions.get(0);
         if (firstAnim != null) {
            firstAnim.playTransition();
         }
      } else {
         Iterator playIterator = transitions.iterator();
         while (playIterator.hasNext()) {
            Object next = playIterator.next();
            ((Transition) next).playTransition();
         }
      }
   }

   @Override
   public void animateTo(long playTime, long lastTime) {
      long totalDuration = this.totalDuration;
      // A set with a parent ignores a step whose old and new times are both below 0 or both above
      // totalDuration.
      if (parent != null && ((playTime < 0 && lastTime < 0)
              || (playTime > totalDuration && lastTime > totalDuration))) {
         return;
      }
      boolean forward = playTime < lastTime;

      // START is sent when the time enters the range, either moving from below 0 to 0 or more, or
      // from above totalDuration to at most totalDuration.
      if ((playTime >= 0 && lastTime < 0)
              || (playTime <= totalDuration && lastTime > totalDuration)) {
         seeking = false;
         notifyListeners(this, TransitionEvent.START, forward);
      }
      if (playTogether) {
         for (int i = 0; i < transitions.size(); i++) {
            ((Transition) transitions.get(i)).animateTo(playTime, lastTime);
         }
      } else {
         // the search starts at the second child; an empty set ends at -1
         int i = Math.min(1, transitions.size());
         // Finds the last child whose startOffset is at most lastTime; child 0 is always a
         // candidate. With offsets 0, 100 and 400 and a lastTime of 250, the scan stops at index 2
         // and steps back to 1.
         while (i < transitions.size()) {
            Transition anim = (Transition) transitions.get(i);
            if (anim.startOffset > lastTime) {
               break;
            }
            i++;
         }
         i--;

         // Moving forward, each child from i on gets times relative to its offset, until a child
         // has not started yet. With offsets 0, 100 and 400, playTime 450 and lastTime 250, child
         // 1 gets (350, 150) and child 2 gets (50, -150).
         if (playTime >= lastTime) {
            while (i < transitions.size()) {
               Transition anim = (Transition) transitions.get(i);
               long startOffset = anim.startOffset;
               long playOffset = playTime - startOffset;
               if (playOffset < 0) {
                  break;
               }
               anim.animateTo(playOffset, lastTime - startOffset);
               i++;
            }
         } else {
            // Moving backward, children are walked down from i and the walk stops right after the
            // first child whose relative playTime is not negative. With playTime 50 and lastTime
            // 250, child 1 gets (-50, 150) and child 0 gets (50, 250).
            while (i >= 0) {
               Transition anim = (Transition) transitions.get(i);
               long startOffset = anim.startOffset;
               long playOffset = playTime - startOffset;
               anim.animateTo(playOffset, lastTime - startOffset);
               i--;
               if (playOffset >= 0) {
                  break;
               }
            }
         }
      }
      // END is sent when the time leaves the range past either edge; seeking is set to true only
      // when it leaves past the end.
      if (parent != null
              && (playTime > totalDuration && lastTime <= totalDuration
              || (playTime < 0 && lastTime >= 0))) {
         if (playTime > totalDuration) {
            seeking = true;
         }
         notifyListeners(this, TransitionEvent.END, forward);
      }
   }

   @Override
   public void setStartTime(long startDelay) {
      this.startDelay = startDelay;
      // A negative delay is stored on the set but not forwarded to the children.
      if (startDelay >= 0) {
         if (transitions != null) {
            int numAnims = transitions.size();
            for (int i = 0; i < numAnims; ++i) {
               ((Transition) transitions.get(i)).setStartTime(startDelay);
            }
         }
      }
   }

   @Override
   public void setPathMotion(PathMotion pathMotion) {
      this.pathMotion = pathMotion;
      flags |= 8;
      for (int i = 0; i < transitions.size(); i++) {
         ((Transition) transitions.get(i)).setPathMotion(pathMotion);
      }
   }

   @Override
   public void setInterpolator(TimeInterpolator interpolator) {
      flags |= 1;
      if (transitions != null) {
         int numAnims = transitions.size();
         for (int i = 0; i < numAnims; ++i) {
            ((Transition) transitions.get(i)).setInterpolator(interpolator);
         }
      }
      // The interpolator is stored after forwarding, so addTransition hands the same instance to
      // later children.
      this.interpolator = interpolator;
   }

   @Override
   public void setPropagation(ThemeStyleHelper transitionPropagation) {
      super.setPropagation(transitionPropagation);
      flags |= 4;
      if (transitions != null) {
         for (int i = 0; i < transitions.size(); ++i) {
            ((Transition) transitions.get(i)).setPropagation(transitionPropagation);
         }
      }
   }

   @Override
   public void markDirty() {
      flags |= 2;
      int numAnims = transitions.size();
      for (int i = 0; i < numAnims; ++i) {
         ((Transition) transitions.get(i)).markDirty();
      }
   }

   /**
    * Only the set's own field changes here; createAnimators later adds this value to the child
    * durations.
    */
   @Override
   public void setDuration(long duration) {
      this.duration = duration;
   }

   @Override
   public String toStringIndented(String indent) {
      String result = super.toStringIndented(indent);
      for (int i = 0; i < transitions.size(); ++i) {
         // Each nesting level adds two spaces of indent, so nested sets print as a tree.
         result += "\n" + ((Transition) transitions.get(i)).toStringIndented(indent + "  ");
      }
      return result;
   }

   public void addTransition(Transition transition) {
      transitions.add(transition);
      transition.parent = this;
      // The same replay rules as the setters: a non-negative start delay, then each setting whose
      // flag bit is set.
      if (this.startDelay >= 0) {
         transition.setStartTime(this.startDelay);
      }
      if ((flags & 1) != 0) {
         transition.setInterpolator(interpolator);
      }
      if ((flags & 2) != 0) {
         transition.markDirty();
      }
      if ((flags & 4) != 0) {
         transition.setPropagation(propagation);
      }
      if ((flags & 8) != 0) {
         transition.setPathMotion(pathMotion);
      }
   }

   /**
    * Returns null for an index outside the list instead of throwing.
    */
   public Transition getTransitionAt(int index) {
      if (index < 0 || index >= transitions.size()) {
         return null;
      }
      return transitions.get(index);
   }

   @Override
   public void addTarget(View target) {
      for (int i = 0; i < transitions.size(); i++) {
         ((Transition) transitions.get(i)).addTarget(target);
      }
      targets.add(target);
   }

   @Override
   public void cancel() {
      super.cancel();
      int numTransitions = transitions.size();
      for (int i = 0; i < numTransitions; i++) {
         ((Transition)transitions.get(i)).cancel();
      }
   }

   /**
    * Only when the set accepts the view does each accepting child capture into the shared
    * TransitionValues and get added to its targets list.
    */
   @Override
   public void captureStartValues(TransitionValues transitionValues) {
      final View view = transitionValues.view;
      if (isValidTarget(view)) {
         for (Transition child : transitions) {
            if (child.isValidTarget(view)) {
               child.captureStartValues(transitionValues);
               transitionValues.targets.add(child);
            }
         }
      }
   }

   @Override
   public void resetValues(TransitionValues values) {
      for (int i = 0; i < transitions.size(); i++) {
         ((Transition) transitions.get(i)).resetValues(values);
      }
   }

   @Override
   public Transition clone() {
      final TransitionSet cloned = (TransitionSet) super.clone();
      // Gives the clone its own list and its own child copies, each reparented to the clone, so
      // changing one set's children leaves the other unaffected.
      cloned.transitions = new ArrayList<>();
      int numTransitions = transitions.size();
      for (int i = 0; i < numTransitions; i++) {
         Transition clonedChild = ((Transition) transitions.get(i)).clone();
         cloned.transitions.add(clonedChild);
         clonedChild.parent = cloned;
      }
      return cloned;
   }

   @Override
   public void captureEndValues(TransitionValues transitionValues) {
      final View view = transitionValues.view;
      if (isValidTarget(view)) {
        for (Transition child : transitions) {
          if (child.isValidTarget(view)) {
            child.captureEndValues(transitionValues);
            transitionValues.targets.add(child);
          }
        }
      }
   }

   @Override
   public void createAnimators(ViewGroup sceneRoot, ComponentHost startValues, ComponentHost endValues,
                                       ArrayList startValuesList, ArrayList endValuesList) {
      // The set's duration is read under the name startDelay. When it is positive, it is added to
      // every child's duration in parallel mode, and only to the first child's in sequential mode.
      // A child whose duration is 0 or less gets the set's value alone; for example, a set value
      // of 200 and a child of 300 give 500.
      long startDelay = this.duration;

      int numTransitions = transitions.size();
      for (int i = 0; i < numTransitions; i++) {
         Transition transition = (Transition) transitions.get(i);
         if (startDelay > 0 && (playTogether || i == 0)) {
            long delay = transition.duration;
            if (delay > 0) {
               transition.setDuration(delay + startDelay);
            } else {
               transition.setDuration(startDelay);
            }
         }
         transition.createAnimators(sceneRoot, startValues, endValues,
                 startValuesList, endValuesList);
      }
   }

   @Override
   public boolean hasAnimators() {
      for (int i = 0; i < transitions.size(); i++) {
         if (transitions.get(i).hasAnimators()) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean allFinished() {
      for (Transition child : transitions) {
         if (!child.allFinished()) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void resumeTarget(View target) {
      super.resumeTarget(target);
      int numTransitions = transitions.size();
      for (int i = 0; i < numTransitions; i++) {
         ((Transition)transitions.get(i)).resumeTarget(target);
      }
   }
}
