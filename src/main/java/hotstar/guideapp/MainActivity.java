/*
 * Runs the launch screen, which loads ad settings and routes the user to other screens. When
 * online, onCreate shows a loading dialog and fetches ad unit ids for this package, storing them
 * in public static fields; when offline, every id becomes a single space. On the first launch it
 * also sends a download counter request once. After a successful reply it initialises the StartApp
 * SDK and starts a banner fallback chain: a Facebook native banner, then a Google banner, then the
 * StartApp banner view. The start button opens the language screen, and about one tap in five
 * first tries a Facebook interstitial with a Google interstitial as fallback.
 */
package hotstar.guideapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.hotstarnew.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import hotstar.guideapp.Pojo.Counter.Counter;
import hotstar.guideapp.Pojo.MyADS.Data;
import hotstar.guideapp.Pojo.MyADS.MyAds;
import hotstar.guideapp.Utils.GlobalRetro;
import hotstar.guideapp.Utils.Pereferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity {

    /**
     * Key of the boolean that marks this install as already seen, kept in the preferences file
     * named after the package.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    LinearLayout adContainer;
    private NativeAdLayout nativeAdLayout;
    InterstitialAd interstitialAd;
    /**
     * Ad unit ids filled from the server reply in doMyAds_URL_Data, or set to " " when offline;
     * being static, they outlive this activity instance.
     */
    public static String AdsId_1,AdsId_2_1,AdsId_2_2, AdsId_3_1, AdsId_3_2, AdsId_4_1, AdsId_4_2, AdsId_5, AdsId_6, AdsId_7, AdsId_8, AdsId_9, AdsId_10,AdsId_11;
    /**
     * Each successful ad reply appends its data object here, but only element 0 is ever read.
     */
    ArrayList<Data> dataArrayList = new ArrayList<>();
    /**
     * Set only on the online branch of onCreate, so it stays null when the device starts offline.
     */
    ProgressDialog progress;
    StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Pereferences.isNetworkAvailable()) {
            // This dialog is dismissed in doMyAds_URL_Data's callbacks, on any response or on
            // failure, or in onDestroy.
            progress = ProgressDialog.show(MainActivity.this, getString(R.string.app_name), getString(R.string.loader), true);
            doMyAds_URL_Data();
        } else {
            // Offline, no request is made, so each id is set to a single space instead of being
            // left null.
            AdsId_1 = AdsId_2_1 = AdsId_2_2 = AdsId_3_1 = AdsId_3_2 = AdsId_4_1 = AdsId_4_2 = AdsId_5 = AdsId_6 = AdsId_7 = AdsId_8 = AdsId_9 = AdsId_10 =AdsId_11= " ";
        }
        // checkNewInstall returns the stored flag and then sets it, so the counter runs once per
        // install. On the first launch the stored value is false, so it returns false and the
        // counter runs; on later launches it is true and the counter is skipped.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }

        findViewById(R.id.ll_start).setOnClickListener(view -> {
            Random rand = new Random();
            // nextInt(10) + 1 gives 1 to 10, and only 2 and 5 take the ad path, about 2 taps in
            // 10. For example, 5 shows an interstitial first, while 7 opens the language screen at
            // once.
            int randomNo = rand.nextInt(10) + 1;
            Log.d("randomNo", "" + randomNo);
            if (Pereferences.isNetworkAvailable()) {
                if (randomNo == 2 || randomNo == 5) {
                    // This local dialog shadows the progress field; it covers the ad load and is
                    // dismissed by whichever ad callback fires.
                    final ProgressDialog progress = ProgressDialog.show(MainActivity.this, getString(R.string.app_name), getString(R.string.ads_loader), true);
                    AdSettings.addTestDevice(getString(R.string.fb_TestDevice));
                    // The Facebook interstitial uses the first interstitial id; if it fails,
                    // onError tries a Google interstitial instead.
                    interstitialAd = new InterstitialAd(MainActivity.this, AdsId_3_1);
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            progress.dismiss();
                            // Interstitial ad displayed callback
                            Log.e("TAG", "Interstitial ad displayed.");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            progress.dismiss();
                            // Interstitial dismissed callback
                            Log.e("TAG", "Interstitial ad dismissed.");
                            // The language screen opens only after the user closes the ad, so it
                            // never appears while the ad is still showing.
                            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
                            Intent intent = new Intent(MainActivity.this, LangaugeStartActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                            // Fallback: a Google interstitial with AdsId_7 is shown as soon as it
                            // loads. Closing it or failing to load both open the language screen,
                            // so either outcome still ends there.
                            final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                            mInterstitialAd.setAdUnitId(AdsId_7);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    mInterstitialAd.show();
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    progress.dismiss();
                                    view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
                                    Intent intent = new Intent(MainActivity.this, LangaugeStartActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    progress.dismiss();
                                    view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
                                    Intent intent = new Intent(MainActivity.this, LangaugeStartActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            progress.dismiss();
                            // Interstitial ad is loaded and ready to be displayed
                            Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                            // show is called only when this same field object reports a loaded ad.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            progress.dismiss();
                            // Ad clicked callback
                            Log.d("TAG", "Interstitial ad clicked!");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            progress.dismiss();
                            // Ad impression logged callback
                            Log.d("TAG", "Interstitial ad impression logged!");
                        }
                    };

                    // load the ad
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                } else {
                    // Online, but the number was not 2 or 5, so the language screen opens with no
                    // ad.
                    view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
                    Intent intent = new Intent(MainActivity.this, LangaugeStartActivity.class);
                    startActivity(intent);
                }
            } else {
                // Offline, so no ad is attempted before navigating.
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
                Intent intent = new Intent(MainActivity.this, LangaugeStartActivity.class);
                startActivity(intent);
            }
        });


        findViewById(R.id.more).setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
            Intent intent = new Intent(MainActivity.this, MoreActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.llshare).setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            // The shared text is a store link built from getPackageName, so it follows the
            // installed app id.
            String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        });
        findViewById(R.id.llprivacy).setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://appmaker.example/privacy.html"));
            startActivity(i);
        });
    }

    private void doMyAds_URL_Data() {
        // Requests the ad configuration for this package. enqueue returns at once, so the
        // callbacks run after onCreate has finished.
        Call<MyAds> call = GlobalRetro.initRetrofit(this).doMyAds_URL_Data(getPackageName());
        call.enqueue(new Callback<MyAds>() {
            @Override
            public void onResponse(@NonNull Call<MyAds> call, @NonNull Response<MyAds> response) {
                Log.d("my", "" + response.body());
                // The dialog is dismissed before the body check, so it also closes when the body
                // is null.
                progress.dismiss();
                if (response.body() != null) {
                    // Only a "success" status copies the ids and starts the SDK and the banner
                    // chain; any other status leaves the static ids unchanged and loads no banner.
                    if (response.body().getStatus().equals("success")) {
                        // The ids are read from index 0, the first data object ever appended, not
                        // necessarily the one from this reply.
                        dataArrayList.add(response.body().getData());
                        AdsId_1 = dataArrayList.get(0).getFb_banner();
                        AdsId_2_1 = dataArrayList.get(0).getFb_native_banner_one();
                        AdsId_2_2 = dataArrayList.get(0).getFb_native_banner_two();
                        AdsId_3_1 = dataArrayList.get(0).getFb_interstitial_one();
                        AdsId_3_2 = dataArrayList.get(0).getFb_interstitial_two();
                        AdsId_4_1 = dataArrayList.get(0).getFb_native_one();
                        AdsId_4_2 = dataArrayList.get(0).getFb_native_two();
                        AdsId_5 = dataArrayList.get(0).getGoogle_appid();
                        AdsId_6 = dataArrayList.get(0).getGoogle_banner();
                        AdsId_7 = dataArrayList.get(0).getGoogle_interstitial();
                        AdsId_8 = dataArrayList.get(0).getGoogle_native();
                        AdsId_9 = dataArrayList.get(0).getGoogle_reward_video();
                        AdsId_10 = dataArrayList.get(0).getStartapp_id();
                        AdsId_11 = dataArrayList.get(0).getExtra_visibility();

                        // An empty StartApp id is not passed to init; the fixed literal on the
                        // next line is used instead.
                        if (AdsId_10.equals("")) {
                            StartAppSDK.init(MainActivity.this, "000000000", false);
                        } else {
                            StartAppSDK.init(MainActivity.this, AdsId_10, false);
                        }
                        // The SDK is initialised first, then the ad object is created and the
                        // StartApp splash ad is turned off.
                        startAppAd = new StartAppAd(MainActivity.this);
                        StartAppAd.disableSplash();

                        // The banner chain starts only once the ids are set, since it reads
                        // AdsId_2_1 and, on fallback, AdsId_6.
                        FB_NativeBannerAd();

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyAds> call, @NonNull Throwable t) {
                progress.dismiss();
                // A transport failure only shows a toast; the ids stay as they were and no banner
                // is requested.
                GlobalRetro.showToast(MainActivity.this, "Slow Internet Connection");
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The null check covers the offline start. Dismissing here avoids leaking the dialog
        // window if the activity ends before the reply arrives.
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    private boolean checkNewInstall() {
        // commit writes synchronously, so the flag is stored before this method returns and a
        // second call in the same run returns true.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        boolean res = prefs.getBoolean(INSTALL_PREF, false);
        if (!res) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return res;
    }

    /**
     * Calls doCounter_URL_Data off the main thread. Because that call only enqueues, the task
     * finishes before the reply arrives; the pre and post hooks add nothing beyond super.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            doCounter_URL_Data();
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void doCounter_URL_Data() {
        // Reports this package to the counter endpoint; the result is only logged.
        Call<Counter> call = GlobalRetro.initRetrofit(this).doCounter_URL_Data(getPackageName());
        call.enqueue(new Callback<Counter>() {
            @Override
            public void onResponse(@NonNull Call<Counter> call, @NonNull Response<Counter> response) {
                Log.d("my", "" + response.body());
                if (response.body() != null) {
                    // A non-null body is assumed to carry a non-null data object with a status.
                    if (response.body().getData().getStatus().equals("success")) {
                        Log.i("Response : ", "" + response.body().getData().getStatus());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Counter> call, @NonNull Throwable t) {
                // A failure shows the same toast as the ad id request does.
                GlobalRetro.showToast(MainActivity.this, "Slow Internet Connection");
            }
        });
    }

    /**
     * First step of the banner chain: a Facebook native banner with AdsId_2_1. On error the Google
     * banner is tried, and if that fails, the StartApp banner is shown.
     */
    private void FB_NativeBannerAd() {
        if (Pereferences.isNetworkAvailable()) {
            AdSettings.addTestDevice(getString(R.string.fb_TestDevice));
            // Instantiate a NativeBannerAd object.
            nativeBannerAd = new NativeBannerAd(this, AdsId_2_1);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    nativeAdLayout = findViewById(R.id.native_banner_ad_container);
                    nativeAdLayout.setVisibility(View.GONE);
                    adContainer = findViewById(R.id.gBannerAds);
                    adContainer.setVisibility(View.VISIBLE);
                    Google_NativeBannerAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    inflateAd(nativeBannerAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            // Request an ad
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else {
            // Offline, the Facebook container is hidden and no fallback is tried.
            nativeAdLayout = findViewById(R.id.native_banner_ad_container);
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The choices container is cleared before the options view is added at index 0, so it
        // holds exactly one options view.
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the media view is passed
        // separately for the icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    public void Google_NativeBannerAd() {
        if (Pereferences.isNetworkAvailable()) {
            // This is the container made visible by the Facebook onError path; a new AdView is
            // created and added to it.
            adContainer = findViewById(R.id.gBannerAds);
            AdView adView = new AdView(MainActivity.this);
            // Smart banner size with the Google banner id AdsId_6.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AdsId_6);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adContainer = findViewById(R.id.gBannerAds);
                    adContainer.setVisibility(View.GONE);
                    StartApp_NativeBannerAd();
                }
            });

            LinearLayout.LayoutParams adParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            adContainer.addView(adView, adParams);
        } else {
            adContainer = findViewById(R.id.gBannerAds);
            adContainer.setVisibility(View.GONE);
        }
    }

    public void StartApp_NativeBannerAd() {
        // Only makes the banner view already declared in the layout visible; this method starts no
        // load of its own.
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.setVisibility(View.VISIBLE);
    }
}
