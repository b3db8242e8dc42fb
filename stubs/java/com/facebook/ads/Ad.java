package com.facebook.ads;

/**
 * Stand-in for a Meta Audience Network ad, which no registry here serves. No ad network.
 */
public interface Ad {
}
