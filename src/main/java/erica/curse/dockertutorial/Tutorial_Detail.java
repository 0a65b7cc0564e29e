/*
 * Shows one tutorial page from the app's bundled HTML assets in a WebView, chosen by the integer
 * position extra, along with a banner ad and an interstitial ad. onCreate checks connectivity
 * first. On success it sets the layout, creates and loads both ads in allocatememory, and loads
 * the page in checkPosition. The interstitial is only loaded here; it is shown from onStop if the
 * screen stops while an ad is ready. The options menu repeats the list screen's menu, so its
 * privacy item opens a new instance of this same activity with position 100.
 */
package erica.curse.dockertutorial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Tutorial_Detail extends AppCompatActivity {

    Context context=this;
    Intent myIntent,shareIntent;
    WebView webviewdetail;
    private InterstitialAd interstitialAd;
    private final String TAG = Tutorial_Detail.class.getSimpleName();
    CheckInternet chk;
    AdView adView;
    public static boolean isAdLoadedOnce =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chk=new CheckInternet();
        // The ad SDK is initialized before allocatememory creates the ad objects.
        AudienceNetworkAds.initialize(this);

        // Locks the screen to portrait before any layout is set, whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When offline, no layout or ads are set up. interstitialAd and adView stay null, which
        // is why onStop and onDestroy check them.
        if (!chk.isConnected(context)) {
            chk.buildDialog(context).show();
        }else {
            setContentView(R.layout.activity_tutorial__detail);
            // setContentView must come first, because allocatememory adds the banner to
            // banner_container1 and checkPosition finds webviewdetail, and both are in this
            // layout.
            allocatememory();
            loadADS();
            checkPosition();
        }
    }

    private void allocatememory() {

        // Both ads take their placement ids from string resources; the banner uses the same
        // BannerID as the list screen.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fullscreenId));
        adView = new AdView(this, getResources().getString(R.string.BannerID), AdSize.BANNER_HEIGHT_50);
        interstitialAd.loadAd();

        // banner_container1 must exist in activity_tutorial__detail, because the banner is added
        // to it in code.
        LinearLayout adContainer =findViewById(R.id.banner_container1);

        adContainer.addView(adView);

        adView.loadAd();

        // The listener only logs each ad event. Nothing here shows the ad; that is done in onStop.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.e(TAG, "Interstitial ad dismissed.");

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // A load failure is logged and otherwise ignored, so the page still shows and
                // onStop simply finds no loaded ad.
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            // The ready state is only logged; onStop checks isAdLoaded itself instead of relying
            // on this callback.
            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");


            }

            @Override

            public void onAdClicked(Ad ad) {

                Log.d(TAG, "Interstitial ad clicked!");

            }

            @Override

            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "Interstitial ad impression logged!");

            }

        });



        interstitialAd.loadAd();

    }

    @Override
    protected void onStop() {
        // Shows the interstitial when the screen stops, for example when the user leaves for
        // another screen or app, but only if the ad has finished loading. The null check covers
        // the case where allocatememory never ran.
        if(interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Each ad is destroyed in its own check before the superclass call, so one null field does
        // not skip the other.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mymenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.mnuplocy: {
                // Opens this activity again on top of itself with position 100, which
                // checkPosition maps to privacy_policy.html.
                Intent i = new Intent(context, Tutorial_Detail.class);
                i.putExtra("position",100);
                startActivity(i);
                break;
            }

            case R.id.mnushare: {
                // The shared text ends with the store web link built from this app's package name.
                String sharingBody = "Docker is an open platform for developing, shipping, and running applications.\n\n" +
                        "- Fast, consistent delivery of your applications. \n" +
                        "- Responsive deployment and scaling.  \n" +
                        "- Running more workloads on the same hardware.   \n" +
                        "\nhttps://play.google.com/store/apps/details?id="+context.getPackageName();
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharingBody);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share this App");
                startActivity(Intent.createChooser(shareIntent, "Share"));

                break;
            }


            case  R.id.mnuview: {
                Uri uri = Uri.parse("https://play.google.com/store/search?q=pub:Sample Publisher");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store search as a separate task that leaves no history entry. If no
                // activity accepts it, the catch retries the plain URL without flags.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub:Sample Publisher")));
                }
                break;
            }


            case R.id.mnurate: {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                break;
            }


        }
        return super.onOptionsItemSelected(item);
    }

    private void checkPosition() {
        webviewdetail = findViewById(R.id.webviewdetail);
        webviewdetail.getSettings().setBuiltInZoomControls(true);
        webviewdetail.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient is set whose shouldOverrideUrlLoading returns the default false, so the
        // WebView loads clicked links itself instead of handing them to another app.
        webviewdetail.setWebViewClient(new WebViewClient());
        myIntent=getIntent();
        // Defaults to 0 when the extra is missing, so an intent without a position shows the first
        // page, 00.html.
        int position=myIntent.getIntExtra("position",0);
        // Positions 0 to 30 map to the two-digit asset file with the same number; for example, 7
        // loads 07.html and 21 loads 21.html. 100 loads the privacy page, and any other value
        // loads nothing and leaves the WebView empty.
        switch(position)
        {
            case 0:
                webviewdetail.loadUrl("file:///android_asset/00.html");
                break;
            case 1:
                webviewdetail.loadUrl("file:///android_asset/01.html");
                break;
            case 2:
                webviewdetail.loadUrl("file:///android_asset/02.html");
                break;
            case 3:
                webviewdetail.loadUrl("file:///android_asset/03.html");
                break;
            case 4:
                webviewdetail.loadUrl("file:///android_asset/04.html");
                break;
            case 5:
                webviewdetail.loadUrl("file:///android_asset/05.html");
                break;
            case 6:
                webviewdetail.loadUrl("file:///android_asset/06.html");
                break;
            case 7:
                webviewdetail.loadUrl("file:///android_asset/07.html");
                break;
            case 8:
                webviewdetail.loadUrl("file:///android_asset/08.html");
                break;
            case 9:
                webviewdetail.loadUrl("file:///android_asset/09.html");
                break;
            case 10:
                webviewdetail.loadUrl("file:///android_asset/10.html");
                break;
            case 11:
                webviewdetail.loadUrl("file:///android_asset/11.html");
                break;
            case 12:
                webviewdetail.loadUrl("file:///android_asset/12.html");
                break;
            case 13:
                webviewdetail.loadUrl("file:///android_asset/13.html");
                break;
            case 14:
                webviewdetail.loadUrl("file:///android_asset/14.html");
                break;
            case 15:
                webviewdetail.loadUrl("file:///android_asset/15.html");
                break;
            case 16:
                webviewdetail.loadUrl("file:///android_asset/16.html");
                break;
            case 17:
                webviewdetail.loadUrl("file:///android_asset/17.html");
                break;
            case 18:
                webviewdetail.loadUrl("file:///android_asset/18.html");
                break;
            case 19:
                webviewdetail.loadUrl("file:///android_asset/19.html");
                break;
            case 20:
                webviewdetail.loadUrl("file:///android_asset/20.html");
                break;
            case 21:
                webviewdetail.loadUrl("file:///android_asset/21.html");
                break;
            case 22:
                webviewdetail.loadUrl("file:///android_asset/22.html");
                break;
            case 23:
                webviewdetail.loadUrl("file:///android_asset/23.html");
                break;
            case 24:
                webviewdetail.loadUrl("file:///android_asset/24.html");
                break;
            case 25:
                webviewdetail.loadUrl("file:///android_asset/25.html");
                break;
            case 26:
                webviewdetail.loadUrl("file:///android_asset/26.html");
                break;
            case 27:
                webviewdetail.loadUrl("file:///android_asset/27.html");
                break;
            case 28:
                webviewdetail.loadUrl("file:///android_asset/28.html");
                break;
            case 29:
                webviewdetail.loadUrl("file:///android_asset/29.html");
                break;
            case 30:
                webviewdetail.loadUrl("file:///android_asset/30.html");
                break;
            case 100:
                webviewdetail.loadUrl("file:///android_asset/privacy_policy.html");
                break;

        }

    }

    private void loadADS() {



    }


    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The inherited method returns false, which means the WebView itself loads the
            // requested URL.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
