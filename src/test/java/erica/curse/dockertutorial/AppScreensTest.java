/*
 * Drives the splash, list and detail screens under Robolectric, advancing the main looper by hand
 * so that delayed work runs only when a test moves the clock. The online checks cover the splash
 * hand-off at exactly 2000 ms, the grid's titles and banner, and the tapped position passed on as
 * the "position" extra. The offline checks first call goOffline, which clears the active network
 * on the application's shadow ConnectivityManager, so it must run before any activity is built.
 * Each screen then shows only a "No Connection" dialog, whose buttons retry or exit.
 */
package erica.curse.dockertutorial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    @Test
    public void splashOpensTheListAfterTwoSecondsAndFinishes() {
        // Only create() runs here, and that must be enough for the screen to set its layout and
        // schedule the hand-off.
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).create().get();
        // One child under content means a layout was set; offline the count is 0, as the offline
        // test checks.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // 1999 ms is one short of the delay, so no activity may have started yet and the splash
        // may not be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 1 ms brings the clock to 2000 ms, the moment when the list must start and the
        // splash must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(TutorialList.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void listShowsEveryTitleWithABannerAndOpensTheTappedTutorial() {
        TutorialList list = Robolectric.buildActivity(TutorialList.class).setup().get();
        GridView grid = list.findViewById(R.id.lsttutoriallist);
        String[] titles = list.getResources().getStringArray(R.array.tutoriallist);
        // Pins the list at 31 titles, positions 0 to 30; the detail tests treat 31 as out of
        // range.
        assertEquals(31, titles.length);
        String[] shown = new String[grid.getCount()];
        for (int i = 0; i < shown.length; i++) {
            // A null convertView makes the adapter build a fresh row each time, and each row is
            // expected to be a TextView whose text is its title.
            shown[i] = ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString();
        }
        assertArrayEquals(titles, shown);
        LinearLayout banner = list.findViewById(R.id.banner_container);
        // The ad banner is expected as the first child of the banner container.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // No row view is passed, so the listener must rely on the position alone, and 12 must
        // reach the detail screen unchanged.
        grid.performItemClick(null, 12, grid.getItemIdAtPosition(12));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(Tutorial_Detail.class.getName(), started.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from position 0.
        assertEquals(12, started.getIntExtra("position", -1));
    }

    @Test
    public void offlineScreensShowOnlyTheNoConnectionDialog() {
        goOffline();
        for (Class<? extends Activity> screen :
                List.of(Splash_Screen.class, TutorialList.class, Tutorial_Detail.class)) {
            // setup() runs through resume, so any connectivity check made while the screen starts
            // has already happened.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            assertEquals(0, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No Connection", shadowOf(dialog).getTitle().toString());
            // A back press must leave the dialog showing, so the dialog cannot be cancelable.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            // 2000 ms covers the splash delay; nothing may start, so offline the splash must not
            // schedule its hand-off.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            // Closing the dialog and taking the screen through destroy leaves no window or
            // activity open before the next screen is built.
            dialog.dismiss();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void retryWaitsForAConnectionThenReopensTheScreenAndExitFinishes() {
        // Keeps the original network so it can be restored later in this test.
        NetworkInfo online = goOffline();
        TutorialList list = Robolectric.buildActivity(TutorialList.class).setup().get();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();

        // Retry while still offline must put up a new dialog rather than reopen or finish the
        // screen.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(list.isFinishing());

        // Exit on the second dialog must finish the list.
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());

        // Built while still offline, so its no-connection dialog becomes the latest one.
        Tutorial_Detail detail = Robolectric.buildActivity(Tutorial_Detail.class,
                new Intent(RuntimeEnvironment.getApplication(), Tutorial_Detail.class)
                        .putExtra("position", 12)).setup().get();
        // Restoring the network before Retry lets the recheck find a connection.
        connectivity().setActiveNetworkInfo(online);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry while online must restart the same screen with its extras kept, here position 12,
        // and finish the old instance.
        Intent reopened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Tutorial_Detail.class.getName(), reopened.getComponent().getClassName());
        assertEquals(12, reopened.getIntExtra("position", -1));
        assertTrue(detail.isFinishing());
    }

    /** Drops the active network and hands back the one that was active. */
    private static NetworkInfo goOffline() {
        // Read before clearing so that the caller can put it back; if no network was active this
        // is null, and restoring it keeps the device offline.
        NetworkInfo online = connectivityManager().getActiveNetworkInfo();
        connectivity().setActiveNetworkInfo(null);
        return online;
    }

    private static ShadowConnectivityManager connectivity() {
        // Both helpers reach the single ConnectivityManager of the test application, so a change
        // made here is seen by every activity built later in the same test.
        return shadowOf(connectivityManager());
    }

    private static ConnectivityManager connectivityManager() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
