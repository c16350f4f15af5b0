/*
 * Runs one lifecycle step on the ad manager behind an AdContainerView: mode 0 pauses, mode 1
 * resumes and any other value destroys. Each branch reaches the manager through the view's
 * controller and does nothing when no manager is set. A RemoteException is logged through AdLog,
 * and an IllegalStateException is reported to AdErrorReporter under a tag naming the step.
 */
package app.adview;

import android.os.RemoteException;

import ads.bridge.AdErrorReporter;

import ads.AdManager;

import adcontrol.AdViewController;
import logging.AdLog;

public final class AdViewTask implements Runnable {
    /**
     * Fixed at construction and read only by run(). There is no range check, so any value other
     * than 0 and 1 destroys.
     */
    public final int mode;
    public final AdContainerView view;

    public AdViewTask(AdContainerView view, int n) {
        this.mode = n;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AdContainerView view = this.view;
                try {
                    AdViewController controller = view.controller;
                    // getClass() null-checks the controller; the NullPointerException it can throw
                    // is caught by neither handler.
                    controller.getClass();
                    try {
                        AdManager manager = (AdManager)controller.adManager;
                        // With no manager set there is nothing to pause, so the step ends quietly.
                        if (manager != null) {
                            manager.pause();
                        }
                    }
                    catch (RemoteException remoteException) {
                        AdLog.logError(remoteException);
                    }
                }
                catch (IllegalStateException illegalStateException) {
                    // The tag tells reports from this branch apart from the resume and destroy
                    // branches, which pass their own tags.
                    AdErrorReporter.getInstance(view.getContext()).report(illegalStateException, "BaseAdView.pause");
                }
                return;
            case 1:
                AdContainerView view2 = this.view;
                try {
                    AdViewController controller2 = view2.controller;
                    controller2.getClass();
                    try {
                        AdManager manager2 = (AdManager)controller2.adManager;
                        if (manager2 != null) {
                            manager2.resume();
                        }
                    }
                    catch (RemoteException remoteException2) {
                        AdLog.logError(remoteException2);
                    }
                }
                catch (IllegalStateException illegalStateException2) {
                    AdErrorReporter.getInstance(view2.getContext()).report(illegalStateException2, "BaseAdView.resume");
                }
                return;
            default:
                AdContainerView view3 = this.view;
                try {
                    AdViewController controller3 = view3.controller;
                    controller3.getClass();
                    try {
                        AdManager manager3 = (AdManager)controller3.adManager;
                        if (manager3 != null) {
                            manager3.destroy();
                        }
                    }
                    catch (RemoteException remoteException3) {
                        AdLog.logError(remoteException3);
                    }
                }
                catch (IllegalStateException illegalStateException3) {
                    AdErrorReporter.getInstance(view3.getContext()).report(illegalStateException3, "BaseAdView.destroy");
                }
        }
    }
}
