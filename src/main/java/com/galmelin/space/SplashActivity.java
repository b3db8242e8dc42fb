/*
 * Reads ad unit ids and a pro-version value from a Realtime Database node into public static
 * strings, and after a five-second fade-in wait hands off to onboarding. The database listener and
 * the wait thread run independently of each other. The statics start as empty strings and are
 * filled only when onDataChange arrives, so a screen opened later sees whatever is there at its
 * own creation. The wait thread opens the next screen and finishes this one, and onDestroy
 * interrupts it. A cancelled database read ends the whole process.
 */
package com.galmelin.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.galmelin.space.ui.IntroSplashActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Entry screen. It subscribes to the "macro2" node for ad unit ids and flags, then moves to
 * onboarding (IntroSplashActivity) after a fixed delay whatever the database has returned.
 */
public class SplashActivity extends AppCompatActivity {
    private ImageView imageView;
    /**
     * Other screens read these fields directly. A key missing from the node is stored as the text
     * "null", because String.valueOf renders a null value that way.
     */
    public static String bannerad = "";
    public static String appopenad ="";
    public static String interstitialad ="";
    public static String interstitialadfb ="";
    public static String nativebannerad ="";
    public static String banneradfb ="";
    public static String nativeadfb ="";
    public static String proversion ="";
    /**
     * title_dialog through show_dialog are not assigned anywhere in this class, so here they keep
     * their initial empty strings.
     */
    public static String title_dialog ="";
    public static String message_dialog ="";
    public static String rate_dialog ="";
    public static String show_dialog ="";
    private FirebaseDatabase firebaseDatabase;
    private DatabaseReference databaseReference;
    /**
     * These snapshots are only a step on the way to the strings above, and each callback
     * overwrites them.
     */
    private DataSnapshot bannergetdata;
    private DataSnapshot nativegetdata;
    private DataSnapshot interstitialgetdata;
    private DataSnapshot adopengetdata;
    private DataSnapshot proversiongetdata;
    private DataSnapshot bannerfbgetdata;
    private DataSnapshot interstitialfbgetdata;
    private DataSnapshot nativefbgetdata;
    private DataSnapshot titledialog;
    private DataSnapshot dialogpackagegetdata;
    private DataSnapshot dialogmessagegetdata;
    private DataSnapshot dialoggetdata;
    private DataSnapshot todo2data;
    private DataSnapshot todo3data;
    private DataSnapshot todo4data;
    private DataSnapshot todo5data;
    private ValueEventListener postListener;
    private Thread splashThread;
    private AdSettings adSettings;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registers this device id with Audience Network as a test device.
        AdSettings.addTestDevice("d6115575-c03f-4894-b55d-dff1e250de39");

        imageView = findViewById(R.id.image_loading);
        firebaseDatabase = FirebaseDatabase.getInstance();

        // Every child read below is relative to this node, for example "macro2/banner".
        databaseReference = firebaseDatabase.getReference("macro2");

        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // child returns a snapshot even when the key is absent, and getValue on it then
                // yields null.
                bannergetdata = dataSnapshot.child("banner");
                interstitialgetdata = dataSnapshot.child("interstitial");
                nativegetdata = dataSnapshot.child("native");
                adopengetdata = dataSnapshot.child("adopen");
                bannerfbgetdata = dataSnapshot.child("fbbanner");
                interstitialfbgetdata = dataSnapshot.child("fbinterstitial");
                nativefbgetdata = dataSnapshot.child("fbnativead");
                proversiongetdata = dataSnapshot.child("proversion");

                // Each value is turned into text: a stored number 1 becomes "1", and an absent key
                // becomes "null".
                bannerad = String.valueOf(bannergetdata.getValue());
                interstitialad = String.valueOf(interstitialgetdata.getValue());
                nativebannerad = String.valueOf(nativegetdata.getValue());
                appopenad = String.valueOf(adopengetdata.getValue());
                banneradfb = String.valueOf(bannerfbgetdata.getValue());
                interstitialadfb = String.valueOf(interstitialfbgetdata.getValue());
                nativeadfb = String.valueOf(nativefbgetdata.getValue());
                proversion = String.valueOf(proversiongetdata.getValue());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Any cancellation, such as a read denied by database rules, terminates the app
                // process.
                System.exit(0);
            }

        };
        // A value listener stays active after its first callback, so each later change to the node
        // overwrites the statics again while it is attached.
        databaseReference.addValueEventListener(postListener);
        // The wait starts without waiting for data, so onboarding can open before any value has
        // arrived.
        startLoading();

    }


    private void startLoading() {
        // reset and clearAnimation make the fade restart from its first frame.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        animation.reset();
        imageView.clearAnimation();
        imageView.startAnimation(animation);

        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // 50 sleeps of 100 ms give 5000 ms in total. An interrupt during any sleep
                    // jumps to the catch and skips opening onboarding.
                    int waited = 0;
                    while (waited < 5000) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this,
                            IntroSplashActivity.class);
                    // Opens onboarding without a transition animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    SplashActivity.this.finish();
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs on both the normal and the interrupted path, so this screen is finished
                    // whenever the thread ends.
                    SplashActivity.this.finish();
                }
            }
        };
        splashThread.start();

    }

    @Override
    protected void onDestroy() {
        // Stops the wait when the user leaves early, so onboarding does not open afterwards.
        splashThread.interrupt();
        super.onDestroy();
    }
}
