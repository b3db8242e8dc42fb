/*
 * Tests the launcher's splash screen. Before each test, a database JSON file is written to a
 * temporary folder and the system property is pointed at it. After each test, the app's own
 * threads are joined, so a splash delay thread from one test cannot fire during the next. The
 * tests cover which activity the launcher maps to, the fading image, how ad settings are copied
 * from the database node into static fields of SplashActivity, the move to onboarding after the
 * delay, and back cancelling that move.
 */
package com.galmelin.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.galmelin.space.ui.IntroSplashActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void pointDatabaseAtTestData() throws Exception {
        // "proversion" is left out on purpose.
        File data = folder.newFile("database.json");
        // Each key under macro2 feeds one static field of SplashActivity, as the assertions in
        // adSettingsFromDatabaseLandInStaticFields pair them.
        Files.write(data.toPath(), ("{\"macro2\": {\"banner\": \"b1\", \"interstitial\": \"i1\","
                + " \"native\": \"n1\", \"adopen\": \"o1\", \"fbbanner\": \"fb1\","
                + " \"fbinterstitial\": \"fi1\", \"fbnativead\": \"fn1\"}}").getBytes(StandardCharsets.UTF_8));
        // The database reference reads this property when a listener is added, so it must be set
        // before the activity is created.
        System.setProperty(FirebaseDatabase.DATA_FILE_PROPERTY, data.getPath());
    }

    @After
    public void waitForSplashDelay() throws InterruptedException {
        // Joins every live thread whose class is in the app's package, which includes the splash
        // delay.
        AppLauncher.joinAppThreads();
    }

    @Test
    public void launcherOpensSplashWithFadingImage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Only create() runs here, so the animation is checked before start, resume and visible
        // have run.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).create();
        ImageView image = splash.get().findViewById(R.id.image_loading);
        assertTrue(image.getAnimation() instanceof AlphaAnimation);

        splash.start().resume().visible();
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
    }

    @Test
    public void adSettingsFromDatabaseLandInStaticFields() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The database answer is posted to the main looper, so the fields stay unset until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("b1", SplashActivity.bannerad);
        assertEquals("i1", SplashActivity.interstitialad);
        assertEquals("n1", SplashActivity.nativebannerad);
        assertEquals("o1", SplashActivity.appopenad);
        assertEquals("fb1", SplashActivity.banneradfb);
        assertEquals("fi1", SplashActivity.interstitialadfb);
        assertEquals("fn1", SplashActivity.nativeadfb);
        // The missing proversion key ends up as the four-letter text "null", not as a Java null.
        assertEquals("null", SplashActivity.proversion);
    }

    @Test
    public void leavesForOnboardingAfterTheDelay() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // First wait for the delay thread, then idle the looper to run whatever that thread posted
        // to it.
        AppLauncher.joinAppThreads();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheDelayOpensNothing() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity is torn down before the delay ends; after the join and
        // idle, no activity may be started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();

        AppLauncher.joinAppThreads();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
