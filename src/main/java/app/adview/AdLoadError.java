package app.adview;

import app.billing.override.BillingError;

/**
 * What an ad load answered: the response id, the mediation adapter that served it, the next
 * adapter's response (one level) and the remote details, as ResponseInfoParcel.toResponseInfo
 * builds it.
 */
public final class AdLoadError {
    public final int version;
    public final String responseId;
    public final String mediationAdapterClassName;
    public final BillingError adapterResponseInfo;
    public final ResponseDetails responseDetails;

    public AdLoadError(int version, String responseId, String mediationAdapterClassName, BillingError adapterResponseInfo, ResponseDetails responseDetails) {
        this.version = version;
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.adapterResponseInfo = adapterResponseInfo;
        this.responseDetails = responseDetails;
    }
}
