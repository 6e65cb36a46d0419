/*
 * Drives MainActivity and MoreActivity under Robolectric against a MockWebServer whose dispatcher
 * answers by request path. The ad-id answer comes from the adsAnswer field, which each test sets
 * before launching. setUp points BASE_URL at the server and clears the static ad ids, so a test
 * sees only what its own launches set. launch, tap and openMore wrap the common steps, offline
 * removes the active network, and waitFor idles the main looper until a condition holds or fails
 * the test.
 */
package hotstar.guideapp;

import static hotstar.guideapp.MainActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hotstarnew.R;

import hotstar.guideapp.Utils.GlobalRetro;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** The JSON keys of the ids, in MainActivity's order. */
    private static final List<String> KEYS = Arrays.asList("fb_banner", "fb_native_banner_one", "fb_native_banner_two",
            "fb_interstitial_one", "fb_interstitial_two", "fb_native_one", "fb_native_two", "google_appid",
            "google_banner", "google_interstitial", "google_native", "google_reward_video", "startapp_id", "extra_visibility");
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * The default answer has a non-success status, so the ids stay null; an empty string switches
     * every path to status 500.
     */
    private String adsAnswer = "{\"status\":\"error\"}";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The ad-id path for package com.hotstarnew gets adsAnswer, /apps gets three apps
                // A, B and C, and any other path, such as the counter, gets a success counter
                // body; an empty adsAnswer makes all of them answer 500.
                return new MockResponse().setResponseCode(adsAnswer.isEmpty() ? 500 : 200).setBody(request.getPath().equals("/myads?package=com.hotstarnew") ? adsAnswer
                        : request.getPath().equals("/apps") ? "[{\"app_name\":\"A\",\"app_package\":\"a\"},{\"app_name\":\"B\","
                        + "\"app_package\":\"b\"},{\"app_name\":\"C\",\"app_package\":\"c\"}]" : "{\"data\":{\"status\":\"success\"}}");
            }
        });
        GlobalRetro.BASE_URL = server.url("/").toString();
        AdsId_1 = AdsId_2_1 = AdsId_2_2 = AdsId_3_1 = AdsId_3_2 = AdsId_4_1 = AdsId_4_2 = AdsId_5 = AdsId_6 = AdsId_7 = AdsId_8 = AdsId_9 = AdsId_10 = AdsId_11 = null;
    }

    private static List<String> ids() {
        return Arrays.asList(AdsId_1, AdsId_2_1, AdsId_2_2, AdsId_3_1, AdsId_3_2, AdsId_4_1, AdsId_4_2, AdsId_5,
                AdsId_6, AdsId_7, AdsId_8, AdsId_9, AdsId_10, AdsId_11);
    }

    /** A "success" answer whose ids are their own keys, or empty for the keys given. */
    private void serveAds(String... blank) {
        // The dummy "x" entry lets every key after it start with a comma, and Gson skips it
        // because Data has no x field. E.g. serveAds("google_banner") sends "google_banner":"" and
        // every other key with itself as its value.
        StringBuilder json = new StringBuilder("{\"status\":\"success\",\"data\":{\"x\":\"\"");
        for (String key : KEYS) {
            json.append(",\"").append(key).append("\":\"").append(Arrays.asList(blank).contains(key) ? "" : key).append('"');
        }
        adsAnswer = json + "}}";
    }

    private static void offline() {
        // With no active network, Pereferences.isNetworkAvailable returns false.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of 10 ms, about ten seconds; if the condition still does not
        // hold, the assertion fails the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Launches MainActivity and, online, waits until the ad-id call has dismissed the loading dialog. */
    private static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Holds at once when no dialog was shown, as when offline.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void onlineStartTakesIdsOnlyFromSuccessAndToastsWhenServerIsDown() throws Exception {
        launch();
        assertEquals(Collections.nCopies(14, null), ids());
        // Every request now answers 500, and this launch must still finish.
        adsAnswer = "";
        launch();

        serveAds();
        MainActivity activity = launch();
        assertEquals(KEYS, ids());
        // The native banner stub titles itself with its placement id, so this shows that
        // fb_native_banner_one reached the ad.
        assertEquals("Facebook native banner fb_native_banner_one", text(activity.findViewById(R.id.native_ad_title)));

        // With the server gone the ad-id request fails, and the launch shows the toast.
        server.shutdown();
        launch();
        assertEquals("Slow Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerChainFallsBackToGoogleThenStartApp() throws Exception {
        // The blank Facebook id makes the stub report an error, so its container is hidden and the
        // Google banner takes over.
        serveAds("fb_native_banner_one");
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.native_banner_ad_container).getVisibility());
        ViewGroup google = activity.findViewById(R.id.gBannerAds);
        assertEquals(View.VISIBLE, google.getVisibility());
        assertEquals("Google banner google_banner", text(google.getChildAt(0)));

        // Blanking the Google and StartApp ids too moves the banner to the StartApp view, whose
        // text comes from the Banner stub and StartAppSDK.appId.
        serveAds("fb_native_banner_one", "google_banner", "startapp_id");
        activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.gBannerAds).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner).getVisibility());
        assertEquals("StartApp banner 000000000", text(activity.findViewById(R.id.startAppBanner)));
    }

    @Test
    public void offlineStartSetsBlankIdsAndCallsNoServer() throws Exception {
        // With install_pref_infius already true, the test expects no request at all, unlike
        // onlyFirstLaunchCountsTheDownload, which launches without it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.hotstarnew", 0).edit().putBoolean("install_pref_infius", true).commit();
        offline();
        launch();
        // Offline, each id is a single space rather than null.
        assertEquals(Collections.nCopies(14, " "), ids());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void onlyFirstLaunchCountsTheDownload() throws Exception {
        offline();
        launch();
        // Without the stored flag, the first launch sends one request, the counter call, even
        // offline.
        waitFor(() -> server.getRequestCount() == 1);
        launch();
        // A fixed pause gives a second request time to arrive before the count is checked.
        Thread.sleep(200);
        assertEquals(1, server.getRequestCount());
        assertEquals("/counter?package=com.hotstarnew", server.takeRequest().getPath());
    }

    @Test
    public void onlineStartTapAlwaysOpensLanguageScreen() throws Exception {
        // The three setups are: all ids; no Facebook interstitial; and neither a Facebook nor a
        // Google interstitial.
        for (String[] blank : new String[][]{{}, {"fb_interstitial_one"}, {"fb_interstitial_one", "google_interstitial"}}) {
            serveAds(blank);
            MainActivity activity = launch();
            int dialogs = ShadowDialog.getShownDialogs().size();
            // Each of the 60 taps must start the language screen and leave no dialog showing.
            for (int i = 0; i < 60; i++) {
                assertEquals(LangaugeStartActivity.class.getName(), tap(activity, R.id.ll_start).getComponent().getClassName());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
            assertTrue(ShadowDialog.getShownDialogs().size() > dialogs);
        }
    }

    @Test
    public void offlineStartTapOpensLanguageScreen() throws Exception {
        offline();
        Intent next = tap(launch(), R.id.ll_start);
        assertEquals("Language", Robolectric.buildActivity(LangaugeStartActivity.class, next).setup().get().getTitle());
    }

    @Test
    public void shareOffersStoreLink() throws Exception {
        offline();
        Intent chooser = tap(launch(), R.id.llshare);
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Joined into one string so that a single assertion shows action, type, subject and text
        // together.
        assertEquals(Intent.ACTION_SEND + " text/plain Stream Guide " + STORE + "com.hotstarnew", send.getAction() + " "
                + send.getType() + " " + send.getStringExtra(Intent.EXTRA_SUBJECT) + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensPage() throws Exception {
        offline();
        Intent view = tap(launch(), R.id.llprivacy);
        assertEquals(Intent.ACTION_VIEW + " https://appmaker.example/privacy.html", view.getAction() + " " + view.getDataString());
    }

    /** Opens the more screen and waits until both progress bars are gone. */
    private static Activity openMore() throws InterruptedException {
        offline();
        // The more screen is built from the intent the more tap started; being offline does not
        // stop its app-list calls.
        Activity more = Robolectric.buildActivity(MoreActivity.class, tap(launch(), R.id.more)).setup().get();
        assertNotEquals(0, more.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // pro and pro1 are hidden when their app-list callbacks run, on success or failure.
        waitFor(() -> !more.findViewById(R.id.pro).isShown() && !more.findViewById(R.id.pro1).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    @Test
    public void moreScreenShowsAppsInPagerAndList() throws Exception {
        Activity more = openMore();
        ViewPager pager = more.findViewById(R.id.viewpager);
        ViewGroup list = more.findViewById(R.id.moreappdata1);
        for (int i = 0; i < 3; i++) {
            // instantiateItem is called directly, so page i is checked without scrolling.
            assertEquals("ABC".substring(i, i + 1), text((View) pager.getAdapter().instantiateItem(pager, i)));
            assertEquals("ABC".substring(i, i + 1), text(list.getChildAt(i)));
        }
        pager.setCurrentItem(2);
        // The pager stub moves on every 3000 ms and wraps: from page 2 of 3, (2 + 1) % 3 gives 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, pager.getCurrentItem());

        list.getChildAt(1).performClick();
        // Row 1 is app B, so the store link ends in its package b.
        assertEquals(STORE + "b", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreScreenWithServerDownToasts() throws Exception {
        // Both app-list calls fail, hide their bars and show the toast.
        server.shutdown();
        openMore();
        assertEquals("Slow Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
