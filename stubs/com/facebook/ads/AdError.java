// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad network with
// nothing to serve.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
