package com.facebook.ads;

/**
 * Stand-in for the Meta Audience Network settings. With no ad network there are no test devices
 * to register.
 */
public class AdSettings {
    /**
     * Does nothing here; the real call marks the device to receive test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
