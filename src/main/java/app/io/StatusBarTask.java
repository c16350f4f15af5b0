/*
 * Bundles several actions into one Function1, and the kind field picks which one invoke runs.
 * Target and extra carry that action's fixed inputs, and the invoke argument supplies the rest,
 * such as a database connection or a list. Kind 0 removes a posted runnable, kind 1 may show a
 * dialog, kind 2 upserts shortcut rows, kind 3 deletes one shortcut row, and any other value
 * upserts an app config row. Every branch returns the same Unit value.
 */
package app.io;

import androidx.lifecycle.y0_2;

import app.billing.override.ActionButton;
import app.billing.override.BodyText;
import app.data.AppShortcutDao;
import app.data.AppShortcutEntity;
import app.data.EntityInsertAdapter;
import app.adapters.EntityDeleteAdapter;
import app.data.StatusBarAppConfigDao;
import app.data.StatusBarAppConfigEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.donate.DonateActivity;

import dc.DialogBuilder;

import app.io.d_2;

import j2.c_2;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import matching.ExactTextMatcher;

import t8.ClickAction;

public final class StatusBarTask implements Function1 {

    /**
     * The receiver of the chosen action, cast per kind to the handler-context object, the activity
     * or a DAO.
     */
    public final Object target;
    /**
     * The second input, also cast per kind to a Runnable, a product-ID array, an entity array or a
     * single entity.
     */
    public final Object extra;
    /**
     * Selects the branch in invoke: 0 to 3 have their own cases, and every other value, negatives
     * included, falls to the default upsert.
     */
    public final int kind;

    public StatusBarTask(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.kind;
        int index = 0;
        kotlin.Unit unit = hc.l_2.a;
        Object extra = this.extra;
        Object target = this.target;
        switch (selector) {
            case 0:
                d_2 handlerContext = (d_2) target;
                Runnable runnable = (Runnable) extra;
                Throwable cause = (Throwable) obj;
                // The Throwable argument is not consulted, so the runnable is taken off field t's
                // queue whether or not anything failed.
                handlerContext.t.removeCallbacks(runnable);
                return unit;
            case 1:
                DonateActivity donateActivity = (DonateActivity) target;
                String[] productIds = (String[]) extra;
                List list = (List) obj;
                int marker = DonateActivity.DEFAULT_FLAGS;
                // An empty list skips the scan. Otherwise the loop stops at the first list entry
                // found in productIds, so at most one dialog is shown. Example: list [a, b] with
                // productIds [b] shows one dialog, on b.
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            return unit;
                        }
                        if (kotlin.collections.ArraysKt.contains(productIds, (String) it.next())) {
                            DialogBuilder dialogBuilder = new DialogBuilder(donateActivity);
                            String string = donateActivity.getString(R.string.donated_dialog_title);
                            dialogBuilder.title = new ExactTextMatcher(string);
                            String string2 = donateActivity.getString(R.string.donated_dialog_desc);
                            dialogBuilder.description = new BodyText(string2);
                            dialogBuilder.lottieEnabled = true;
                            dialogBuilder.lottieRes = R.raw.lottie_success;
                            String string3 = donateActivity.getString(R.string.done);
                            ClickAction clickAction = new ClickAction(5);
                            dialogBuilder.primaryButton = new ActionButton(string3, R.drawable.ic_check, clickAction);
                            String string4 = donateActivity.getString(R.string.premium_purchased_dialog_btn_rate);
                            com.google.firebase.crashlytics.b_2 listener = new com.google.firebase.crashlytics.b_2(21, donateActivity);
                            dialogBuilder.secondaryButton = new ActionButton(string4, R.drawable.ic_star_border, listener);
                            y0_2 dialog = dialogBuilder.build();
                            LottieAnimationView animation = (LottieAnimationView) dialog.v;
                            // The Lottie animation plays once, with a repeat count of 0, at 0.45
                            // speed.
                            animation.setSpeed(0.45f);
                            animation.setRepeatCount(0);
                            // Shows the built dialog; the break then leaves the loop, so the
                            // remaining IDs are not checked.
                            dialog.A();
                            break;
                        }
                    }
                }
                return unit;
            case 2:
                AppShortcutDao appShortcutDao = (AppShortcutDao) target;
                AppShortcutEntity[] appShortcutEntityArr = (AppShortcutEntity[]) extra;
                j2.a_2 _connection = (j2.a_2) obj;
                EntityInsertAdapter entityBinder = appShortcutDao.__insertAdapterOfAppShortcutEntity;
                // One prepared statement is reused for every entity in the array instead of
                // preparing one per row.
                c_2 _stmt = _connection.C("INSERT OR REPLACE INTO `app_shortcuts` (`key`,`package_name`,`shortcut_name`,`shortcut_icon_file_path`,`click_uri`) VALUES (?,?,?,?,?)");
                try {
                    int next;
                    for (; index < appShortcutEntityArr.length; index = next) {
                        next = index + 1;
                        AppShortcutEntity entity;
                        try {
                            entity = appShortcutEntityArr[index];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            throw new NoSuchElementException(e.getMessage());
                        }
                        // Null entries are skipped. Each non-null entry is bound, stepped once to
                        // run the upsert, then reset so the next binding starts fresh. Example:
                        // [e1, null, e2] performs two inserts.
                        if (entity != null) {
                            entityBinder.P(_stmt, entity);
                            _stmt.y();
                            _stmt.reset();
                        }
                    }
                } catch (Throwable e) {
                    // Closes the statement with the failure as the primary exception, so any close
                    // error is attached to it, and the failure is then rethrown.
                    try {
                        throw e;
                    } finally {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt, e);
                    }
                }
                // Reached only on success, because the catch always rethrows; the statement is
                // closed with no primary exception.
                kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt, null);
                return unit;
            case 3:
                AppShortcutDao shortcutDao = (AppShortcutDao) target;
                AppShortcutEntity appShortcutEntity = (AppShortcutEntity) extra;
                j2.a_2 _connection2 = (j2.a_2) obj;
                EntityDeleteAdapter deleteAdapter = shortcutDao.__deletionAdapterOfAppShortcutEntity;
                c_2 _stmt_delete = _connection2.C("DELETE FROM `app_shortcuts` WHERE `key` = ?");
                try {
                    // Binds the entity's key to the single placeholder; the key alone picks the
                    // row to delete.
                    _stmt_delete.t(1, appShortcutEntity.key);
                    _stmt_delete.y();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt_delete, e);
                    }
                }
                kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt_delete, null);
                // Runs on the same connection right after the DELETE, so changes() counts the rows
                // that statement removed; it steps to the result row and reads column 0.
                c_2 _stmt_Unit = _connection2.C("SELECT changes()");
                try {
                    _stmt_Unit.y();
                    _stmt_Unit.getLong(0);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt_Unit, e);
                    }
                }
                kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt_Unit, null);
                return unit;
            default:
                StatusBarAppConfigDao statusBarAppConfigDao = (StatusBarAppConfigDao) target;
                StatusBarAppConfigEntity statusBarAppConfigEntity = (StatusBarAppConfigEntity) extra;
                j2.a_2 _connection3 = (j2.a_2) obj;
                EntityInsertAdapter configBinder = statusBarAppConfigDao.__insertAdapterOfStatusBarAppConfigEntity;
                // A null entity skips the statement entirely, so no row is written.
                if (statusBarAppConfigEntity != null) {
                    c_2 _stmt_0 = _connection3.C("INSERT OR REPLACE INTO `status_bar_app_config` (`package_name`,`use_global_settings`,`color_method`,`accent_color`,`background_color`) VALUES (?,?,?,?,?)");
                    try {
                        configBinder.P(_stmt_0, statusBarAppConfigEntity);
                        _stmt_0.y();
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt_0, e);
                        }
                    }
                    kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt_0, null);
                }
                return unit;
        }
    }
}
