/*
 * Continuation-driven task that resolves a shortcut key, finds the stored shortcut, deletes its
 * icon file from the app's private imageDir, then submits StatusBarTask code 3 for that entity. d
 * builds a fresh instance through j, bound to the given continuation, and runs l on it with Unit.
 * Every run therefore starts from a new object carrying the same key, context and DAO.
 */
package app.gestures;

import android.content.Context;
import android.content.ContextWrapper;

import app.adview.AdHelper;
import app.data.AppShortcutDao;
import app.data.AppShortcutEntity;
import app.repo.StatusBarUtils;
import app.io.StatusBarTask;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import java.io.File;

import app.coroutines.h;

import kotlin.coroutines.Continuation;

import vc.p_2;

public final class ShortcutIconRemover extends h implements p_2 {

    public final String key;
    public final Context context;
    public final AppShortcutDao dao;

    public ShortcutIconRemover(String key, Context context, AppShortcutDao dao, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.context = context;
        this.dao = dao;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        ShortcutIconRemover remover = (ShortcutIconRemover) j(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        remover.l(unit);
        return unit;
    }

    @Override
    public final Continuation j(Object scope, Continuation completion) {
        return new ShortcutIconRemover(this.key, this.context, this.dao, completion);
    }

    @Override
    public final Object l(Object param) {
        AdHelper.throwIfFailure(param);
        Context context = this.context;
        // A null result ends the task with Unit and touches neither the file nor the database.
        String shortcutKey = StatusBarUtils.getShortcutKey(context, this.key);
        Unit unit = Unit.INSTANCE;
        if (shortcutKey != null) {
            AppShortcutDao appShortcutDao = this.dao;
            AppShortcutEntity appShortcut = appShortcutDao.findShortcut(shortcutKey);
            if (appShortcut == null) {
                appShortcut = null;
            } else {
                String iconPath = appShortcut.shortcutIconFilePath;
                // getDir with mode 0, Context.MODE_PRIVATE, returns the app-private directory and
                // creates it if it is missing.
                File dir = new ContextWrapper(context.getApplicationContext()).getDir("imageDir", 0);
                // The boolean from delete is ignored, so a missing icon file does not stop the row
                // task.
                new File(dir, iconPath).delete();
            }
            // Reached only when a row was found. The file has already been deleted at this point,
            // so a failure in the row task leaves the row without its icon.
            if (appShortcut != null) {
                a4_2.F(appShortcutDao.__db, false, true, new StatusBarTask(appShortcutDao, 3, appShortcut));
                return unit;
            }
        }
        return unit;
    }
}
