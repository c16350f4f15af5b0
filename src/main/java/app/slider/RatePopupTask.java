/*
 * Builds and shows one of two rate prompts in a container: kind 0 asks for a store rating, any
 * other kind asks for improvement feedback. Both dialogs share colors, icon and a never button,
 * and differ only in message, positive label and the kind passed to the button runnables. The
 * positive runnable is RateDialogTask and the negative is DismissRateTask, and both set
 * has_shown_rate_dialog.
 */
package app.slider;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.cache.DialogBuilder;
import app.dialog2.DialogParams;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.home.MainActivity;

public final class RatePopupTask implements Runnable {
	public final MainActivity activity;
	public final int kind;
	public final Drawable icon;
	/**
	 * paddingLeft, paddingTop and paddingRight feed the dialog's accentColor, textColor and
	 * backgroundColor respectively.
	 */
	public final int paddingLeft;
	public final int paddingRight;
	public final int paddingTop;
	public final ViewGroup container;
	public final SharedPreferences preferences;

	@Override
	public final void run() {
		DialogBuilder dialog;
		switch (this.kind) {
			case 0:
				// A new DialogBuilder is made on each run, so every run shows a fresh dialog.
				dialog = new DialogBuilder(this.container);
				fillRatingDialog(dialog);
				dialog.create().show();
				break;
			default:
				dialog = new DialogBuilder(this.container);
				fillImprovementDialog(dialog);
				dialog.create().show();
				break;
		}
	}

	private final void fillRatingDialog(DialogBuilder builder) {
		String string = this.activity.getString(R.string.rate_popup_leave_rating);
		// builder.params must be a DialogParams or the cast throws; every cast reaches the same
		// object, so fields set through different locals accumulate.
		DialogParams dialogParams = (DialogParams) builder.params;
		dialogParams.text = string;
		dialogParams.accentColor = this.paddingLeft;
		DialogParams dialogParams2 = (DialogParams) builder.params;
		dialogParams2.textColor = this.paddingTop;
		DialogParams dialogParams3 = (DialogParams) builder.params;
		dialogParams3.backgroundColor = this.paddingRight;
		dialogParams3.icon = this.icon;
		String string2 = this.activity.getString(R.string.rate);
		// RateDialogTask kind 0 opens the store listing when the positive button is tapped.
		Runnable runnable = new RateDialogTask(this.preferences, this.activity, 0);
		DialogParams dialogParams4 = (DialogParams) builder.params;
		dialogParams4.positiveBtnText = string2;
		dialogParams4.positiveBtnRunnable = runnable;
		String string3 = this.activity.getString(R.string.never);
		Runnable runnable2 = new DismissRateTask(this.preferences, 0);
		DialogParams dialogParams5 = (DialogParams) builder.params;
		dialogParams5.negativeBtnText = string3;
		dialogParams5.negativeBtnRunnable = runnable2;
	}

	private final void fillImprovementDialog(DialogBuilder builder) {
		String string = this.activity.getString(R.string.rate_popup_send_improvement);
		DialogParams dialogParams = (DialogParams) builder.params;
		dialogParams.text = string;
		dialogParams.accentColor = this.paddingLeft;
		DialogParams dialogParams2 = (DialogParams) builder.params;
		dialogParams2.textColor = this.paddingTop;
		DialogParams dialogParams3 = (DialogParams) builder.params;
		dialogParams3.backgroundColor = this.paddingRight;
		dialogParams3.icon = this.icon;
		String string2 = this.activity.getString(android.R.string.ok);
		// Kind 1 falls to RateDialogTask's default branch, which composes the feedback email.
		Runnable runnable = new RateDialogTask(this.preferences, this.activity, 1);
		DialogParams dialogParams4 = (DialogParams) builder.params;
		dialogParams4.positiveBtnText = string2;
		dialogParams4.positiveBtnRunnable = runnable;
		String string3 = this.activity.getString(R.string.never);
		Runnable runnable2 = new DismissRateTask(this.preferences, 1);
		DialogParams dialogParams5 = (DialogParams) builder.params;
		dialogParams5.negativeBtnText = string3;
		dialogParams5.negativeBtnRunnable = runnable2;
	}

	/**
	 * Argument order differs from field order: the three colors arrive as paddingLeft, paddingTop,
	 * paddingRight before icon, preferences and kind.
	 */
	public RatePopupTask(ViewGroup container, MainActivity activity, int paddingLeft, int paddingTop, int paddingRight, Drawable icon, SharedPreferences preferences, int kind) {
		this.kind = kind;
		this.container = container;
		this.activity = activity;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.icon = icon;
		this.preferences = preferences;
	}
}
