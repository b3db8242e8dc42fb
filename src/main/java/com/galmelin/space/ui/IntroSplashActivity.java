/*
 * Runs an onboarding pager with a fixed row of four dots that tracks the selected page. Once the
 * pager moves past its third page, it switches to a consent step with a radio button that gates
 * the Done card. On creation it starts loading two interstitials, one from Audience Network and
 * one from Google Mobile Ads. Their unit ids are copied from SplashActivity's statics at that
 * moment. Skip and Done both go through openactivity, which shows a spinner and calls
 * showInterstitial two seconds later. MainActivity opens from an ad's close callback, or directly
 * when neither ad is loaded.
 */
package com.galmelin.space.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.galmelin.space.MainActivity;
import com.galmelin.space.R;
import com.galmelin.space.SplashActivity;

/**
 * Onboarding pager with four dot indicators and a final consent step. It leaves for MainActivity
 * when an interstitial is closed, or at once when neither ad is loaded.
 */
public class IntroSplashActivity extends AppCompatActivity {
    ViewPager viewPager;
    SliderAdapter sliderAdapter;
    /**
     * addDots rebuilds these as four new views on every page change.
     */
    TextView[] dots;
    Button letsGetStarted;
    /**
     * The Audience Network ad is loaded in onCreate, tried first by showInterstitial and released
     * in onDestroy.
     */
    public InterstitialAd interstitialAd;
    private AdRequest adRequest;
    /**
     * The Google interstitial is shown only when the Audience Network ad is not loaded.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAds;
    private CardView nextcard;
    LinearLayout dotsLayout;
    /**
     * Index of the selected page. It starts at 0, onPageSelected sets it, and next() advances from
     * it.
     */
    int currentPos;
    Animation animation;
    TextView nextButton;
    private LinearLayout finalPager;
    private RadioButton submit_button;
    private CardView donecard;
    TextView doneButton;
    private ProgressBar doneProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together these flags let the window draw full screen, under the status bar and past the
        // screen edges.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_intro_splash);

        //hooks
        viewPager = findViewById(R.id.slider);
        finalPager = findViewById(R.id.final_step);
        submit_button = findViewById(R.id.submit_button);
        dotsLayout = findViewById(R.id.dots);

        nextButton = findViewById(R.id.next_btn);

        nextcard = findViewById(R.id.card_next);

        doneButton = findViewById(R.id.done_btn);
        doneProgressBar = findViewById(R.id.done_progressBar);
        donecard = findViewById(R.id.card_done);

        sliderAdapter = new SliderAdapter(this);
        viewPager.setAdapter(sliderAdapter);

        // The page listener does not fire for the initial page, so the first dot is highlighted
        // here by hand.
        addDots(0);
        viewPager.addOnPageChangeListener(changeListener);
        //////////////////////////////////////Interstitial Ad begins///////////////////////////////////////////////////////////
        interstitialAd = new InterstitialAd(this, SplashActivity.interstitialadfb);

        // Of these callbacks, only dismissal and error do anything.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts loading the next ad before leaving. onDestroy drops it with the screen.
                interstitialAd.loadAd();
                // When the Audience Network ad was shown, dismissing it is how the user leaves
                // this screen.
                startActivity(new Intent(IntroSplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Each error immediately starts another load.
                interstitialAd.loadAd();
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

        // The listener is attached through the load config. The unit id was read from
        // SplashActivity a moment earlier, so it is empty if the database had not answered by
        // then.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener)
                .build());


        //////////////////////////////////////Interstitial Ad begins///////////////////////////////////////////////////////////
        adRequest = new AdRequest.Builder().build();

        // One built AdRequest is reused for the first load, for retries and for the reload after a
        // show.
        interstitialAds = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAds.setAdUnitId(SplashActivity.interstitialad);
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            // Every failed load triggers another load with the same request.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                interstitialAds.loadAd(adRequest);
            }



            // Closing the Google ad opens MainActivity and finishes this screen, the same way the
            // Audience Network dismissal does.
            @Override
            public void onAdClosed() {
                startActivity(new Intent(IntroSplashActivity.this,MainActivity.class));
                finish();
            }


        });
    }

    @Override
    protected void onDestroy() {
        // Releases the Audience Network ad together with the activity.
        interstitialAd.destroy();
        super.onDestroy();
    }
    //////////////////////////////////////////////////////Interstitial activity ends///////////////////////////////////////////////////////////////

    public void skip(View view) {

            // Skip takes the same delayed ad-then-main path as the Done card.
            openactivity();

    }

    public void next(View view) {
        // Moves one page on from the stored index. From page 1 it requests page 2, and
        // onPageSelected then updates currentPos.
        viewPager.setCurrentItem(currentPos + 1);
    }



    private void addDots(int position) {
        // The row always has four dots, whatever the adapter's page count. position must be 0 to
        // 3, or the index below throws ArrayIndexOutOfBoundsException.
        dots = new TextView[4];
        // Clearing first keeps the row at four dots instead of adding four more on each page
        // change.
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(40);
            dots[i].setTextColor(getResources().getColor(R.color.ballcolourlight));

            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            // Only the selected dot gets the darker colour. For example, position 2 darkens the
            // third dot and leaves the other three light.
            dots[position].setTextColor(getResources().getColor(R.color.ballcolour));
        }

    }

    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            addDots(position);
            // next() reads this value, so it must follow the page the pager reports.
            currentPos = position;

            // Tint for the radio button: gray while disabled and black while enabled. It is
            // rebuilt on every page change.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{android.R.attr.state_enabled}    // enabled
            };

            int[] colors = new int[]{
                    Color.GRAY, // disabled
                    Color.BLACK // enabled
            };

            ColorStateList myList = new ColorStateList(states, colors);
            submit_button.setButtonTintList(myList);

        // Pages 0 to 2 show Next and hide Done. Any later position switches to the final consent
        // step.
        if (position == 0) {

            nextcard.setVisibility(View.VISIBLE);
            donecard.setVisibility(View.GONE);

            } else if (position == 1) {
                nextcard.setVisibility(View.VISIBLE);
                donecard.setVisibility(View.GONE);

            } else if (position == 2) {
                nextcard.setVisibility(View.VISIBLE);
                donecard.setVisibility(View.GONE);

            } else {
                // The final step takes the pager's place on screen. Nothing in this class makes
                // the pager visible again.
                finalPager.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                nextcard.setVisibility(View.GONE);

                    // Done starts disabled and gray each time this step is reached. A disabled
                    // view does not deliver clicks, so the radio button must be checked before
                    // Done works.
                    donecard.setVisibility(View.VISIBLE);
                    donecard.setEnabled(false);
                    donecard.setCardBackgroundColor(getResources().getColor(R.color.disabledbutton));

                // The checked state after each click decides the card: checked enables it in the
                // accent colour, and unchecked disables it and turns it gray.
                submit_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (submit_button.isChecked()) {
                            donecard.setEnabled(true);
                            donecard.setCardBackgroundColor(getResources().getColor(R.color.ballcolour));
                        } else {
                            donecard.setEnabled(false);
                            donecard.setCardBackgroundColor(getResources().getColor(R.color.disabledbutton));
                        }
                    }
                });

                // These listeners are set again each time this branch runs, replacing the earlier
                // ones.
                donecard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        openactivity();

                    }
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Shows the Audience Network ad if it is ready, and otherwise the Google one. If neither is
     * loaded, MainActivity opens at once with no ad.
     */
    public void showInterstitial() {
        // Audience Network takes priority, and a new load starts right after the show call.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd();
        } else {
            if (interstitialAds.isLoaded()) {
                // Starts a fresh Audience Network load, then shows the Google ad and queues that
                // ad's next load with the same request.
                interstitialAd.loadAd();
                interstitialAds.show();
                interstitialAds.loadAd(adRequest);
            } else {
                // With no ad ready, MainActivity opens directly, so the user still leaves after
                // the two-second wait.
                startActivity(new Intent(IntroSplashActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    private void openactivity() {
        // The spinner replaces the Done label during the two-second delay before showInterstitial.
        doneProgressBar.setVisibility(View.VISIBLE);
        doneButton.setText("");
        // The Handler is bound to the main looper, so showInterstitial() runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial();
            }
        }, 2000);

    }
}
