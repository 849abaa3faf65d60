/*
 * Checks SplashActivity's launch counter, kept as "MAINCOUNT" in the "ADSMAINADMB" preferences,
 * against the "MainInterADMB" node. A due launch loads the app's interstitial and restarts the
 * count, and any other launch only counts. Either way the splash finishes and starts MainActivity.
 */
package com.lansatec.lifehacksoffline.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lansatec.lifehacksoffline.lifehacks.activitys.MainActivity;
import com.lansatec.lifehacksoffline.lifehacks.activitys.SplashActivity;
import com.lansatec.lifehacksoffline.lifehacks.utils.LifeHacks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launch count against MainInterADMB decides whether the splash shows an interstitial. */
public class LaunchTest extends AppHarness {

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds of main-looper time runs past the splash delay and delivers the database
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void numberShowThLaunchShowsTheInterstitialThenTheMainScreen() throws Exception {
        // A stored count of 3 is expected to make this launch due and to leave the count at 1
        // afterwards.
        prefs("ADSMAINADMB").edit().putInt("MAINCOUNT", 3).commit();
        SplashActivity splash = launch();
        LifeHacks app = (LifeHacks) RuntimeEnvironment.getApplication();
        assertNotNull(app.mInterstitialAd);
        assertEquals(1, prefs("ADSMAINADMB").getInt("MAINCOUNT", 0));
        next(splash, MainActivity.class);
    }

    @Test
    public void otherLaunchesCountAndGoStraightToTheMainScreen() throws Exception {
        SplashActivity splash = launch();
        assertNull(((LifeHacks) RuntimeEnvironment.getApplication()).mInterstitialAd);
        // Starting from no stored count, one launch is expected to leave the count at 2.
        assertEquals(2, prefs("ADSMAINADMB").getInt("MAINCOUNT", 0));
        next(splash, MainActivity.class);

        // Back before the delay ends.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().destroy().get();
        // The delay runs out only after destroy, and by then nothing may have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void bannerNoLoadsNoInterstitialOnTheNumberShowThLaunch() throws Exception {
        // NumberShow 1 would make every launch due, but BannerYES NO must still keep the
        // interstitial from loading.
        data("MainInterADMB", "{InterID: inter, NumberShow: 1, BannerYES: NO}");
        SplashActivity splash = launch();
        assertNull(((LifeHacks) RuntimeEnvironment.getApplication()).mInterstitialAd);
        next(splash, MainActivity.class);
    }
}
