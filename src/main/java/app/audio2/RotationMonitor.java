/*
 * One class serves three roles, chosen by constructor. The Context constructor with any type
 * except 1 watches the auto-rotate setting and reports an OrientationMode to OrientationListener
 * entries. Type 1 registers a torch-mode callback with the camera service. The TabLayout
 * constructor rebuilds the tabs of a settings pager. Because host, listeners, manager and callback
 * are typed Object and hold different types in each role, every method casts them and only works
 * on instances built for its own role.
 */
package app.audio2;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.tabs.TabLayout;
import com.evrelix.statusbar.R;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import statusbar.settings.StatusBarsPagerFragment;

public final class RotationMonitor {
   public static RotationMonitor instance;
   /**
    * Keeps the settings observer from being registered twice.
    */
   public boolean registered;
   public final Object host;
   public final Object listeners;
   public final Object manager;
   public Object callback;

   public RotationMonitor(Context context, int type) {
       // Every type other than 1 takes the default branch, including 0.
       switch(type) {
           default:
               CopyOnWriteArrayList<OrientationListener> rotationListeners = new CopyOnWriteArrayList<>();
               this.host = context;
               this.listeners = rotationListeners;
               Object windowService = context.getSystemService("window");
               windowService.getClass();
               this.manager = (WindowManager)windowService;
               b4_2 observer = new b4_2(2, this);
               this.callback = observer;
               if (!this.registered) {
                  this.registered = true;
                  // Passing true for descendants also fires the observer for URIs below the
                  // auto-rotate setting's URI.
                  context.getContentResolver()
                          .registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), true, observer);
               }
               break;
           case 1:
               context.getClass();
               this.host = context;
               this.listeners = new CopyOnWriteArrayList();
               TorchModeListener torchListener = new TorchModeListener(this);
               this.callback = torchListener;
               Object cameraService = context.getSystemService("camera");
               cameraService.getClass();
               this.manager = (CameraManager)cameraService;
               ((CameraManager)this.manager).registerTorchCallback(torchListener, null);
       }
   }

    /**
     * callback stays null here, so updateTabs does nothing until it is set to the pager's adapter.
     */
    public RotationMonitor(TabLayout host, ViewPager2 listeners, com.google.firebase.crashlytics.b_2 manager) {
        this.host = host;
        this.listeners = listeners;
        this.manager = manager;
    }

    /**
     * Needs listeners to be a CopyOnWriteArrayList, which holds for both Context-built roles but
     * not for the TabLayout role; the orientation is computed once and the same value goes to
     * every listener.
     */
    public void notifyListeners() {
       OrientationMode orientation = this.getOrientation();
       Object listeners = this.listeners;
       Iterator iterator = ((CopyOnWriteArrayList)listeners).iterator();

       while(iterator.hasNext()) {
          OrientationListener listener = (OrientationListener)iterator.next();
          listener.onRotationChanged(orientation);
       }

    }

   public OrientationMode getOrientation() {
      Object host = this.host;
      int autoRotate;
      try {
         // A missing setting counts as 0, meaning auto-rotate is off, so the display rotation
         // decides the mode.
         autoRotate = Settings.System.getInt(((Context)host).getContentResolver(), "accelerometer_rotation");
      } catch (Settings.SettingNotFoundException e) {
         e.printStackTrace();
         autoRotate = 0;
      }

      if (autoRotate == 1) {
         return OrientationMode.AUTO_ROTATE;
      }

      int rotation = ((WindowManager)this.manager).getDefaultDisplay().getRotation();
      OrientationMode mode = OrientationMode.PORTRAIT;
      // Rotation values 1 and 3 give LANDSCAPE; 0, 2 and any other value stay PORTRAIT.
      if (rotation != 0 && (rotation == 1 || rotation != 2 && rotation == 3)) {
         mode = OrientationMode.LANDSCAPE;
      }

      return mode;
   }

    /**
     * Removes every tab, adds one per adapter item without selecting it, and then makes a single
     * selection at the end; with a null callback it only clears the tabs.
     */
    public void updateTabs() {
        try {
            TabLayout tabLayout = (TabLayout)this.host;
            tabLayout.removeAllTabs();
            RecyclerView.Adapter adapter = (RecyclerView.Adapter)this.callback;
            if (adapter != null) {
                int count = adapter.getItemCount();
                for(int i = 0; i < count; ++i) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    Fragment fragment = (StatusBarsPagerFragment)((com.google.firebase.crashlytics.b_2)manager).s;
                    String title;
                    if (i != 0) {
                        switch (i) {
                            default: {
                                // Only two items are supported: index 0 gets the custom title,
                                // index 1 the modify title, and any other index throws, which the
                                // outer catch rethrows unchanged.
                                throw new Exception("This should never happen");
                            }
                            case 1: {
                                title = fragment.getString(R.string.status_bar_modify);
                                break;
                            }
                        }
                    }
                    else {
                        title = fragment.getString(R.string.status_bar_custom);
                    }
                    if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(title)) {
                        tab.view.setContentDescription(title);
                    }

                    // Setting the text also updates the tab's view.
                    tab.setText(title);

                    tabLayout.addTab(tab, false);
                }

                if (count > 0) {
                    // The pager's current page is clamped to the last tab index, so with current
                    // item 3 and two tabs, tab 1 is selected; nothing is selected when the
                    // position already matches.
                    count = tabLayout.getTabCount() - 1;
                    count = Math.min(((ViewPager2)listeners).getCurrentItem(), count);
                    if (count != tabLayout.getSelectedTabPosition()) {
                        tabLayout.selectTab(tabLayout.getTabAt(count), true);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked Exception above, leaves the method without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is not checked at run time, so any throwable
        // passes through; the RuntimeException return type lets callers write throw
        // sneakyThrow(...) even though it never returns.
        throw (T) thrown;
    }
}
