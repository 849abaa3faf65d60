/*
 * Sets up the ad SDKs, Firebase offline persistence and a shared Picasso instance when the process
 * starts, then decides whether to preload an interstitial. CreateInterAd reads a Realtime Database
 * node and compares a launch counter in SharedPreferences with the node's NumberShow. Below that
 * value the counter is increased and saved; at that value the ad is loaded if BannerYES is "YES".
 * SplashActivity then calls isAdLoaded and displayLoadedAd, and the latter resets the counter to
 * 1.
 */
package com.lansatec.lifehacksoffline.lifehacks.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.Collections;

public class LifeHacks extends Application {

    public static String TAG = "LifeHacks";
    public String STOREADSCOUNT = "ADSMAINADMB";
    public String COUNT = "MAINCOUNT";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public InterstitialAd mInterstitialAd;
    DatabaseReference databaseReference;
    int counter = 1;
    String YesNo;
    String YES = "YES";
    int numberShow;
    int count;

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
        AdSettings.addTestDevice("6893ce71-64bf-48b0-a407-f1f25907a9af");
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // Only this later mode stays in effect, since it overrides the crash mode set on the line
        // before.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        MobileAds.initialize(this);

        // Firebase allows this only before any other use of the database, which is why it comes
        // before CreateInterAd.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

        Picasso.Builder builder = new Picasso.Builder(this);
        // The second argument is the disk cache size in bytes, here Integer.MAX_VALUE.
        builder.downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE));
        Picasso built = builder.build();
        built.setIndicatorsEnabled(false);
        built.setLoggingEnabled(true);
        // Must run before any Picasso.get() call, so that the adapters use this configured
        // instance.
        Picasso.setSingletonInstance(built);

        preferences = getSharedPreferences(STOREADSCOUNT, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt(COUNT, 1);

        CreateInterAd();

    }

    public void CreateInterAd() {
        // Offline, nothing is read, so no ad loads and the counter is not advanced for this
        // launch.
        if (isOnline()) {
            databaseReference = FirebaseDatabase.getInstance().getReference().child("MainInterADMB");
            // The listener fires once with current or cached data and again on every later change
            // of the node, and each such call advances the counter again.
            databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // The node must hold InterID, NumberShow and BannerYES, because getValue()
                    // returns null for a missing child.
                    String adid = dataSnapshot.child("InterID").getValue().toString();

                    String IAD = dataSnapshot.child("NumberShow").getValue().toString();

                    YesNo = dataSnapshot.child("BannerYES").getValue().toString();
                    // NumberShow must be an integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    numberShow = Integer.parseInt(IAD);
                    count = preferences.getInt(COUNT, 1);
                    Log.e(TAG, "I == " + count);

                    if (count == numberShow) {
                        if (YES.equals(YesNo)) {
                            Log.e(TAG, "Inters is == YES");
                            mInterstitialAd = new InterstitialAd(LifeHacks.this);
                            mInterstitialAd.setAdUnitId(adid);
                            RequestConfiguration requestConfiguration =
                                    new RequestConfiguration.Builder()
                                            .setTestDeviceIds(Collections.singletonList("030F137996710308F0F9FDF7BA80AC84"))
                                            .build();
                            MobileAds.setRequestConfiguration(requestConfiguration);
                            final AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e(TAG, "mInterstitialAd onAdLoaded");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    Log.e(TAG, "mInterstitialAd onAdFailedToLoad - " + loadAdError.getMessage());
                                }
                            });
                        } else {
                            Log.e(TAG, "Main ADMB is OFF");
                        }
                    } else {
                        // Example with NumberShow 3: the first two launches read 1 and then 2,
                        // saving 2 and 3; the third launch reads 3 and loads the ad. A stored
                        // count above NumberShow never equals it and keeps growing.
                        counter = count + 1;
                        editor.putInt(COUNT, counter);
                        editor.commit();
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }

    public boolean isAdLoaded() {
        // Before any data event, count and numberShow are both 0 and YesNo is null, so this
        // reaches the YES check and returns false.
        if (count == numberShow) {
            if (YES.equals(YesNo)) {
                if (mInterstitialAd.isLoaded()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                Log.e(TAG, "Main Inters is Off");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows the ad only under the same conditions as isAdLoaded, then commits the counter back to
     * 1 so the cycle starts again.
     */
    public void displayLoadedAd() {
        if (count == numberShow) {
            if (YES.equals(YesNo)) {
                mInterstitialAd.show();
                editor.putInt(COUNT, 1);
                editor.commit();
                Log.e(TAG, "Main Inters is Show");
            }
        }
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // True only with an active network that reports itself both connected and available.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        Log.e(TAG, "No Internet connection!");
        return false;
    }
}
