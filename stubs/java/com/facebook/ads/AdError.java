package com.facebook.ads;

/**
 * Stand-in for a Meta Audience Network load error. The stand-in's loads never fail.
 */
public class AdError {
}
