/*
 * The main screen lists tutorial titles from a string-array resource in a grid, shows a banner ad,
 * and offers a menu for sharing, store links and the privacy page. onCreate checks connectivity
 * first. When online, it sets the layout, loads the titles, builds the adapter and adds the
 * banner, in an order each later step depends on. A tapped title opens Tutorial_Detail with the
 * tapped index as its position extra, and that screen maps the index to a local HTML page.
 */
package erica.curse.dockertutorial;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class TutorialList extends AppCompatActivity {
    GridView lsttutoriallist;
    String[] tutorialList;
    TutorialAdapter adapter;
    Context context = this;
    AdView adView;
    Intent shareIntent;
    CheckInternet chk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Initializes the ad SDK before loadADS creates any AdView.
        AudienceNetworkAds.initialize(this);
        chk=new CheckInternet();
        if (!chk.isConnected(context)) {
            chk.buildDialog(context).show();
        }else {
            setContentView(R.layout.activity_tutorial_list);
            // Must run before allocatememory, which hands tutorialList to the adapter; a null
            // array would fail in getCount.
            getdataResource();
            allocatememory();
            loadADS();
        }
    }

    private void loadADS() {

        // The banner is built in code from the placement id in resources and added to
        // banner_container, so the layout must already be set.
        adView = new AdView(this, getResources().getString(R.string.BannerID), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer =findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView stays null when onCreate took the offline branch.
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
                // Position 100 is the value Tutorial_Detail maps to the privacy policy page rather
                // than to a tutorial.
                Intent i = new Intent(context, Tutorial_Detail.class);
                i.putExtra("position",100);
                startActivity(i);
                break;
            }

            case R.id.mnushare: {
                String sharingBody = "Docker is an open platform for developing, shipping, and running applications.\n\n" +
                        "- Fast, consistent delivery of your applications. \n" +
                        "- Responsive deployment and scaling.  \n" +
                        "- Running more workloads on the same hardware.   \n" +
                        "\nhttps://play.google.com/store/apps/details?id="+context.getPackageName();
                // A plain-text send wrapped in a chooser titled Share, so the user picks the
                // target app each time.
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
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it;
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no activity accepts the flagged intent, this retries the same search URL
                    // without flags.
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

    private void getdataResource() {
        tutorialList = getResources().getStringArray(R.array.tutoriallist);

    }

    @SuppressLint("WrongViewCast")
    private void allocatememory() {

        lsttutoriallist = findViewById(R.id.lsttutoriallist);

        adapter = new TutorialAdapter(context, tutorialList);
        lsttutoriallist.setAdapter(adapter);

        lsttutoriallist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                Intent detailIntent = new Intent(context, Tutorial_Detail.class);
                // i is the clicked grid index, which matches the index in tutorialList and the
                // page number Tutorial_Detail loads; for example, index 3 opens 03.html.
                detailIntent.putExtra("position", i);
                startActivity(detailIntent);
            }

        });
    }
}
