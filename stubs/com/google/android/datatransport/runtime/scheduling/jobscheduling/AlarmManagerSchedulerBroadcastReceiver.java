// Stand-in (Firebase datatransport is not served here): only the members the code calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** The alarm receiver of the upload scheduler. Nothing is uploaded here, so alarms are only logged. */
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TRuntime", "Upload alarm ignored: no transport is served");
    }
}
