package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for Facebook's ad SDK (not served here). */
public class NativeBannerAd extends Ad {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public void unregisterView() {
    }

    /**
     * Fixed text from the placement id; the real SDK gives the advertiser's name.
     */
    public String getAdvertiserName() {
        return "Facebook native banner " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context of " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }
}
