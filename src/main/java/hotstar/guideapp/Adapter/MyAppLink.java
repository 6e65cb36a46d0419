/*
 * Fetches the list of other apps from the API and shows it either in an auto-advancing pager or in
 * a vertical RecyclerView. Both public methods hand loadApps a consumer that installs an adapter
 * once the answer arrives. Each adapter renders every App through bind into a plain TextView that
 * opens the app's store page when tapped. The progress bar is hidden whether the request succeeds
 * or fails.
 */
package hotstar.guideapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import hotstar.guideapp.Pojo.MoreApps.App;
import hotstar.guideapp.Utils.GlobalRetro;

import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the maker's other apps from the server into a looping pager or a vertical list. A tap on
 * an app opens its store page.
 */
public class MyAppLink {

    public static void LoopingViewPager(Context context, com.asksira.loopingviewpager.LoopingViewPager viewPager, ProgressBar progressBar) {
        // Each call sends its own request, and the adapter is only set later from the callback on
        // the main thread, so the pager stays empty until the answer comes.
        loadApps(context, progressBar, apps -> viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(context);
                bind(page, apps.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        }));
    }

    public static void Loadlist_Apps_Vartical(Context context, RecyclerView recyclerView, ProgressBar progressBar) {
        loadApps(context, progressBar, apps -> {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // ViewHolder is abstract, hence the empty anonymous subclass; the item is a
                    // bare TextView that bind refills on every bind, replacing the click listener
                    // of a recycled view.
                    return new RecyclerView.ViewHolder(new TextView(context)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    bind((TextView) holder.itemView, apps.get(position));
                }

                @Override
                public int getItemCount() {
                    return apps.size();
                }
            });
        });
    }

    private static void loadApps(Context context, ProgressBar progressBar, Consumer<List<App>> show) {
        GlobalRetro.initRetrofit(context).doMoreApps_URL_Data().enqueue(new Callback<List<App>>() {
            @Override
            public void onResponse(@NonNull Call<List<App>> call, @NonNull Response<List<App>> response) {
                // Hidden before the body check, so a null body still ends the loading state.
                progressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx answer; then no adapter is set and no
                // toast appears.
                if (response.body() != null) {
                    show.accept(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<App>> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                GlobalRetro.showToast(context, "Slow Internet Connection");
            }
        });
    }

    private static void bind(TextView view, App app) {
        view.setText(app.getApp_name());
        view.setTextSize(20);
        view.setPadding(32, 32, 32, 32);
        // The link is the fixed store prefix plus the package, e.g. package "b" gives
        // ...details?id=b; the activity is started from the tapped view's context.
        view.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getApp_package()))));
    }
}
