/*
 * Shows six buttons that each open one of six post screens, putting a full-screen interstitial ad
 * in front of the screen when one is ready. onCreateView inflates the layout, creates one Facebook
 * Audience Network interstitial and one AdMob interstitial shared by all buttons, and starts the
 * AdMob load at once. Each click starts a Facebook load with a listener that targets that button's
 * screen, swaps the AdMob listener to the same target, then shows the Facebook ad if loaded, else
 * the AdMob ad if loaded, else opens the screen directly. onDestroyView destroys the Facebook ad.
 */
package com.galmelin.space.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galmelin.space.R;
import com.galmelin.space.SplashActivity;
import com.galmelin.space.ui.Post1Activity;
import com.galmelin.space.ui.Post2Activity;
import com.galmelin.space.ui.Post3Activity;
import com.galmelin.space.ui.Post4Activity;
import com.galmelin.space.ui.Post5Activity;
import com.galmelin.space.ui.Post6Activity;

public class HomeFragment extends Fragment {

    /**
     * Obtained in onCreateView with this fragment as scope, so the same ViewModel instance
     * survives a view recreation within the fragment's lifetime.
     */
    private HomeViewModel homeViewModel;

    //instance variable
    public Button mPost_1;
    /**
     * Each button field is null until onCreateView binds it to its btn view and attaches a click
     * handler that leads to the post screen with the same number.
     */
    public Button mPost_2;
    public Button mPost_3;
    public Button mPost_4;
    public Button mPost_5;
    public Button mPost_6;


    /**
     * Shared by all six buttons: created in onCreateView, loaded again on each click and after
     * each show, dismissal or error, and destroyed in onDestroyView.
     */
    private com.facebook.ads.InterstitialAd interstitialFBAd;
    /**
     * Shared by all six buttons: the first load starts in onCreateView, and every show, close or
     * failed load starts another one so an ad may be ready for the next click.
     */
    private InterstitialAd interstitialAMAds;
    /**
     * Built once and reused for every AdMob load and retry in this fragment.
     */
    private AdRequest adRequest;

    /**
     * Builds the view and wires every button; both ad objects are recreated each time the view is
     * recreated, so listeners from an earlier view never stay on the new objects.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        // attachToRoot is false because the fragment returns root and the container attaches it;
        // passing true would add the view twice.
        View root = inflater.inflate(R.layout.fragment_home, container, false);


        mPost_1 = root.findViewById(R.id.btn1);
        mPost_2 = root.findViewById(R.id.btn2);
        mPost_3 = root.findViewById(R.id.btn3);
        mPost_4 = root.findViewById(R.id.btn4);
        mPost_5 = root.findViewById(R.id.btn5);
        mPost_6 = root.findViewById(R.id.btn6);


        // Only constructed here with the placement id held in SplashActivity; no Facebook load
        // starts until a button is clicked, so the first click cannot find a Facebook ad already
        // loaded.
        interstitialFBAd = new com.facebook.ads.InterstitialAd(getContext(), SplashActivity.interstitialadfb);
        // ADD INTERSTITIAL AD - AD MOBS
        adRequest = new AdRequest.Builder().build();
        // The AdMob load starts right away, so by the first click an AdMob ad may already be ready
        // even though no Facebook ad is.
        interstitialAMAds = new InterstitialAd(getContext());
        interstitialAMAds.setAdUnitId(SplashActivity.interstitialad);
        interstitialAMAds.loadAd(adRequest);


        // Passing this ties the subscription to the fragment's lifecycle, so the observer is
        // removed automatically when the fragment is destroyed.
        homeViewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });


        //doing the work that is enabling the click of button

        mPost_1.setOnClickListener(new View.OnClickListener() {
            // The click flow for button 1 is the same one every button uses; only the destination
            // activity differs.
            @Override
            public void onClick(View view) {
                // A fresh listener is built on each click, so whichever Facebook ad appears next
                // reports its dismissal to the screen of the button clicked most recently.
                InterstitialAdListener interstitialAdListenerfb = new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    // Navigation waits until the user closes the ad; reloading first means another
                    // ad can be fetched while the post screen is open.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialFBAd.loadAd();
                        Intent intent = new Intent(getContext(), Post1Activity.class);
                        startActivity(intent);
                    }

                    // A failed Facebook load only retries and never navigates, so navigation in
                    // that case depends on the AdMob or direct branch below.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        interstitialFBAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // FACEBOOK INTERSTITIAL AD LOADING
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = interstitialFBAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListenerfb)
                        .build();
                // Passing the config is what attaches interstitialAdListenerfb; the later
                // argument-free loadAd calls start loads without supplying a listener of their
                // own.
                interstitialFBAd.loadAd(config);

                // AD MOB INTERSTITIAL AD LOADING
                interstitialAMAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    // The error code is ignored and the same shared request is retried.
                    @Override
                    public void onAdFailedToLoad(int i) {
                        interstitialAMAds.loadAd(adRequest);
                    }

                    // Reloading before starting the activity lets the next ad load in the
                    // background while the user reads the post.
                    @Override
                    public void onAdClosed() {
                        interstitialAMAds.loadAd(adRequest);
                        Intent intent = new Intent(getContext(), Post1Activity.class);
                        startActivity(intent);
                    }
                });

                // Facebook is preferred; AdMob is tried only when no Facebook ad is loaded.
                // Example: on the first tap after the view opens, the Facebook load was only just
                // requested, so if the AdMob load from onCreateView has finished, AdMob is shown
                // and Post1Activity opens when it is closed.
                if (interstitialFBAd.isAdLoaded()) {
                    interstitialFBAd.show();
                    interstitialFBAd.loadAd();
                } else if (interstitialAMAds.isLoaded()) {
                    // A Facebook load is requested while AdMob is shown, so both networks may have
                    // an ad ready at the next click.
                    interstitialFBAd.loadAd();
                    interstitialAMAds.show();
                    interstitialAMAds.loadAd(adRequest);
                } else {
                    // With no ad ready, both loads are requested and the screen opens at once, so
                    // a click never waits for an ad.
                    interstitialAMAds.loadAd(adRequest);
                    interstitialFBAd.loadAd();
                    Intent intent = new Intent(getContext(), Post1Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as button 1, with Post2Activity as the destination in all three places that
        // navigate.
        mPost_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdListener interstitialAdListenerfb = new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    // Dismissal reloads and then opens Post2Activity.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialFBAd.loadAd();
                        Intent intent = new Intent(getContext(), Post2Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        interstitialFBAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // FACEBOOK INTERSTITIAL AD LOADING
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = interstitialFBAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListenerfb)
                        .build();
                interstitialFBAd.loadAd(config);

                // AD MOB INTERSTITIAL AD LOADING
                interstitialAMAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        interstitialAMAds.loadAd(adRequest);
                    }

                    @Override
                    public void onAdClosed() {
                        interstitialAMAds.loadAd(adRequest);
                        Intent intent = new Intent(getContext(), Post2Activity.class);
                        startActivity(intent);
                    }
                });

                // Order of preference is Facebook, then AdMob, then direct navigation, and exactly
                // one of the three runs per click.
                if (interstitialFBAd.isAdLoaded()) {
                    interstitialFBAd.show();
                    interstitialFBAd.loadAd();
                } else if (interstitialAMAds.isLoaded()) {
                    interstitialFBAd.loadAd();
                    interstitialAMAds.show();
                    interstitialAMAds.loadAd(adRequest);
                } else {
                    interstitialAMAds.loadAd(adRequest);
                    interstitialFBAd.loadAd();
                    Intent intent = new Intent(getContext(), Post2Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as button 1, leading to Post3Activity.
        mPost_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdListener interstitialAdListenerfb = new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialFBAd.loadAd();
                        Intent intent = new Intent(getContext(), Post3Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        interstitialFBAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // FACEBOOK INTERSTITIAL AD LOADING
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = interstitialFBAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListenerfb)
                        .build();
                interstitialFBAd.loadAd(config);

                // AD MOB INTERSTITIAL AD LOADING
                interstitialAMAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        interstitialAMAds.loadAd(adRequest);
                    }

                    @Override
                    public void onAdClosed() {
                        interstitialAMAds.loadAd(adRequest);
                        Intent intent = new Intent(getContext(), Post3Activity.class);
                        startActivity(intent);
                    }
                });

                // Example: if Facebook loaded on an earlier click, it is shown here and
                // Post3Activity opens from onInterstitialDismissed.
                if (interstitialFBAd.isAdLoaded()) {
                    interstitialFBAd.show();
                    interstitialFBAd.loadAd();
                } else if (interstitialAMAds.isLoaded()) {
                    interstitialFBAd.loadAd();
                    interstitialAMAds.show();
                    interstitialAMAds.loadAd(adRequest);
                } else {
                    interstitialAMAds.loadAd(adRequest);
                    interstitialFBAd.loadAd();
                    Intent intent = new Intent(getContext(), Post3Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as button 1, leading to Post4Activity.
        mPost_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdListener interstitialAdListenerfb = new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialFBAd.loadAd();
                        Intent intent = new Intent(getContext(), Post4Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        interstitialFBAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // FACEBOOK INTERSTITIAL AD LOADING
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = interstitialFBAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListenerfb)
                        .build();
                interstitialFBAd.loadAd(config);

                // AD MOB INTERSTITIAL AD LOADING
                interstitialAMAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        interstitialAMAds.loadAd(adRequest);
                    }

                    @Override
                    public void onAdClosed() {
                        interstitialAMAds.loadAd(adRequest);
                        Intent intent = new Intent(getContext(), Post4Activity.class);
                        startActivity(intent);
                    }
                });

                // If neither network has finished loading, the else branch opens Post4Activity
                // immediately.
                if (interstitialFBAd.isAdLoaded()) {
                    interstitialFBAd.show();
                    interstitialFBAd.loadAd();
                } else if (interstitialAMAds.isLoaded()) {
                    interstitialFBAd.loadAd();
                    interstitialAMAds.show();
                    interstitialAMAds.loadAd(adRequest);
                } else {
                    interstitialAMAds.loadAd(adRequest);
                    interstitialFBAd.loadAd();
                    Intent intent = new Intent(getContext(), Post4Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as button 1, leading to Post5Activity.
        mPost_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdListener interstitialAdListenerfb = new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialFBAd.loadAd();
                        Intent intent = new Intent(getContext(), Post5Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        interstitialFBAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // FACEBOOK INTERSTITIAL AD LOADING
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = interstitialFBAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListenerfb)
                        .build();
                interstitialFBAd.loadAd(config);

                // AD MOB INTERSTITIAL AD LOADING
                interstitialAMAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        interstitialAMAds.loadAd(adRequest);
                    }

                    @Override
                    public void onAdClosed() {
                        interstitialAMAds.loadAd(adRequest);
                        Intent intent = new Intent(getContext(), Post5Activity.class);
                        startActivity(intent);
                    }
                });

                // Only the branch that shows an ad defers navigation to a close or dismiss
                // callback; the else branch navigates directly.
                if (interstitialFBAd.isAdLoaded()) {
                    interstitialFBAd.show();
                    interstitialFBAd.loadAd();
                } else if (interstitialAMAds.isLoaded()) {
                    interstitialFBAd.loadAd();
                    interstitialAMAds.show();
                    interstitialAMAds.loadAd(adRequest);
                } else {
                    interstitialAMAds.loadAd(adRequest);
                    interstitialFBAd.loadAd();
                    Intent intent = new Intent(getContext(), Post5Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as button 1, leading to Post6Activity.
        mPost_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdListener interstitialAdListenerfb = new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialFBAd.loadAd();
                        Intent intent = new Intent(getContext(), Post6Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        interstitialFBAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // FACEBOOK INTERSTITIAL AD LOADING
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = interstitialFBAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListenerfb)
                        .build();
                interstitialFBAd.loadAd(config);

                // AD MOB INTERSTITIAL AD LOADING
                interstitialAMAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        interstitialAMAds.loadAd(adRequest);
                    }

                    @Override
                    public void onAdClosed() {
                        interstitialAMAds.loadAd(adRequest);
                        Intent intent = new Intent(getContext(), Post6Activity.class);
                        startActivity(intent);
                    }
                });

                // The same three-way choice as the other buttons, with the listeners set above
                // naming Post6Activity.
                if (interstitialFBAd.isAdLoaded()) {
                    interstitialFBAd.show();
                    interstitialFBAd.loadAd();
                } else if (interstitialAMAds.isLoaded()) {
                    interstitialFBAd.loadAd();
                    interstitialAMAds.show();
                    interstitialAMAds.loadAd(adRequest);
                } else {
                    interstitialAMAds.loadAd(adRequest);
                    interstitialFBAd.loadAd();
                    Intent intent = new Intent(getContext(), Post6Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Returned to the fragment manager, which adds it to the container.
        return root;
    }

    @Override
    public void onDestroyView() {
        // Releases the Facebook ad before the view goes away; it is called before super so the ad
        // is freed while the view still exists.
        interstitialFBAd.destroy();
        super.onDestroyView();
    }


}
