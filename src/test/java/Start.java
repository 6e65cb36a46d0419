/*
 * Runs the app under Robolectric as a command. It points BASE_URL at a StubApiServer, launches
 * MainActivity, and then, for each id name in the taps property, clicks that view and prints every
 * intent that was started. When an intent names an activity, the run switches to that activity;
 * after each step it prints the visible texts. Finally it draws the last screen's decor view into
 * a bitmap and writes it as a PNG before stopping the server.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hotstar.guideapp.MainActivity;
import hotstar.guideapp.Utils.GlobalRetro;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, no part of the test run: the app under Robolectric against the stub API
 * server. It taps the views named in -Dtaps, prints what each tap opened and the texts on screen,
 * and saves the last screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        StubApiServer server = new StubApiServer(Paths.get(System.getProperty("data", "stubs/server/data.json")), 0);
        GlobalRetro.BASE_URL = server.url();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The leading comma adds an empty first name, so the start screen is printed before any
        // tap; e.g. taps=more gives "" and "more". With no taps, "," splits into no elements at
        // all, so only the PNG is written.
        for (String name : ("," + System.getProperty("taps", "")).split(",")) {
            if (!name.isEmpty()) {
                screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName())).performClick();
                settle();
                // getNextStartedActivity removes the intent it returns, so each one is reported
                // once.
                Intent next = shadowOf(screen).getNextStartedActivity();
                System.out.println("tap " + name);
                // Following EXTRA_INTENT makes a chooser print both itself and the intent it
                // wraps.
                for (Intent shown = next; shown != null; shown = shown.getParcelableExtra(Intent.EXTRA_INTENT)) {
                    System.out.println("  opened " + shown + " " + shown.getExtras());
                }
                // Implicit intents, such as a browser view, name no component and leave the run on
                // the current screen.
                if (next != null && next.getComponent() != null) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            }
            settle();
            System.out.println("screen " + screen.getLocalClassName());
            texts(screen.getWindow().getDecorView());
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        server.stop();
    }

    /** Lets server answers and ad callbacks arrive. */
    private static void settle() throws InterruptedException {
        // 100 rounds of idling the main looper with 10 ms sleeps give network threads about a
        // second to post their callbacks.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void texts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
