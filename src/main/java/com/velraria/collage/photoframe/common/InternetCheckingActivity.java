/*
 * Base for screens that react to connectivity changes. A receiver created in onCreate is
 * registered for the connectivity broadcast in onStart and unregistered in onStop, so only a
 * started screen hears of changes. On each broadcast the receiver asks ConnectivityManager for the
 * active network and passes whether it is connected to the subclass's onNetworkStateChanged.
 */
package com.velraria.collage.photoframe.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

public abstract class InternetCheckingActivity  extends BaseActivity {

    private NetworkChangeReceiver mNetworkChangeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per instance so that registering and unregistering act on the same receiver
        // object.
        mNetworkChangeReceiver = new NetworkChangeReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerNetworkReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        try {
            // Failures are caught and only logged, so a failed register or an unregister without a
            // matching register does not crash the screen.
            registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            Log.d("sd", "sd");
        }
    }

    private void unregisterNetworkReceiver() {
        try {
            unregisterReceiver(mNetworkChangeReceiver);
        } catch (Exception e) {
            Log.d("sd", "sd");
        }
    }

    /**
     * Called on the main thread for each connectivity broadcast received while the screen is
     * started.
     */
    public abstract void onNetworkStateChanged(boolean isConnected);

    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged(checkInternet(context));
        }

        public boolean checkInternet(Context context) {
            ServiceManager serviceManager = new ServiceManager(context);
            return serviceManager.isNetworkAvailable();
        }

        private class ServiceManager {
            Context context;

            public ServiceManager (Context context) {
                this.context = context;
            }

            public boolean isNetworkAvailable() {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // No active network counts as disconnected, and so does a network that exists but
                // is not connected yet.
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }
    }
}
