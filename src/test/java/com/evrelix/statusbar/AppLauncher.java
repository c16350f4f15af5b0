package com.evrelix.statusbar;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Not a test: "start" the app under Robolectric, print what is on screen, write a PNG.
 * Its name matches none of surefire's default includes, so a plain `mvn test` skips it.
 *
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch=.MainActivity
 *
 * -Dlaunch=CLASS   activity or service (".X" = StatusApp's package + ".X"; a simple name = the manifest's
 *                  activity or service of that name); default: the LAUNCHER activity
 * -Dlaunch.png=F   PNG path (default target/screens/<SimpleName>.png)
 * -Dlaunch.qualifiers=Q   e.g. "+land" or "+night" (the default screen is 1080x1920 px, xxhdpi)
 * -Dlaunch.software      draw with View.draw(Canvas) instead of PixelCopy (no elevation shadows)
 * -Dlaunch.stopped       an accessibility service connects without the app's start_on_boot (no overlay)
 * -Dlaunch.extras=K=V,...  intent extras; V = pkg.EnumType.CONSTANT (an enum), an int, true/false, else a string
 *                  e.g. -Dlaunch.extras=extra_style=preview.PreviewType.TICKER
 * -Dlaunch.still   no automatic Choreographer frames (animations stand still): for a screen whose
 *                  animations restart each other forever, which the main looper's idle never gets past
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        long t0 = System.nanoTime();
        Application app = RuntimeEnvironment.getApplication(); // the manifest's <application>, already onCreate()d
        String q = System.getProperty("launch.qualifiers", "");
        if (!q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
        String name = System.getProperty("launch", "");
        if (name.isEmpty()) {
            Intent li = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (li == null) throw new IllegalStateException("no LAUNCHER activity; pass -Dlaunch=CLASS");
            name = li.getComponent().getClassName();
        }
        if (name.startsWith(".")) name = app.getClass().getPackage().getName() + name;
        else if (!name.contains(".")) name = declared(app, name);
        Class<?> cls = Class.forName(name);
        // the phone's battery (Robolectric has none: capacity would read Integer.MIN_VALUE): 80 %, on battery
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_DISCHARGING));
        // the manifest's providers (billing starts with the process lifecycle) and the app's install time
        com.evrelix.statusbar.service.OverlayHost.INSTANCE.startProcess();
        // its content service (the sync icon's status listener; Robolectric has none): an inert one
        com.evrelix.statusbar.service.OverlayHost.INSTANCE.installContentService();
        // and its auto-rotate setting (absent from Robolectric's settings): off
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Intent intent = new Intent().setClassName(app, name);
        String extras = System.getProperty("launch.extras", "");
        // the style screens are only ever opened with the style they show: by default the status bar's
        if (extras.isEmpty() && cls.getSimpleName().endsWith("PreviewActivity")) extras = "extra_style=preview.PreviewType.STATUS_BAR";
        for (String kv : extras.split(",")) {
            if (!kv.contains("=")) continue;
            putExtra(intent, kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
        }

        if (System.getProperty("launch.still") != null) ShadowChoreographer.setPaused(true);
        if (Activity.class.isAssignableFrom(cls)) {
            ActivityController<? extends Activity> c =
                    Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup(); // create/start/resume/visible
            // an activity that hands over (startActivity, then finish in onCreate, e.g. to a first-run screen):
            // follow it the way the system would, and show the activity it started
            Intent next;
            while (c.get().isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null
                    && next.getComponent() != null) {
                System.out.println(name + " finished and started " + next.getComponent().getClassName());
                c.pause().stop().destroy();
                name = next.getComponent().getClassName();
                cls = Class.forName(name);
                c = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup();
            }
        } else if (Service.class.isAssignableFrom(cls)) {
            Service s = Robolectric.buildService(cls.asSubclass(Service.class), intent).create().get();
            if (s instanceof AccessibilityService) { // what the system does once the user enables it
                // the app's Enable button (PermissionCheckViewModel) has recorded the wish to run the overlay;
                // -Dlaunch.stopped leaves it unset (the service then connects with no overlay, as on a fresh install)
                if (System.getProperty("launch.stopped") == null)
                    app.getSharedPreferences(app.getPackageName() + ".private_prefs", 0)
                            .edit().putBoolean("start_on_boot", true).commit();
                Method m = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
                m.setAccessible(true);
                m.invoke(s);
            } else {
                s.onStartCommand(intent, 0, 1);
            }
        } else {
            throw new IllegalArgumentException(name + " is neither an Activity nor a Service");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // posted work, layout, short animations

        // every window on the default display: activity decor views, dialogs, popups, overlays
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
        // activity windows at the bottom: a dialog shown in onCreate is added before its activity's window
        windows.sort(java.util.Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));

        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0xFF202124); // "home screen" behind the windows
        StringBuilder out = new StringBuilder();
        for (View root : windows) {
            if (root.getVisibility() != View.VISIBLE) continue;
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (root.getWidth() == 0 || root.isLayoutRequested()) {
                root.measure(spec(lp == null ? -1 : lp.width, w), spec(lp == null ? -1 : lp.height, h));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            Rect r = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (lp instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
                if ((wlp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                    canvas.drawColor(((int) (wlp.dimAmount * 255) << 24));
                if (!(wlp.width == -1 && wlp.height == -1))
                    Gravity.apply(Gravity.getAbsoluteGravity(wlp.gravity, View.LAYOUT_DIRECTION_LTR),
                            root.getWidth(), root.getHeight(), new Rect(0, 0, w, h), wlp.x, wlp.y, r);
                out.append("window ").append(wlp.getTitle()).append(" type=").append(wlp.type);
            } else {
                out.append("window");
            }
            out.append(" at ").append(r.toShortString());
            Bitmap win = hardwareCopy(root);
            if (win != null) {
                canvas.drawBitmap(win, r.left, r.top, null);
            } else { // software fallback: no elevation shadows
                canvas.save();
                canvas.translate(r.left, r.top);
                root.draw(canvas);
                canvas.restore();
            }
            out.append(win != null ? " (hardware)" : " (software)").append('\n');
            dump(root, 1, out);
        }
        File png = new File(System.getProperty("launch.png",
                "target/screens/" + cls.getSimpleName() + ".png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.print("launched " + name + " (" + windows.size() + " window(s))\n" + out);
        System.out.println("png " + png + " (" + w + "x" + h + ")  "
                + (System.nanoTime() - t0) / 1_000_000 + " ms");
    }

    /** One -Dlaunch.extras value: an enum constant (pkg.Type.NAME), an int, a boolean, else a string. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void putExtra(Intent intent, String key, String v) {
        int dot = v.lastIndexOf('.');
        if (dot > 0) {
            try {
                Class<?> c = Class.forName(v.substring(0, dot));
                if (c.isEnum()) {
                    intent.putExtra(key, Enum.valueOf((Class<Enum>) c, v.substring(dot + 1)));
                    return;
                }
            } catch (ClassNotFoundException ignored) { }
        }
        if (v.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(v));
        else if (v.equals("true") || v.equals("false")) intent.putExtra(key, Boolean.parseBoolean(v));
        else intent.putExtra(key, v);
    }

    /** The class of the manifest's activity or service whose simple name is given. */
    private static String declared(Application app, String simpleName) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        List<ComponentInfo> all = new ArrayList<>();
        if (info.activities != null) all.addAll(List.of(info.activities));
        if (info.services != null) all.addAll(List.of(info.services));
        for (ComponentInfo c : all) {
            if (c.name.endsWith("." + simpleName)) return c.name;
        }
        throw new IllegalArgumentException(simpleName + " is not an activity or service of the manifest");
    }

    /** PixelCopy of the window's surface: Robolectric renders it with HardwareRenderer (shadows too). */
    private static Bitmap hardwareCopy(View root) {
        if (System.getProperty("launch.software") != null || root.getViewRootImpl() == null) return null;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        int[] result = {-1};
        PixelCopy.request(root.getViewRootImpl().mSurface, b, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        return result[0] == PixelCopy.SUCCESS ? b : null;
    }

    private static int spec(int size, int max) {
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(max,
                size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /** Texts (text, hint, content description) of the visible views, indented by depth. */
    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = "";
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            text = tv.getText().length() > 0 ? "\"" + tv.getText() + "\""
                    : tv.getHint() != null ? "hint \"" + tv.getHint() + "\"" : "";
        }
        if (text.isEmpty() && v.getContentDescription() != null) text = "desc \"" + v.getContentDescription() + "\"";
        if (!text.isEmpty()) {
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try { out.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
                catch (RuntimeException ignored) { }
            }
            out.append(' ').append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
