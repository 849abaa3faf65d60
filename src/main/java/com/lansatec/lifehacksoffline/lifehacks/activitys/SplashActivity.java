/*
 * Shows the splash layout, waits five seconds, then closes itself and opens MainActivity. Before
 * opening it, it asks the LifeHacks application whether its interstitial is ready. If so, the ad
 * is shown and MainActivity starts only once the ad reports closed or failed; otherwise
 * MainActivity starts at once.
 */
package com.lansatec.lifehacksoffline.lifehacks.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lansatec.lifehacksoffline.lifehacks.R;
import com.lansatec.lifehacksoffline.lifehacks.utils.LifeHacks;

public class SplashActivity extends AppCompatActivity {
    FirebaseAnalytics firebaseAnalytics;
    private  LifeHacks myApplication;
    /**
     * Created on the main thread along with the activity, so the delayed runnable runs on the UI
     * thread; onDestroy empties its queue.
     */
    Handler handler = new Handler();
    public static String TAG="SplashActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The cast requires the application object to be LifeHacks, which owns the ad state read
        // below.
        myApplication = (LifeHacks) getApplication();
        Log.e(TAG, "ad Available");

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                finish();
                // True only when the stored launch counter equals the remote threshold, the remote
                // flag is "YES" and the interstitial has loaded.
                if (myApplication.isAdLoaded())
                {
                    myApplication.displayLoadedAd();

                    // This listener replaces the one set in LifeHacks.CreateInterAd, so from here
                    // on only these callbacks decide when MainActivity opens.
                    myApplication.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Log.e(TAG, "ADMB Ads is Closed");
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e(TAG, "ADMB Ads is onAdFailedToLoad");
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    });
                }
                else
                {
                    Log.e(TAG, "ADMB Ads is Not Loaded");
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the pending start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
