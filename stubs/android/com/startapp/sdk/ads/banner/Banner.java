package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * Stand-in for StartApp's ad SDK (not served here). When shown, it is a plain
 * orange box naming the app id given to StartAppSDK.init.
 */
public class Banner extends TextView {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFBDDBE);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setVisibility(int visibility) {
        setText("StartApp banner " + StartAppSDK.appId);
        super.setVisibility(visibility);
    }
}
