// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad network with
// nothing to serve.
// A load reports onError with NO_FILL: the video is never shown, so it never rewards.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd {

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void loadAd(final RewardedVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.NO_FILL);
            }
        });
    }
}
