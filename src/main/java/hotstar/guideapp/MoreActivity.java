/*
 * Shows a full-screen page and hands two layout views to MyAppLink helpers: LoopingViewPager gets
 * the pager, and Loadlist_Apps_Vartical gets a vertical list, each with a second view and the
 * activity context.
 */
package hotstar.guideapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.hotstarnew.R;

import hotstar.guideapp.Adapter.MyAppLink;

public class MoreActivity extends Activity {

    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each helper call receives a target view, a second view found by id, and the context.
        MyAppLink.LoopingViewPager(context,findViewById(R.id.viewpager),findViewById(R.id.pro1));
        MyAppLink.Loadlist_Apps_Vartical(context,findViewById(R.id.moreappdata1),findViewById(R.id.pro));
    }
}
