/*
 * Shows a splash layout for two seconds and then hands over to the tutorial list, or shows the
 * offline dialog instead when there is no connection.
 */
package erica.curse.dockertutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Splash_Screen extends AppCompatActivity {
    int DELAY_IN_MILLISECONDS = 2000;
    Context context=this;
    CheckInternet chk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chk=new CheckInternet();
        if (!chk.isConnected(context)) {
            chk.buildDialog(context).show();
        }else {
            setContentView(R.layout.activity_splash_screen);
            pauseForSomeTime();
        }

    }
    private void pauseForSomeTime() {
        // The Handler is tied to the main thread's looper, so sendUser runs on the UI thread after
        // DELAY_IN_MILLISECONDS.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendUser();
            }
        }, DELAY_IN_MILLISECONDS);

    }

    private void sendUser() {
        startActivity(new Intent(this, TutorialList.class));
        // Finishing here means back does not return to the splash.
        this.finish();
    }
}
