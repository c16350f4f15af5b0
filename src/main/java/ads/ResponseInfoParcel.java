/*
 * Carries response details for a loaded ad: an ID, an adapter class name, an optional nested
 * response and an optional binder. toAdapterResponseInfo turns it into a BillingError chain.
 * toResponseInfo turns it into an AdLoadError that also wraps the binder, and AdLoadCallbackStub
 * calls it on data received over a binder.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.adview.AdLoadError;
import app.adview.ResponseDetails;
import app.billing.override.BillingError;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

public final class ResponseInfoParcel
  extends BaseParcelable
{
  public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ParcelCreator(2);
  public final int version;
  public final String responseId;
  public final String mediationAdapterClassName;
  public final ResponseInfoParcel nextResponse;
  public final IBinder responseBinder;
  
  public ResponseInfoParcel(int version, String responseId, String mediationAdapterClassName, ResponseInfoParcel nextResponse, IBinder responseBinder)
  {
    this.version = version;
    this.responseId = responseId;
    this.mediationAdapterClassName = mediationAdapterClassName;
    this.nextResponse = nextResponse;
    this.responseBinder = responseBinder;
  }
  
  /**
   * Converts only one level of nesting: the nested response becomes a BillingError with no next
   * entry, so anything deeper is dropped.
   */
  public final BillingError toAdapterResponseInfo()
  {
    BillingError adapterResponseInfo = null;
    ResponseInfoParcel responseInfoParcel = this.nextResponse;
    if (responseInfoParcel != null) {
      adapterResponseInfo = new BillingError(responseInfoParcel.version, responseInfoParcel.responseId, responseInfoParcel.mediationAdapterClassName, null);
    }
    return new BillingError(this.version, this.responseId, this.mediationAdapterClassName, adapterResponseInfo);
  }
  
  /**
   * Follows the same one-level nesting rule. A present binder is reused as a same-process
   * ResponseInfoProxy or wrapped in a new one, then in ResponseDetails; with no binder the details
   * are null.
   */
  public final AdLoadError toResponseInfo()
  {
    BillingError adapterResponseInfo;
    ResponseInfoParcel responseInfoParcel = this.nextResponse;
    if (responseInfoParcel == null) {
      adapterResponseInfo = null;
    } else {
      adapterResponseInfo = new BillingError(responseInfoParcel.version, responseInfoParcel.responseId, responseInfoParcel.mediationAdapterClassName, null);
    }
    IBinder binder = this.responseBinder;
    ResponseInfoProxy responseInfoProxy;
    if (binder == null) {
      responseInfoProxy = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
      if (localInterface instanceof ResponseInfoProxy) {
        responseInfoProxy = (ResponseInfoProxy)localInterface;
      } else {
        responseInfoProxy = new ResponseInfoProxy(binder);
      }
    }
    ResponseDetails responseDetails = responseInfoProxy != null ? new ResponseDetails(responseInfoProxy) : null;
    return new AdLoadError(this.version, this.responseId, this.mediationAdapterClassName, adapterResponseInfo, responseDetails);
  }
  
  /**
   * Field numbers 1 to 5 follow constructor order; only the int version needs an explicit 4-byte
   * header.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int header = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.version);
    ParcelWriter.writeString(parcel, 2, this.responseId);
    ParcelWriter.writeString(parcel, 3, this.mediationAdapterClassName);
    ParcelWriter.writeParcelable(parcel, 4, this.nextResponse, flags);
    ParcelWriter.writeBinder(parcel, 5, this.responseBinder);
    ParcelWriter.finishObject(parcel, header);
  }
}
