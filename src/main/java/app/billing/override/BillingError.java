/*
 * Holds errors and failure handlers; the kind set by each constructor decides how the shared
 * fields are read. Kind 0 ties a billing request to its client and a fallback Runnable and handles
 * asynchronous failures in onFailure. Kind 2 is a coded error with message, domain and an optional
 * cause chain that converts to JSON, text or an r0_2 result. Kind 1 stores three u3.a_2 values and
 * an int.
 */
package app.billing.override;

import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import ads.r0_2;

public class BillingError {
    public final int kind;
    public final int code;
    public final Object message;
    public final Object domain;
    public final Object cause;

    /**
     * Kind 0 keeps the client in cause and the Runnable in domain, which onFailure casts back.
     */
    public BillingError(a0_2 client, int i, q0.a_2 callback, Runnable runnable) {
        this.kind = 0;
        this.code = i;
        this.message = callback;
        this.domain = runnable;
        this.cause = client;
    }

    /**
     * Timeouts report code 102 and other errors 95 to the client; the stored Runnable runs after
     * either path.
     */
    public void onFailure(Throwable th) {
        boolean z = th instanceof TimeoutException;
        a0_2 client = (a0_2) this.cause;
        if (z) {
            client.N(102, 28, d0_2.r);
            com.google.android.gms.internal.play_billing.u_2.i("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            client.N(95, 28, d0_2.r);
            com.google.android.gms.internal.play_billing.u_2.i("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.domain).run();
    }

    public BillingError(int code, String message, String domain, BillingError cause) {
        this.kind = 2;
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    /**
     * Serialises the whole cause chain recursively; a missing cause becomes the string "null", not
     * a JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.code);
        jSONObject.put("Message", (String) this.message);
        jSONObject.put("Domain", (String) this.domain);
        BillingError billingError = (BillingError) this.cause;
        if (billingError == null) {
            jSONObject.put("Cause", "null");
        } else {
            jSONObject.put("Cause", billingError.toJson());
        }
        return jSONObject;
    }

    /**
     * Copies only one level of cause: the cause's own cause is passed as null.
     */
    public r0_2 toResult() {
        r0_2 causeParcel;
        BillingError billingError = (BillingError) this.cause;
        if (billingError == null) {
            causeParcel = null;
        } else {
            causeParcel = new r0_2(billingError.code, (String) billingError.message, (String) billingError.domain, null, null);
        }
        return new r0_2(this.code, (String) this.message, (String) this.domain, causeParcel, null);
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 2:
                try {
                    // Uses an indent of 2; a JSONException yields a fixed message instead of
                    // propagating.
                    return toJson().toString(2);
                } catch (JSONException unused) {
                    return "Error forming toString output.";
                }
            default:
                return super.toString();
        }
    }

    public BillingError(u3.a_2 first, u3.a_2 second, u3.a_2 third, int i) {
        this.kind = 1;
        this.message = first;
        this.domain = second;
        this.cause = third;
        this.code = i;
    }
}
