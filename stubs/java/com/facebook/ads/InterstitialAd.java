package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for a Meta Audience Network interstitial, with no ad network: a load succeeds at once
 * with an empty ad, and show() tells the listener the ad was shown and then closed, as if the user
 * closed it.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * placementId is ignored here; the real ad loads from that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    /** Loads with the listener of the last config, if one was given. */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Uses up a loaded ad; does nothing when none is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    /** Drops the ad and the listener, so nothing is called after this. */
    public void destroy() {
        loaded = false;
        listener = null;
    }

    /** The load settings, built by withAdListener(..).build(). */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
