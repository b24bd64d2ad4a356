// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad network with
// nothing to serve.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
