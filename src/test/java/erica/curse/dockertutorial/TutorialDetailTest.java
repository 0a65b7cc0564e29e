/*
 * Tests the detail screen's page loading, the options menu it shares with the list screen, and its
 * banner and interstitial ads. The helpers build a detail screen for a position, read the last URL
 * its WebView loaded, read an asset as UTF-8 text, play a menu item through a RoboMenu and return
 * the intent it started, and search the logs under the Tutorial_Detail tag. Each test builds fresh
 * activities, and select takes the started intent off the queue, so one check never sees another's
 * intent.
 */
package erica.curse.dockertutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TutorialDetailTest {
    /**
     * The application id that the store links are expected to carry.
     */
    private static final String PACKAGE = "com.example.dockertutorial";
    /**
     * The exact flags every store intent must have: no history, a new document and a task of its
     * own.
     */
    private static final int STORE_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

    @Test
    public void eachPositionLoadsItsOwnPageCarryingItsTitle() throws IOException {
        // With no position extra, the screen is expected to load page 00, the same page as
        // position 0.
        Tutorial_Detail plain = Robolectric.buildActivity(Tutorial_Detail.class).setup().get();
        assertEquals("file:///android_asset/00.html", loadedUrl(plain));
        String[] titles = plain.getResources().getStringArray(R.array.tutoriallist);
        for (int i = 0; i < titles.length; i++) {
            // Positions map to two-digit asset names, so 7 gives 07.html and 30 gives 30.html.
            String page = String.format("%02d.html", i);
            assertEquals("file:///android_asset/" + page, loadedUrl(open(i)));
            // Each page must carry its own title as its heading, taken from the same array the
            // list shows; the page name serves as the failure message.
            assertTrue(page, asset(plain, page).contains("<h1>" + titles[i] + "</h1>"));
        }
        // 31 is one past the last title, so no page may load, and getLastLoadedUrl then gives
        // null.
        assertNull(loadedUrl(open(31)));
    }

    @Test
    public void privacyPolicyOpensFromBothScreens() throws IOException {
        // Both screens are built before the loop starts: the list from a plain launch, and the
        // detail at position 3.
        for (Activity screen : List.of(
                Robolectric.buildActivity(TutorialList.class).setup().get(), open(3))) {
            Intent started = select(screen, R.id.mnuplocy);
            assertEquals(Tutorial_Detail.class.getName(), started.getComponent().getClassName());
            // Feeding the started intent to a new detail screen shows which page the menu item
            // leads to.
            Tutorial_Detail policy = Robolectric.buildActivity(Tutorial_Detail.class, started).setup().get();
            assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(policy));
            assertTrue(asset(policy, "privacy_policy.html").contains("Privacy Policy"));
        }
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        Intent chooser = select(open(0), R.id.mnushare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Share this App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is fixed; any text before the newline is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("\nhttps://play.google.com/store/apps/details?id=" + PACKAGE));
    }

    @Test
    public void moreAppsOpensThePublisherSearchInItsOwnTask() {
        Intent view = select(Robolectric.buildActivity(TutorialList.class).setup().get(), R.id.mnuview);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The space after pub: stays unencoded in the data string.
        assertEquals("https://play.google.com/store/search?q=pub:Sample Publisher", view.getDataString());
        assertEquals(STORE_FLAGS, view.getFlags());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebListing() {
        // By default Robolectric records a started intent even when nothing resolves it, so the
        // market link is captured here.
        Intent market = select(open(0), R.id.mnurate);
        assertEquals("market://details?id=" + PACKAGE, market.getDataString());
        assertEquals(STORE_FLAGS, market.getFlags());

        // No store app: only a browser handles the web listing.
        Tutorial_Detail detail = open(0);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing can handle throws
        // ActivityNotFoundException, so the market link fails and only the http listing, which the
        // browser entry resolves, can start.
        shadowOf(detail.getApplication()).checkActivities(true);
        // filterEquals compares action, data, type, class and categories but not flags or extras,
        // so the fallback's flags are left unchecked.
        assertTrue(web.filterEquals(select(detail, R.id.mnurate)));
    }

    @Test
    public void detailShowsABannerAndTheInterstitialWhenLeft() {
        // Clears earlier log entries so that only this screen's messages are searched.
        ShadowLog.clear();
        ActivityController<Tutorial_Detail> controller =
                Robolectric.buildActivity(Tutorial_Detail.class).setup();
        LinearLayout banner = controller.get().findViewById(R.id.banner_container1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertFalse(logged("Interstitial ad displayed."));

        // Leaving the screen must show the interstitial.
        controller.pause().stop();
        assertTrue(logged("Interstitial ad displayed."));
        ShadowLog.clear();
        // The stub's show() does nothing after one display until loadAd runs again, so a second
        // stop may log nothing unless the ad is reloaded.
        controller.restart().stop();
        assertFalse(logged("Interstitial ad displayed."));
        controller.destroy();
    }

    private static Tutorial_Detail open(int position) {
        // The intent has no component; buildActivity fills it in for Tutorial_Detail.
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(Tutorial_Detail.class, intent).setup().get();
    }

    private static String loadedUrl(Tutorial_Detail detail) {
        // Null when the WebView has loaded nothing.
        return shadowOf((WebView) detail.findViewById(R.id.webviewdetail)).getLastLoadedUrl();
    }

    private static String asset(Activity activity, String name) throws IOException {
        try (InputStream in = activity.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Picks a menu item from the screen's inflated menu and returns the activity it started. */
    private static Intent select(Activity screen, int itemId) {
        RoboMenu menu = new RoboMenu(screen);
        // Inflating into a RoboMenu and selecting by id calls the screen's own menu handlers
        // without a toolbar or window; an id the menu lacks gives a null item.
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(itemId));
        // Takes the intent off the started-activity queue, so a second call returns the next
        // intent or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static boolean logged(String message) {
        // Only exact message matches count.
        return ShadowLog.getLogsForTag("Tutorial_Detail").stream().anyMatch(log -> log.msg.equals(message));
    }
}
