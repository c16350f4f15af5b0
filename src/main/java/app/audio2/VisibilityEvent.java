/*
 * Immutable pair of status-bar hidden-mode flags, try-to-show and always-hide, with equality,
 * hashing and text built from both.
 */
package app.audio2;

public final class VisibilityEvent {
   public final boolean isStatusBarHiddenModeTryToShow;
   public final boolean isStatusBarHiddenModeAlwaysHide;

   /**
    * The two flags are stored independently, and nothing here stops both from being true.
    */
   public VisibilityEvent(boolean isStatusBarHiddenModeTryToShow, boolean isStatusBarHiddenModeAlwaysHide) {
      this.isStatusBarHiddenModeTryToShow = isStatusBarHiddenModeTryToShow;
      this.isStatusBarHiddenModeAlwaysHide = isStatusBarHiddenModeAlwaysHide;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VisibilityEvent)) {
         return false;
      } else {
         VisibilityEvent event = (VisibilityEvent)other;
         // Fields are compared in declaration order, stopping at the first difference.
         if (this.isStatusBarHiddenModeTryToShow != event.isStatusBarHiddenModeTryToShow) {
            return false;
         } else {
            return this.isStatusBarHiddenModeAlwaysHide == event.isStatusBarHiddenModeAlwaysHide;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each flag adds 1231 for true or 1237 for false, as Boolean.hashCode does; try-to-show true
      // and always-hide false give 1231*31+1237 = 39398.
      return (this.isStatusBarHiddenModeTryToShow ? 1231 : 1237) * 31 + (this.isStatusBarHiddenModeAlwaysHide ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      boolean tryToShow = this.isStatusBarHiddenModeTryToShow;
      boolean alwaysHide = this.isStatusBarHiddenModeAlwaysHide;
      StringBuilder builder = new StringBuilder("VisibilityEvent(isStatusBarHiddenModeTryToShow=");
      builder.append(tryToShow);
      builder.append(", isStatusBarHiddenModeAlwaysHide=");
      builder.append(alwaysHide);
      builder.append(")");
      return builder.toString();
   }
}
