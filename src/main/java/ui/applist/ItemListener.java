/*
 * Callback interface taking an AppItem; AppIconAdapter passes it to each row's ClickListener.
 */
package ui.applist;

import app.applist.AppItem;

public interface ItemListener {
    void onItemClick(AppItem item);
}
