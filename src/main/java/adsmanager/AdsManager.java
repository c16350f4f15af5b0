package adsmanager;

import adloader.AdLoader;

/**
 * The seven ad loaders of the app (native ads of the main screen and of the settings screens).
 * instance is set while they are in use and cleared when the main screen is destroyed.
 */
public final class AdsManager {
    public static AdsManager instance;

    public final AdLoader firstLoader;
    public final AdLoader secondLoader;
    public final AdLoader thirdLoader;
    public final AdLoader fourthLoader;
    public final AdLoader fifthLoader;
    public final AdLoader sixthLoader;
    public final AdLoader seventhLoader;

    public AdsManager(AdLoader firstLoader, AdLoader secondLoader, AdLoader thirdLoader, AdLoader fourthLoader,
                      AdLoader fifthLoader, AdLoader sixthLoader, AdLoader seventhLoader) {
        this.firstLoader = firstLoader;
        this.secondLoader = secondLoader;
        this.thirdLoader = thirdLoader;
        this.fourthLoader = fourthLoader;
        this.fifthLoader = fifthLoader;
        this.sixthLoader = sixthLoader;
        this.seventhLoader = seventhLoader;
    }
}
