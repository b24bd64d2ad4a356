// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad network with
// nothing to serve.
// A load reports onAdError with NO_FILL, as a network with no ads does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener mListener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onAdError(AdError.NO_FILL);
            }
        });
    }
}
