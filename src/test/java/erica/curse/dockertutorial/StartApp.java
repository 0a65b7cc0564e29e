/*
 * Runs the launch chain to its end and prints the last screen with its grid titles.
 */
package erica.curse.dockertutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, for the README's start command (not in the default test run): starts the
 * manifest's launcher activity, follows each activity it starts, lets the splash delay pass, and
 * prints the screen then in front with the titles in its grid.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, in which case the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // Each round builds the screen named by the last started intent; the chain ends when a
        // screen starts nothing within 2000 ms.
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(screen, intent).setup().get();
            // 2000 ms is enough for the splash, whose hand-off fires at exactly that delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            intent = shadowOf(front).getNextStartedActivity();
        }
        System.out.println("Screen: " + front.getClass().getSimpleName());
        // Null on a screen without the tutorial grid, which leaves the loop printing nothing.
        GridView grid = front.findViewById(R.id.lsttutoriallist);
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            System.out.println(i + ". " + grid.getItemAtPosition(i));
        }
    }
}
