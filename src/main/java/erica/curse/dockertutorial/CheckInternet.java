/*
 * Checks network connectivity and builds the blocking dialog that the app's activities show when
 * they are offline. Each activity calls isConnected in onCreate. When it returns false, the
 * activity shows buildDialog's result instead of its layout. The dialog's buttons then either
 * restart the calling activity once it is online or finish it.
 */
package erica.curse.dockertutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
    /**
     * Returns true only when an active network exists and is connected or connecting, and the
     * Wi-Fi or mobile network also reports connected or connecting. Any other kind of active
     * network gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileNetwork != null && mobileNetwork.isConnectedOrConnecting())
                    || (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting())) {
                return true;
            } else return false;
        }
            return false;
    }
    /**
     * The context must be an Activity, because both buttons cast it to one to read its intent and
     * to finish it.
     */
    public AlertDialog buildDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setIcon(R.mipmap.logo);
        // Not cancelable, so back or an outside tap cannot dismiss it. Only Retry or Exit closes
        // it.
        builder.setCancelable(false);
        builder.setMessage("Internet Connection is not available..");

        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                 // Retry while still offline shows a fresh dialog. Once online, it starts a new
                 // instance of the same activity class with the same extras and finishes this one.
                 if (!isConnected(context)) {
                    buildDialog(context).show();
                }else {
                     context.startActivity(new Intent(context, context.getClass()).putExtras(((Activity) context).getIntent()));
                     ((Activity) context).finish();
                }
            }
        });

        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                                    ((Activity) context).finish();
            }
        });

        return builder.create();
    }
}
