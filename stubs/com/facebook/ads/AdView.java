// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad network with
// nothing to serve.
// The banner stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
