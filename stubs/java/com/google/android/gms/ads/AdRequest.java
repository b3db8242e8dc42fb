package com.google.android.gms.ads;

/**
 * Stand-in for a Google Mobile Ads request. With no ad network it carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
