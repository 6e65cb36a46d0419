package hotstar.guideapp;

import android.app.Activity;

/**
 * Language screen that the start button opens. It shows its title only.
 */
public class LangaugeStartActivity extends Activity {
}
