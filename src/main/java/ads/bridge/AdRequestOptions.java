/*
 * Holds the settings for an ad request and serves four of them through the MediationConfig
 * getters. The constructor stores most arguments as given. It splits the customOptions list into
 * asset names and named boolean flags. All fields are final, so that split happens once, at
 * construction.
 */
package ads.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import mediation.MediationConfig;

public final class AdRequestOptions implements MediationConfig {
    public final int adChoicesPlacement;
    public final ArrayList customAssetNames;
    public final HashMap customBooleanFlags;
    public final Set keywords;
    public final boolean requestMultipleImages;
    public final boolean testMode;
    public final VideoOptions videoOptions;

    public AdRequestOptions(HashSet keywords, boolean testMode, int adChoicesPlacement, VideoOptions videoOptions, ArrayList customOptions, boolean requestMultipleImages) {
        // The keywords set is stored by reference, so getKeywords returns the caller's own set and
        // later changes to it show through.
        this.keywords = keywords;
        this.testMode = testMode;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.requestMultipleImages = requestMultipleImages;
        this.customAssetNames = new ArrayList();
        this.customBooleanFlags = new HashMap();
        // Entries "custom:<name>:<true|false>" become boolean flags; all other entries are asset names.
        if (customOptions != null) {
            Iterator it = customOptions.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str.startsWith("custom:")) {
                    // With limit 3, any further colons stay in the value. "custom:autoplay:true"
                    // stores autoplay=TRUE. "custom:a:b:true" gives the value "b:true", and
                    // "custom:x" gives only two parts; both are dropped.
                    String[] split = str.split(":", 3);
                    if (split.length == 3) {
                        String str2 = split[2];
                        Boolean bool = null;
                        if ("true".equals(str2)) {
                            bool = Boolean.TRUE;
                        } else if ("false".equals(str2)) {
                            bool = Boolean.FALSE;
                        }
                        // Values other than an exact lowercase true or false are skipped, and a
                        // repeated name keeps its last valid value.
                        if (bool != null) {
                            this.customBooleanFlags.put(split[1], bool);
                        }
                    }
                } else {
                    // The prefix match is case-sensitive, so "Custom:x:true" is kept as an asset
                    // name.
                    this.customAssetNames.add(str);
                }
            }
        }
    }

    @Override
    public final int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    @Override
    public final Set getKeywords() {
        return this.keywords;
    }

    @Override
    public final boolean isRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    @Override
    public final boolean isTestMode() {
        return this.testMode;
    }
}
