/*
 * Builds a new Retrofit client on every initRetrofit call from the current BASE_URL, so a change
 * to BASE_URL affects only clients made afterwards. Answers are parsed with Gson, and callbacks
 * are posted to the main looper, so callers may touch views inside them.
 */
package hotstar.guideapp.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import hotstar.guideapp.Pojo.Counter.Counter;
import hotstar.guideapp.Pojo.MoreApps.App;
import hotstar.guideapp.Pojo.MyADS.MyAds;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The maker's API server, reached through Retrofit. Callbacks run on the main thread.
 */
public class GlobalRetro {

    /** The server's base address: the one setting that runs and tests point elsewhere. */
    public static String BASE_URL = "https://appmaker.example/";

    /**
     * Each call is a GET relative to BASE_URL; e.g. doCounter_URL_Data("com.hotstarnew") requests
     * counter?package=com.hotstarnew.
     */
    public interface ApiService {
        @GET("myads")
        Call<MyAds> doMyAds_URL_Data(@Query("package") String packageName);

        @GET("counter")
        Call<Counter> doCounter_URL_Data(@Query("package") String packageName);

        @GET("apps")
        Call<List<App>> doMoreApps_URL_Data();
    }

    public static ApiService initRetrofit(Context context) {
        // Retrofit rejects a base URL whose path does not end in a slash, which is why the tests
        // pass server.url("/").
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
