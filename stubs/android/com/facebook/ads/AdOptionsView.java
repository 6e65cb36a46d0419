package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for Facebook's ad SDK (not served here). */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, Ad ad, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
