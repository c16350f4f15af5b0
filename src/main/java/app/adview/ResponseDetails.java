package app.adview;

import ads.ResponseInfoProxy;

/** The remote IResponseInfo of an ad response, reached through its proxy. */
public final class ResponseDetails {
    public final ResponseInfoProxy responseInfo;

    public ResponseDetails(ResponseInfoProxy responseInfo) {
        this.responseInfo = responseInfo;
    }
}
