/*
 * Acts as a Handler.Callback whose kind picks one of three jobs, and target must be of the
 * matching type or the cast throws ClassCastException. Kind 0 types text into a TyperTextView a
 * chunk at a time and schedules the next chunk through the view's own handler. Kind 1 cancels a
 * BarRecord held by a ComponentHost. Any other kind manages a ConnectionSupervisor: message 0
 * unbinds and drops an idle connection, and message 1 reports a bind that timed out.
 */
package app.style;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hanks.htextview.typer.TyperTextView;

import bar.BarRecord;

import app.status.ui.ComponentHost;

import client.ConnectionSupervisor;
import client.ContinuationHelper;
import client.SupervisedConnection;
import common.ObjectUtils;

/**
 * {@link Handler.Callback} whose handling depends on the kind it was created with.
 */
public final class MessageHandler implements Handler.Callback {
    /**
     * Fixed at construction; it selects the branch in handleMessage and so decides what target is
     * cast to.
     */
    public final int kind;
    public final Object target;

    public MessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public boolean handleMessage(Message msg) {
        switch (this.kind) {
        case 0:
            TyperTextView typer = (TyperTextView)target;
            int length = typer.getText().length();
            // Appends only while fewer characters are shown than the full text s holds; once they
            // match, no further message is sent and typing stops.
            if (length<typer.s.length()) {
                // Shrinks the chunk size u so subSequence stays in range, e.g. s of length 10, 8
                // shown, u 3: u becomes 2. The change is stored in typer.u, so later chunks keep
                // the smaller size.
                if (length + typer.u > typer.s.length()) {
                    typer.u = typer.s.length() - length;
                }
                CharSequence subSequence = typer.s.subSequence(length, typer.u + length);
                typer.append(subSequence);
                // The delay is v plus a random value in [0, v), so with v = 50 it is 50 to 99 ms;
                // nextInt throws if v is not positive.
                long nextLong = typer.v + typer.r.nextInt(typer.v);
                final Message msg2 = Message.obtain();
                msg2.what = 1895;
                typer.t.sendMessageDelayed(msg2, nextLong);
            }
            // Returning false means the message is not consumed, so the Handler's own
            // handleMessage also runs.
            return false;
        case 1: return handleServiceResult(msg);
        }
        if (msg.what == 0) {
            ConnectionSupervisor supervisor = (ConnectionSupervisor)target;
            // Lookup and removal both happen under the lock on the connections map, so they cannot
            // interleave with other code that takes the same lock.
            synchronized (supervisor.connections) {
                ContinuationHelper key = (ContinuationHelper)msg.obj;
                SupervisedConnection connection = (SupervisedConnection)supervisor.connections.get(key);
                // A connection that gained clients after this message was queued is kept.
                if (connection != null && connection.clients.isEmpty()) {
                    if (connection.bound) {
                        ConnectionSupervisor owner = connection.supervisor;
                        // Pending timeout messages (what 1) for this key are removed before
                        // unbinding, so the timeout branch cannot fire for a connection that is
                        // already gone.
                        owner.handler.removeMessages(1, connection.key);
                        owner.tracker.unbindService(owner.context, connection);
                        connection.bound = false;
                        // Marks the connection unbound; the timeout branch below acts only on
                        // state 3, so it ignores this one.
                        connection.state = 2;
                    }
                    supervisor.connections.remove(key);
                }
            }
            return true;
        }
        // Any other message code is left unhandled.
        if (msg.what != 1) return false;
        ConnectionSupervisor supervisor = (ConnectionSupervisor)target;
        synchronized (supervisor.connections) {
            ContinuationHelper continuationHelper = (ContinuationHelper)msg.obj;
            SupervisedConnection connection = (SupervisedConnection)supervisor.connections.get(continuationHelper);
            // Only a connection still in state 3 counts as timed out; a connection that is missing
            // or in another state is ignored, but the message is still consumed.
            if (connection != null && connection.state == 3) {
                String string = String.valueOf(continuationHelper);
                // The extra 47 is the length of the fixed prefix appended next, so the builder
                // never grows.
                StringBuilder sb = new StringBuilder(string.length() + 47);
                sb.append("Timeout waiting for ServiceConnection callback ");
                sb.append(string);
                Log.e("GmsClientSupervisor", sb.toString(), new Exception());
                ComponentName componentName = connection.componentName;
                if (componentName == null) {
                    continuationHelper.getClass();
                    componentName = null;
                }
                // With no component name, it falls back to the helper's package name paired with
                // the class name "unknown".
                if (componentName == null) {
                    String packageName = continuationHelper.packageName;
                    ObjectUtils.checkNotNull(packageName);
                    componentName = new ComponentName(packageName, "unknown");
                }
                // Delivers a disconnect callback on the connection itself, so it proceeds as if
                // the service had gone away.
                connection.onServiceDisconnected(componentName);
            }
        }
        return true;
    }

    /**
     * Handles only message 0 and consumes it. The record is cancelled with code 2 only if it is
     * still the host's secondary or quaternary record, so a message for a record that has since
     * been replaced does nothing.
     */
    private boolean handleServiceResult(Message message) {
        if (message.what != 0) {
            return false;
        }
        ComponentHost componentHost = (ComponentHost)this.target;
        BarRecord record = (BarRecord) message.obj;
        synchronized (componentHost.primary) {
            if ((BarRecord) componentHost.secondary == record || (BarRecord) componentHost.quaternary == record) {
                componentHost.cancelRecord(record, 2);
            }
            return true;
        }
    }
}
