/*
 * Reacts to layout changes in one of three ways, picked by kind. Kind 0 throws a
 * NullPointerException. Kind 1 copies the view's on-screen x coordinate into the l7.a_2 target's
 * j0 and its visible window frame into c0. Other kinds resize and shift the SearchView's
 * suggestion dropdown so it lines up with the search edit frame. That adjustment allows for the
 * background padding, plate padding, layout direction and icon space.
 */
package app.layout;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.evrelix.statusbar.R;

import n.t3_2;

public final class DropDownLayoutListener implements View.OnLayoutChangeListener {

    public DropDownLayoutListener(final int kind, final Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        switch (this.kind) {
            case 0:
                throw null;
            case 1: {
                final l7.a_2 popupTarget = (l7.a_2) this.target;
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                final int[] locationOnScreen = location;
                popupTarget.j0 = locationOnScreen[0];
                view.getWindowVisibleDisplayFrame(popupTarget.c0);
                break;
            }
            default: {
                final SearchView searchView = (SearchView) this.target;
                final AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);
                final View anchor = searchView.findViewById(R.id.search_edit_frame);
                // Skips the adjustment while the edit frame is at most 1 pixel wide, which is the
                // case before it has been laid out.
                if (anchor.getWidth() > 1) {
                    final Resources resources = searchView.getContext().getResources();
                    final int paddingLeft = searchView.findViewById(R.id.search_plate).getPaddingLeft();
                    final Rect rect = new Rect();
                    final boolean flag = t3_2.a;
                    // Layout direction 1 is right-to-left.
                    final boolean isRtl = searchView.getLayoutDirection() == 1;
                    final boolean hasIcon = searchView.isIconfiedByDefault();
                    int horizontalOffset = 0;
                    int iconWidth;
                    if (hasIcon) {
                        iconWidth = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }
                    else {
                        iconWidth = 0;
                    }
                    searchText.getDropDownBackground().getPadding(rect);
                    final int leftPadding = rect.left;
                    // In right-to-left layouts only the background's left padding is cancelled;
                    // otherwise the plate padding is added and the background padding and icon
                    // space subtracted, e.g. 16 - (8 + 40) = -32.
                    if (isRtl) {
                        horizontalOffset = -leftPadding;
                    }
                    else {
                        horizontalOffset = paddingLeft - (leftPadding + iconWidth);
                    }
                    searchText.setDropDownHorizontalOffset(horizontalOffset);
                    // The width covers the edit frame plus both background paddings and the icon
                    // space, less the plate padding: 300 + 8 + 8 + 40 - 16 = 340.
                    searchText.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + iconWidth - paddingLeft);
                    break;
                }
                break;
            }
        }
    }

    public final int kind;

    public final Object target;
}
