/*
 * Holds one ad request with its test, targeting, extras and content settings in final fields, and
 * can be written into a Parcel. AdCreatorType.buildAdRequest constructs it, and writeToParcel
 * marshals it as numbered fields. equals and hashCode work on field values, with bundles compared
 * through AdLog.bundlesEqual. The constructor replaces a null extras, mediationExtras or
 * categories with an empty container, so those three are never null; any other reference field may
 * be null.
 */
package ads;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.AdLog;
import common.ObjectUtils;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

public final class AdRequestParcel
  extends BaseParcelable
{
  public static final Parcelable.Creator<AdRequestParcel> CREATOR = new ParcelCreator(7);
  public final int version;
  public final long requestTimeMillis;
  public final Bundle extras;
  public final int requestType;
  /**
   * From buildAdRequest this is null when no test devices were given, otherwise an unmodifiable
   * list.
   */
  public final List testDevices;
  public final boolean isTestRequest;
  /**
   * From buildAdRequest this is never below -1.
   */
  public final int contentRating;
  public final boolean isDesignedForFamilies;
  public final String contentUrl;
  public final PublisherMetadata publisherMetadata;
  public final Location location;
  public final String customData;
  public final Bundle mediationExtras;
  public final Bundle publisherExtras;
  public final List contentTargets;
  public final String pageUrl;
  public final String adUnitId;
  public final boolean isNativeAd;
  public final AdSizeSpec adSize;
  public final int priority;
  public final String appId;
  public final List categories;
  public final int orientation;
  public final String sessionId;
  public final int category;
  public final long expiresAt;
  public final long updatedAt;
  
  /**
   * References are stored as given, without copying lists or bundles, so later changes made
   * through the caller's references show through.
   */
  public AdRequestParcel(int version, long requestTimeMillis, Bundle extras, int requestType, List testDevices, boolean isTestRequest, int contentRating, boolean isDesignedForFamilies, String contentUrl, PublisherMetadata publisherMetadata, Location location, String customData, Bundle mediationExtras, Bundle publisherExtras, List contentTargets, String pageUrl, String adUnitId, boolean isNativeAd, AdSizeSpec adSize, int priority, String appId, ArrayList categories, int orientation, String sessionId, int category, long expiresAt, long updatedAt)
  {
    new Bundle();
    this.version = version;
    this.requestTimeMillis = requestTimeMillis;
    // For example, buildAdRequest passes null here when the mediation extras hold no adapter
    // bundle.
    this.extras = (extras == null ? new Bundle() : extras);
    this.requestType = requestType;
    this.testDevices = testDevices;
    this.isTestRequest = isTestRequest;
    this.contentRating = contentRating;
    this.isDesignedForFamilies = isDesignedForFamilies;
    this.contentUrl = contentUrl;
    this.publisherMetadata = publisherMetadata;
    this.location = location;
    this.customData = customData;
    this.mediationExtras = (mediationExtras == null ? new Bundle() : mediationExtras);
    this.publisherExtras = publisherExtras;
    this.contentTargets = contentTargets;
    this.pageUrl = pageUrl;
    this.adUnitId = adUnitId;
    this.isNativeAd = isNativeAd;
    this.adSize = adSize;
    this.priority = priority;
    this.appId = appId;
    this.categories = (categories == null ? new ArrayList() : categories);
    this.orientation = orientation;
    this.sessionId = sessionId;
    this.category = category;
    this.expiresAt = expiresAt;
    this.updatedAt = updatedAt;
  }
  
  /**
   * Returns false for null or any other type. It compares every field except adSize and updatedAt,
   * using AdLog.bundlesEqual for the three bundles and ObjectUtils.equal for the other references.
   */
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof AdRequestParcel)) {
      return false;
    }
    AdRequestParcel adRequestParcel = (AdRequestParcel)other;
    return (this.version == adRequestParcel.version) && (this.requestTimeMillis == adRequestParcel.requestTimeMillis) && (AdLog.bundlesEqual(this.extras, adRequestParcel.extras)) && (this.requestType == adRequestParcel.requestType) && (ObjectUtils.equal(this.testDevices, adRequestParcel.testDevices)) && (this.isTestRequest == adRequestParcel.isTestRequest) && (this.contentRating == adRequestParcel.contentRating) && (this.isDesignedForFamilies == adRequestParcel.isDesignedForFamilies) && (ObjectUtils.equal(this.contentUrl, adRequestParcel.contentUrl)) && (ObjectUtils.equal(this.publisherMetadata, adRequestParcel.publisherMetadata)) && (ObjectUtils.equal(this.location, adRequestParcel.location)) && (ObjectUtils.equal(this.customData, adRequestParcel.customData)) && (AdLog.bundlesEqual(this.mediationExtras, adRequestParcel.mediationExtras)) && (AdLog.bundlesEqual(this.publisherExtras, adRequestParcel.publisherExtras)) && (ObjectUtils.equal(this.contentTargets, adRequestParcel.contentTargets)) && (ObjectUtils.equal(this.pageUrl, adRequestParcel.pageUrl)) && (ObjectUtils.equal(this.adUnitId, adRequestParcel.adUnitId)) && (this.isNativeAd == adRequestParcel.isNativeAd) && (this.priority == adRequestParcel.priority) && (ObjectUtils.equal(this.appId, adRequestParcel.appId)) && (ObjectUtils.equal(this.categories, adRequestParcel.categories)) && (this.orientation == adRequestParcel.orientation) && (ObjectUtils.equal(this.sessionId, adRequestParcel.sessionId)) && (this.category == adRequestParcel.category) && (this.expiresAt == adRequestParcel.expiresAt);
  }
  
  /**
   * Hashes only fields that equals also compares; bundles, adSize and updatedAt are left out. A
   * field added here must also be compared in equals, so that equal objects keep equal hashes.
   */
  @Override
  public final int hashCode()
  {
    Integer boxedVersion = Integer.valueOf(this.version);
    Long boxedRequestTime = Long.valueOf(this.requestTimeMillis);
    Integer boxedRequestType = Integer.valueOf(this.requestType);
    Boolean boxedIsTestRequest = Boolean.valueOf(this.isTestRequest);
    Integer boxedContentRating = Integer.valueOf(this.contentRating);
    Boolean boxedIsDesignedForFamilies = Boolean.valueOf(this.isDesignedForFamilies);
    Boolean boxedIsNativeAd = Boolean.valueOf(this.isNativeAd);
    Integer boxedPriority = Integer.valueOf(this.priority);
    Integer boxedOrientation = Integer.valueOf(this.orientation);
    Integer boxedCategory = Integer.valueOf(this.category);
    Long boxedExpiresAt = Long.valueOf(this.expiresAt);
    return Arrays.hashCode(new Object[] { boxedVersion, boxedRequestTime, boxedRequestType, this.testDevices, boxedIsTestRequest, boxedContentRating, boxedIsDesignedForFamilies, this.contentUrl, this.publisherMetadata, this.location, this.customData, this.contentTargets, this.pageUrl, this.adUnitId, boxedIsNativeAd, boxedPriority, this.appId, this.categories, boxedOrientation, this.sessionId, boxedCategory, boxedExpiresAt });
  }
  
  /**
   * Writes fields 1 to 27 in declaration order inside one object opened by beginObject and closed
   * by finishObject with the returned header. Each primitive is preceded by a header with its
   * field number and byte size: 4 for int and boolean, 8 for long. Booleans go out as 1 or 0.
   * Strings, bundles, lists and parcelables are written by ParcelWriter helpers that take the
   * field number. Keep existing numbers when adding fields, since readers see these numbers.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int header = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.version);
    ParcelWriter.writeHeader(parcel, 2, 8);
    parcel.writeLong(this.requestTimeMillis);
    ParcelWriter.writeBundle(parcel, 3, this.extras);
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(this.requestType);
    ParcelWriter.writeList(parcel, 5, this.testDevices);
    ParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(this.isTestRequest ? 1 : 0);
    ParcelWriter.writeHeader(parcel, 7, 4);
    parcel.writeInt(this.contentRating);
    ParcelWriter.writeHeader(parcel, 8, 4);
    parcel.writeInt(this.isDesignedForFamilies ? 1 : 0);
    ParcelWriter.writeString(parcel, 9, this.contentUrl);
    ParcelWriter.writeParcelable(parcel, 10, this.publisherMetadata, flags);
    ParcelWriter.writeParcelable(parcel, 11, this.location, flags);
    ParcelWriter.writeString(parcel, 12, this.customData);
    ParcelWriter.writeBundle(parcel, 13, this.mediationExtras);
    ParcelWriter.writeBundle(parcel, 14, this.publisherExtras);
    ParcelWriter.writeList(parcel, 15, this.contentTargets);
    ParcelWriter.writeString(parcel, 16, this.pageUrl);
    ParcelWriter.writeString(parcel, 17, this.adUnitId);
    ParcelWriter.writeHeader(parcel, 18, 4);
    parcel.writeInt(this.isNativeAd ? 1 : 0);
    ParcelWriter.writeParcelable(parcel, 19, this.adSize, flags);
    ParcelWriter.writeHeader(parcel, 20, 4);
    parcel.writeInt(this.priority);
    ParcelWriter.writeString(parcel, 21, this.appId);
    ParcelWriter.writeList(parcel, 22, this.categories);
    ParcelWriter.writeHeader(parcel, 23, 4);
    parcel.writeInt(this.orientation);
    ParcelWriter.writeString(parcel, 24, this.sessionId);
    ParcelWriter.writeHeader(parcel, 25, 4);
    parcel.writeInt(this.category);
    ParcelWriter.writeHeader(parcel, 26, 8);
    parcel.writeLong(this.expiresAt);
    ParcelWriter.writeHeader(parcel, 27, 8);
    parcel.writeLong(this.updatedAt);
    ParcelWriter.finishObject(parcel, header);
  }
}
