package app.options;

import app.analytics.internal.ClientSettings;

import android.content.Context;
import android.os.Looper;

import app.core.ListenerRegistrar;
import app.core.StatusCallback;

import app.compat.CompatHelper;

import client.ApiClient;

/**
 * Creates clients.
 */
public abstract class ClientFactory extends CompatHelper {

    /**
     * Builds a client.
     *
     * @param context        The base context
     * @param looper         For dispatching connection callbacks.
     * @param settings       The client settings.
     * @param o              Optional settings for the API.
     * @param statusCallback For receiving connect/disconnect events.
     * @param failedCallback For receiving connect errors.
     * @return An ApiClient with the given parameters
     */
    public abstract ApiClient createClient(Context context, Looper looper, ClientSettings settings,
            Object o, StatusCallback statusCallback, ListenerRegistrar failedCallback);
}
