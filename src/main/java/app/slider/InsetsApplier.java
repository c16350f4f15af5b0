/*
 * Serves two unrelated callbacks through the same five Object fields: f pushes window insets onto
 * views as margins and padding, and o turns an installation ID task and a token task into a call
 * to FetchHandler.fetch. The constructor stores its arguments untyped and each method casts them
 * to what it needs, so an instance built for one role throws ClassCastException if used for the
 * other. For insets the fields hold a root view, three view lists and an InsetsConsumer; for
 * fetching they hold a FetchHandler, two tasks, a Date and a HashMap.
 */
package app.slider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.FetchHandler;
import app.cache.FetchResponse;
import app.compat2.InsetsCompat;
import app.repo.TaskUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.installations.InstallationToken;

import app.config.FetchException;
import app.config.InstallationsException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.compat2.u_2;

public final class InsetsApplier implements u_2, d6.b_2 {
	public final Object fixedViews;
	public final Object insetsListener;
	public final Object bottomViews;
	public final Object root;
	public final Object scrollingViews;

	@Override
	public final InsetsCompat f(View v, InsetsCompat insets) {
		View root = (View) this.root;
		Iterable fixedViews = (List) this.fixedViews;
		Iterable scrollingViews = (List) this.scrollingViews;
		Iterable bottomViews = (List) this.bottomViews;
		InsetsConsumer insetsListener = (InsetsConsumer) this.insetsListener;
		// Flags 60 touch only the left margin and 54 only the right, both forced to start from
		// zero, so the root gets the side insets as fresh margins.
		SliderUtils.applyMargins(root, insets.getLeft(), false, 60);
		SliderUtils.applyMargins(root, insets.getRight(), false, 54);
		if (fixedViews != null) {
			for (Object element : fixedViews) {
				SliderUtils.applyMargins((View) element, insets.getLeft(), false, 60);
			}
		}
		if (scrollingViews != null) {
			for (Object element : scrollingViews) {
				// Lists and navigation views take the top inset as padding (flag 58 leaves only
				// top); other views get it as a top margin starting from zero.
				if ((element instanceof RecyclerView) || (element instanceof NavigationView)) {
					SliderUtils.applyPadding((View) element, insets.getTop(), 58);
				} else {
					SliderUtils.applyMargins((View) element, insets.getTop(), false, 58);
				}
			}
		}
		if (bottomViews != null) {
			for (Object element : bottomViews) {
				if ((element instanceof RecyclerView) || (element instanceof NavigationView)) {
					SliderUtils.applyPadding((View) element, insets.getBottom(), 46);
				} else {
					// Flag 14 touches only the bottom margin without forcing zero, so a floating
					// action button adds the inset to its existing margin while other views
					// replace it: margin 16 and inset 48 give 64 versus 48.
					boolean fromZero = !(element instanceof FloatingActionButton);
					SliderUtils.applyMargins((View) element, insets.getBottom(), fromZero, 14);
				}
			}
		}
		if (insetsListener != null) {
			insetsListener.applyInsets(insets);
		}
		return insets.impl.consume();
	}

	@Override
	public final Object o(d6.j_2 task) {
		FetchHandler fetchHandler = (FetchHandler) this.root;
		d6.j_2 installationIdTask = (d6.j_2) this.fixedViews;
		d6.j_2 installationTokenTask = (d6.j_2) this.scrollingViews;
		Date lastFetchTime = (Date) this.bottomViews;
		HashMap currentAttributes = (HashMap) this.insetsListener;
		// A failed check on either task returns a failed task wrapping an InstallationsException
		// before fetch is ever called.
		if (!installationIdTask.i()) {
			return TaskUtils.failedTask(new InstallationsException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.f()));
		}
		if (!installationTokenTask.i()) {
			return TaskUtils.failedTask(new InstallationsException("Firebase Installations failed to get installation auth token for fetch.", installationTokenTask.f()));
		}
		String installationId = (String) installationIdTask.g();
		String installationToken = ((InstallationToken) installationTokenTask.g()).token;
		try {
			FetchResponse fetchResponse = fetchHandler.fetch(installationId, installationToken, lastFetchTime, currentAttributes);
			int status = fetchResponse.status;
			// Only status 0 sends fetchedConfigs through the handler's parser; any other status
			// returns the response unchanged inside a completed task.
			return status != 0 ? TaskUtils.completedTask(fetchResponse) : fetchHandler.parser.parse(fetchResponse.fetchedConfigs).j(fetchHandler.executor, new com.google.firebase.crashlytics.b_2(18, fetchResponse));
		} catch (FetchException e) {
			return TaskUtils.failedTask(e);
		}
	}

	public InsetsApplier(Object root, Object fixedViews, Object scrollingViews, Object bottomViews, Object insetsListener) {
		this.root = root;
		this.fixedViews = fixedViews;
		this.scrollingViews = scrollingViews;
		this.bottomViews = bottomViews;
		this.insetsListener = insetsListener;
	}
}
