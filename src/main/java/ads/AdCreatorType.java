/*
 * Turns an IBinder into the creator interface for one of several ad components, and builds the
 * AdRequestParcel sent when an ad is loaded. Each AdCreatorType holds an int that createCreator
 * switches on. A binder whose queryLocalInterface already returns a matching local object is used
 * as is, any other binder is wrapped in a proxy, and a null binder gives null. The static
 * buildAdRequest combines the caller's AdRequestData with the shared request settings from
 * AdsRuntime, the device ID and the current thread's stack, then passes the gathered values to the
 * AdRequestParcel constructor.
 */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import ads.bridge.AdOverlayCreator;
import ads.bridge.AdOverlayCreatorProxy;
import ads.bridge.AdOverlayCreatorStub;
import ads.bridge.NativeAdViewDelegateCreator;
import ads.bridge.NativeAdViewDelegateCreatorProxy;
import ads.bridge.NativeAdViewDelegateCreatorStub;
import ads.bridge.OfflineUtilsCreator;
import ads.bridge.OfflineUtilsCreatorProxy;
import ads.bridge.OfflineUtilsCreatorStub;
import adutil.MainThreadPoster;
import app.adview.RequestSettings;
import constants.RequestCodes;

public final class AdCreatorType
{
  /**
   * Chooses the branch taken in createCreator: 1 to 7 have their own cases, while 0, 8 and any
   * other value fall to the default ad manager branch.
   */
  public final int creatorType;
  public static final AdCreatorType AD_MANAGER = new AdCreatorType(0);
  public static final AdCreatorType AD_OVERLAY = new AdCreatorType(1);
  public static final AdCreatorType OUT_OF_CONTEXT_TESTER = new AdCreatorType(2);
  public static final AdCreatorType OFFLINE_UTILS = new AdCreatorType(3);
  public static final AdCreatorType AD_LOADER_BUILDER = new AdCreatorType(4);
  public static final AdCreatorType AD_PRELOADER = new AdCreatorType(5);
  public static final AdCreatorType MOBILE_ADS_SETTINGS = new AdCreatorType(6);
  public static final AdCreatorType NATIVE_AD_VIEW_DELEGATE = new AdCreatorType(7);
  /**
   * Like AD_MANAGER, this reaches the default branch, so both constants produce the same kind of
   * creator.
   */
  public static final AdCreatorType AD_MANAGER_LATEST = new AdCreatorType(8);
  
  public AdCreatorType(int creatorType)
  {
    this.creatorType = creatorType;
  }
  
  /**
   * Returns the creator for this type built over binder, or null when binder is null. The caller
   * casts the result to the interface its type implies; for example, AD_OVERLAY gives either the
   * same-process AdOverlayCreator or a new AdOverlayCreatorProxy.
   */
  public Object createCreator(IBinder binder)
  {
    int type = this.creatorType;
    Object creator = null;
    IInterface localInterface;
    switch (type)
    {
    case 1: 
      {
        int version = AdOverlayCreatorStub.DEFAULT_VERSION;
        if (binder != null)
        {
          // A non-null result that implements the interface means the binder lives in this
          // process, so calls reach it directly without marshalling.
          localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
          if ((localInterface instanceof AdOverlayCreator)) {
            creator = (AdOverlayCreator)localInterface;
          } else {
            creator = new AdOverlayCreatorProxy(binder);
          }
        }
        return creator;
      }
    case 2: 
      if (binder != null)
      {
        localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
        if ((localInterface instanceof OutOfContextTesterCreator)) {
          creator = (OutOfContextTesterCreator)localInterface;
        } else {
          // This proxy is the creator class itself, built with the descriptor and the int 2.
          creator = new OutOfContextTesterCreator(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator", 2);
        }
      }
      return creator;
    case 3: 
      {
        int version = OfflineUtilsCreatorStub.DEFAULT_VERSION;
        if (binder != null)
        {
          localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
          if ((localInterface instanceof OfflineUtilsCreator)) {
            creator = (OfflineUtilsCreator)localInterface;
          } else {
            creator = new OfflineUtilsCreatorProxy(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator", 2);
          }
        }
        return creator;
      }
    case 4: 
      if (binder != null)
      {
        localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if ((localInterface instanceof AdLoaderBuilderCreator)) {
          creator = (AdLoaderBuilderCreator)localInterface;
        } else {
          creator = new AdLoaderBuilderCreator(binder);
        }
      }
      return creator;
    case 5: 
      if (binder != null)
      {
        localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
        if ((localInterface instanceof AdPreloaderCreator)) {
          creator = (AdPreloaderCreator)localInterface;
        } else {
          creator = new AdPreloaderCreator(binder);
        }
      }
      return creator;
    case 6: 
      if (binder != null)
      {
        localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        if ((localInterface instanceof MobileAdsSettingManagerCreator)) {
          creator = (MobileAdsSettingManagerCreator)localInterface;
        } else {
          creator = new MobileAdsSettingManagerCreator(binder);
        }
      }
      return creator;
    case 7: 
      {
        int version = NativeAdViewDelegateCreatorStub.DEFAULT_VERSION;
        if (binder != null)
        {
          localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
          if ((localInterface instanceof NativeAdViewDelegateCreator)) {
            creator = (NativeAdViewDelegateCreator)localInterface;
          } else {
            creator = new NativeAdViewDelegateCreatorProxy(binder);
          }
        }
        return creator;
      }
    default: 
      if (binder != null)
      {
        localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
        if ((localInterface instanceof AdManagerCreator)) {
          creator = (AdManagerCreator)localInterface;
        } else {
          creator = new AdManagerCreator(binder);
        }
      }
      return creator;
    }
  }
  
  /**
   * Builds the request parcel from the publisher's request data, which must not be null. The
   * getClass call throws NullPointerException before any other work. Its sets and bundles are only
   * read here.
   */
  public static AdRequestParcel buildAdRequest(Context context, AdRequestData requestData)
  {
    requestData.getClass();
    Set testDevices = requestData.testDevices;
    // An empty set becomes null rather than an empty list; otherwise an unmodifiable copy is
    // taken, so later edits to the set do not reach the request.
    List testDeviceList = !testDevices.isEmpty() ? Collections.unmodifiableList(new ArrayList(testDevices)) : null;
    RequestSettings settings = AdsRuntime.getInstance().requestSettings;
    MainThreadPoster poster = AdClientServices.instance.mainThreadPoster;
    Set testDeviceIds = requestData.testDeviceIds;
    String deviceId = MainThreadPoster.getDeviceId(context);
    // The device counts as a test device when its ID is in the request's own test IDs or, failing
    // that, in the shared settings' list; an ID listed only in settings still gives true.
    boolean contains = testDeviceIds.contains(deviceId);
    int index = 0;
    boolean isTestDevice;
    if (!contains)
    {
      settings.getClass();
      if (!new ArrayList(settings.testDeviceIds).contains(deviceId)) {
        isTestDevice = false;
      } else {
        isTestDevice = true;
      }
    }
    else
    {
      isTestDevice = true;
    }
    // This is null when no bundle is stored under the adapter's class name; the AdRequestParcel
    // constructor then substitutes an empty Bundle.
    Bundle adMobExtras = requestData.mediationExtras.getBundle(AdMobAdapter.class.getName());
    Context applicationContext = context.getApplicationContext();
    String callerClassName;
    if (applicationContext != null)
    {
      String packageName = applicationContext.getPackageName();
      // getStackTrace lists the most recent frame first, so the frame right after a matching
      // loadAd frame is the code that called loadAd.
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // Finds the class that called loadAd on one of the SDK's ad classes.
      while (true)
      {
        int next = index + 1;
        // The last frame is never tested as a loadAd frame because no caller frame follows it; a
        // stack with no match gives null.
        if (next >= stackTrace.length)
        {
          callerClassName = null;
          break;
        }
        StackTraceElement element = stackTrace[index];
        String className = element.getClassName();
        if ("loadAd".equalsIgnoreCase(element.getMethodName()) && (MainThreadPoster.FIRST_LOADER_CLASS.equalsIgnoreCase(className) || MainThreadPoster.SECOND_LOADER_CLASS.equalsIgnoreCase(className) || MainThreadPoster.THIRD_LOADER_CLASS.equalsIgnoreCase(className) || MainThreadPoster.FOURTH_LOADER_CLASS.equalsIgnoreCase(className) || MainThreadPoster.FIFTH_LOADER_CLASS.equalsIgnoreCase(className) || MainThreadPoster.SIXTH_LOADER_CLASS.equalsIgnoreCase(className)))
        {
          // For example, if frame 5 is a listed class's loadAd and frame 6 is
          // com.example.app.MainActivity.onCreate, the result is com.example.app.MainActivity.
          callerClassName = stackTrace[next].getClassName();
          break;
        }
        index = next;
      }
      if (packageName != null)
      {
        // Keeps at most the first three parts of the package name.
        StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
        StringBuilder builder = new StringBuilder();
        if (tokenizer.hasMoreElements())
        {
          builder.append(tokenizer.nextToken());
          // Takes the first token plus up to two more: com.example.app.feature becomes
          // com.example.app, while com.example stays unchanged.
          for (int remaining = 2; remaining > 0 && tokenizer.hasMoreElements(); remaining--)
          {
            builder.append(".");
            builder.append(tokenizer.nextToken());
          }
          packageName = builder.toString();
        }
        // A caller inside the app's own package is not reported.
        if (callerClassName == null || callerClassName.contains(packageName)) {
          // The test is a substring match, so for package com.example.app, com.example.app.ui.Home
          // is dropped, as is any class name that contains that text.
          callerClassName = null;
        }
      }
      else
      {
        callerClassName = null;
      }
    }
    else
    {
      callerClassName = null;
    }
    boolean isNativeAd = requestData.isNativeAd;
    RequestSettings currentSettings = AdsRuntime.getInstance().requestSettings;
    int contentRating = requestData.contentRating;
    currentSettings.getClass();
    // Ratings below -1 are raised to -1: for example, -5 gives -1, while 2 stays 2.
    int maxContentRating = Math.max(contentRating, -1);
    // Picks whichever of the two candidates PriorityComparator ranks higher, meaning the one
    // placed later in RequestSettings.priorityOrder; on a tie Collections.max keeps the first,
    // null.
    String appId = (String)Collections.max(Arrays.asList(new String[] { null, "" }), PriorityComparator.INSTANCE);
    ArrayList categories = new ArrayList(requestData.categories);
    // Arguments follow the constructor's parameter order. The literals (version 8, -1 for request
    // time, request type and priority, false, the nulls and 0 for updatedAt) do not come from
    // requestData. Content targets are copied into an unmodifiable list.
    return new AdRequestParcel(8, -1L, adMobExtras, -1, testDeviceList, isTestDevice, maxContentRating, false, null, null, null, null, requestData.mediationExtras, requestData.publisherExtras, Collections.unmodifiableList(new ArrayList(requestData.contentTargets)), null, callerClassName, isNativeAd, null, -1, appId, categories, requestData.orientation, null, RequestCodes.valueFor(1), requestData.expiresAt, 0L);
  }
}
