/*
 * Click handler for a banner: it records the banner as shown, removes it from its container and
 * opens an app's store page.
 */
package app.slider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrelix.statusbar.app.ui.home.MainActivity;

public final class VolumeStylesBannerClickListener implements View.OnClickListener {
	public final MainActivity activity;
	public final View banner;
	public final ViewGroup container;
	public final SharedPreferences preferences;

	@Override
	public final void onClick(View view) {
		Context context = this.activity;
		// State is saved and the banner removed before launching, so the banner stays gone even if
		// no app can open the link.
		this.preferences.edit().putBoolean("has_shown_volume_styles_banner", true).apply();
		this.container.removeView(this.banner);
		try {
			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.volumepanel")));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "No app found to open link", 0).show();
		} catch (SecurityException e2) {
			// A SecurityException from the launch gets the same short toast as a missing handler,
			// so the click never crashes.
			e2.printStackTrace();
			Toast.makeText(context, "No app found to open link", 0).show();
		}
	}

	public VolumeStylesBannerClickListener(SharedPreferences preferences, ViewGroup container, View banner, MainActivity activity) {
		this.preferences = preferences;
		this.container = container;
		this.banner = banner;
		this.activity = activity;
	}
}
