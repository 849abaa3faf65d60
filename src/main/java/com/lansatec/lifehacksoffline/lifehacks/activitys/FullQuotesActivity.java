/*
 * Shows the quotes of one category, named by the "category" intent extra, in a swipeable pager
 * with back, next, copy and share buttons, and adds remotely configured banner and interstitial
 * ads around it. onCreate binds the views and then attaches three Firebase Realtime Database
 * listeners. Quotes/<category> rebuilds the pager, FullTextAds preloads an interstitial through
 * InterLoad, and FullTextBanner builds a banner through LoadBannerFBADMB. The fields on, adtype
 * and numbershow, written by the ads listener, are read on every back press by ShowIntersFbAdmb,
 * which uses a counter in SharedPreferences to decide whether to show the interstitial before
 * leaving. onDestroy frees the ad views and detaches all three listeners.
 */
package com.lansatec.lifehacksoffline.lifehacks.activitys;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lansatec.lifehacksoffline.lifehacks.Model.QuotesModel;
import com.lansatec.lifehacksoffline.lifehacks.R;
import com.lansatec.lifehacksoffline.lifehacks.adapters.QuotesViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The four bottom buttons are handled together in onClick; the toolbar back image has its own
 * listener.
 */
public class FullQuotesActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = "FullQuotesActivity";
    ImageView imageView_back;
    ImageButton imageButton_back, imageButton_next;
    ImageButton imageButton_share, imageButton_copy;
    /**
     * Index of the page on screen. It is reset to 0 on every reload and kept current by
     * onPageSelected; copy and share read the quote at this index.
     */
    int position_text;
    TextView textView_count, textView_total;
    ViewPager viewPager;
    QuotesViewPagerAdapter quotesViewPagerAdapter;
    QuotesModel quotesModel;
    List<QuotesModel> quotesModelList;
    String quotes;
    ClipboardManager clipboardManager;
    ClipData clipData;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView adView;
    com.facebook.ads.AdView adView_fb;
    DatabaseReference databaseReference;
    ValueEventListener quotesListener, adsListener, bannerListener;
    /**
     * on and adtype stay null until the first FullTextAds snapshot arrives; ON.equals(null) and
     * FB.equals(null) are false, so until then a back press takes the no-ad branches.
     */
    public String interFB, interAM, on, adtype;
    FirebaseAnalytics firebaseAnalytics;
    String interFBID;
    InterstitialAd interstitialAd_fb;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public boolean prevFlag = false;
    public boolean nextFlag = false;

    String categoryName;
    String Favo = "favorite";
    /**
     * STOREADSCOUNT names the preferences file and COUNT is the key in it that holds the
     * back-press counter.
     */
    public String STOREADSCOUNT = "ADSTEXTCOUNT";
    public String COUNT = "FBTEXTCOUNT";
    /**
     * Back-press count at which the interstitial is shown. It is 0 until the ads snapshot is
     * parsed, and the stored counter starts at 1 and is only ever reset to 1 or increased, so no
     * press matches before then.
     */
    int numbershow;
    Long idNumber;
    int counter = 1;
    public String ON = "ON";
    public String ADMB = "ADMB", FB = "FB";
    String YES = "YES";
    /**
     * Ad object delivered by the latest Facebook onAdLoaded; ShowIntersFbAdmb counts the
     * interstitial as ready only when this is the same object as interstitialAd_fb.
     */
    com.facebook.ads.Ad adFacebook;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_quotes);

        /*Firebase Analytics*/
        firebaseAnalytics=FirebaseAnalytics.getInstance(this);

        // categoryName is used again in onDestroy to rebuild the quotes path, so it has to be the
        // same value that the listener was attached with.
        categoryName =getIntent().getStringExtra("category");
        // The views must be bound before any listener is attached, because the quotes callback
        // writes into viewPager and the two text views.
        Init();
        imageButton_back.setOnClickListener(this);
        imageButton_copy.setOnClickListener(this);
        imageButton_next.setOnClickListener(this);
        imageButton_share.setOnClickListener(this);

        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden onBackPressed, so the toolbar back image
                // advances the same ad counter as the system back key.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // databaseReference is reassigned twice after this, so onDestroy rebuilds each path to
        // detach its listener instead of using the field.
        GetTextDataFromDB();

        // preferences and editor have to exist before the first back press, because
        // ShowIntersFbAdmb reads and writes the counter through them. The putInt below is only
        // staged in the editor until a commit on the same editor runs.
        preferences = this.getSharedPreferences(STOREADSCOUNT, Context.MODE_PRIVATE);
        editor = preferences.edit();
        // for on click counter
        editor.putInt(COUNT, 1);


        // Ads ShowON/OFF?
        // read data from database
        databaseReference = FirebaseDatabase.getInstance().getReference().child("FullTextAds");
        // Each FullTextAds snapshot reads all five settings again and reloads the interstitial.
        // InterNo must parse as an integer; for example, "3" makes the ad due on the third counted
        // back press.
        adsListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                String numberShow = snapshot.child("InterNo").getValue().toString();
                interFBID = snapshot.child("InterFB").getValue().toString();
                interAM = snapshot.child("InterAM").getValue().toString();
                on = snapshot.child("InterONOFF").getValue().toString();
                adtype = snapshot.child("InterAdType").getValue().toString();

                // parseInt throws on a non-numeric InterNo, and then InterLoad is not reached.
                numbershow = Integer.parseInt(numberShow);
                Log.e("TAG", "Inter is : " + numberShow + " : " + interFBID);
                // load inters ads
                InterLoad(on, interAM, numbershow, adtype, interFBID);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // Load banner
        databaseReference = FirebaseDatabase.getInstance().getReference().child("FullTextBanner");
        // Each FullTextBanner snapshot rebuilds the banner from the current settings, so toggling
        // them remotely takes effect while the screen is open.
        bannerListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                String bannerFb = snapshot.child("BannerFB").getValue().toString();
                String bannerAm = snapshot.child("BannerAM").getValue().toString();
                String onOff = snapshot.child("BannerYES").getValue().toString();
                String adTypefb = snapshot.child("AdTypeFB").getValue().toString();
                String adTypeAdmb = snapshot.child("AdTypeADMB").getValue().toString();

                // method for initialize banner
                LoadBannerFBADMB(onOff, adTypefb, adTypeAdmb, bannerFb, bannerAm);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    private void Init() {
        viewPager = findViewById(R.id.viewPager);
        imageView_back = findViewById(R.id.imageView_back);
        imageButton_back = findViewById(R.id.imageButton_back);
        imageButton_copy = findViewById(R.id.imageButton_copy);
        imageButton_share = findViewById(R.id.imageButton_share);
        imageButton_next = findViewById(R.id.imageButton_next);
        textView_count = findViewById(R.id.textView_count);
        textView_total = findViewById(R.id.textView_total);
    }

    /**
     * Each change under Quotes/<category> rebuilds the whole list and adapter. Child keys must be
     * numeric strings, because each key becomes the integer id of its QuotesModel and parseInt
     * throws on anything else.
     */
    private void GetTextDataFromDB() {
        // create a new ArrayList
        quotesModelList = new ArrayList<>();
        // show all quotes in viewPager
        databaseReference = FirebaseDatabase.getInstance().getReference("Quotes").child(categoryName);
        // This listener stays attached until onDestroy. Every change to the category rebuilds the
        // adapter and jumps back to page 0.
        quotesListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing category leaves the list empty and the pager without an adapter; copy
                // and share then return early.
                if (snapshot.exists()) {
                    // clear old data
                    quotesModelList.clear();
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                        String key = snapshot1.getKey(); // get document key
                        String quotes = snapshot1.child("quotes").getValue(String.class);
                        QuotesModel quotesModel = new QuotesModel(Integer.parseInt(Objects.requireNonNull(key)), quotes);
                        quotesModelList.add(quotesModel);
                    }
                    // reverse order of ViewPager Text
                    Collections.reverse(quotesModelList);
                    // A new adapter is created on each snapshot, and the reset to page 0 below
                    // keeps position_text and the "1" label in step with it.
                    quotesViewPagerAdapter = new QuotesViewPagerAdapter(FullQuotesActivity.this, quotesModelList);
                    viewPager.setAdapter(quotesViewPagerAdapter);
                    viewPager.setCurrentItem(0);
                    position_text = 0;
                    textView_count.setText("1");
                    quotesViewPagerAdapter.notifyDataSetChanged();

                    // The total label counts quotes, so three children give "3", and the left
                    // label then runs from 1 to 3.
                    int count = quotesModelList.size();
                    textView_total.setText(count + "");
                    // get view pager position number show
                    // and show position number
                    SetViewPagerAndPosi();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // If the read is cancelled, the error is only logged and the pager keeps whatever
                // it last showed.
                Log.e(TAG, "onCancelled - " + error.getMessage());
            }
        });


    }

    // for viewPager manage
    private void SetViewPagerAndPosi() {
        //get position and manage view pager
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Runs for swipes and for the back and next buttons alike. It stores the new index in
            // position_text and shows it 1-based; selecting position 4 shows "5".
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // get the current selected page
                // based on position
                quotesModel = quotesModelList.get(position);
                quotes = quotesModelList.get(position_text).getQuotes();
                position_text = position;
                // show position
                textView_count.setText(position + 1 + "");
            }
        });
    }

    // get current item position
    public int getItem(int i) {
        // Gives an index relative to the current page. On page 0, getItem(-1) is -1, which
        // ViewPager clamps to the first page, so the buttons stop at either end.
        return viewPager.getCurrentItem() + i;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Dispatches on view id, because this one listener serves all four bottom buttons.
        switch (v.getId()) {
            case R.id.imageButton_back:
                prevFlag = true;
                // Animated move to the previous page; onPageSelected then updates position_text
                // and the counter.
                viewPager.setCurrentItem(getItem(-1), true);
                break;
            case R.id.imageButton_next:
                nextFlag = true;
                // Animated move to the next page; clamped on the last page, in the same way as
                // going back.
                viewPager.setCurrentItem(getItem(+1), true);
                break;
            case R.id.imageButton_copy:
                // Nothing is copied or shared until the category's quotes have loaded.
                if (quotesModelList.isEmpty()) {
                    break;
                }
                // get current show text position
                String quotes = quotesModelList.get(position_text).getQuotes();
                // The clip text is the quote, a blank line, then a store link built from this
                // app's package name.
                String shareApp = "try this app: http://play.google.com/store/apps/details?id=" + v.getContext().getPackageName();
                // The clip label is an empty string; only the text is used.
                clipData = ClipData.newPlainText("", quotes + "\n\n" + shareApp);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(v.getContext(), "Copied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imageButton_share:
                if (quotesModelList.isEmpty()) {
                    break;
                }
                // share text and import link
                Intent intent = new Intent();
                // ACTION_SEND with text/plain lets any app that accepts plain text take the quote
                // and link, chosen through a system chooser.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, quotesModelList.get(position_text).getQuotes() +
                        "\n\n" + "try this app: http://play.google.com/store/apps/details?id=" + v.getContext().getPackageName());
                //inform app which kind of content we send
                //set the text type
                intent.setType("text/plain");
                //we use the startActivity() method within the context
                v.getContext().startActivity(Intent.createChooser(intent, "Share Via"));
                break;
        }

    }

    // Ads method

    @Override
    public void onBackPressed() {
        // Inters Ads
        ShowIntersFbAdmb();

    }


    /*Banner Fb or Google*/
    private void LoadBannerFBADMB(String onOff, String adtypefb, String adTypeAdmb, String fbBanner, String AdMBBanner) {
        // Both ad containers are looked up again on every call. Only "YES" turns the banner on,
        // and the FB and ADMB checks are independent, so if both match, the later AdMob branch
        // wins visibility.
        adView = this.findViewById(R.id.adView_full_text);
        LinearLayout container = this.findViewById(R.id.banner_container);
        if (YES.equals(onOff)) {
            // fb banner
            if (FB.equals(adtypefb)) {
                adView.setVisibility(View.GONE);
                // The Facebook banner lives inside container, and the AdMob view is hidden so only
                // one banner takes space.
                container.setVisibility(View.VISIBLE);
                // A settings change replaces the banner shown before.
                if (adView_fb != null) {
                    container.removeView(adView_fb);
                    adView_fb.destroy();
                }
                // A new Facebook banner with the placement id from the database, at the fixed 50dp
                // height.
                adView_fb = new com.facebook.ads.AdView(this, fbBanner, AdSize.BANNER_HEIGHT_50);
                container.addView(adView_fb);
                // add code for ads loaded
                adView_fb.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("MainActivity", "Ads_Error : " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("MainActivity", "Fb_banner_Ads_Loaded.");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                // Request an ad
                adView_fb.loadAd();
            }
            // Matches on its own field, AdTypeADMB, not on the same value as the Facebook check.
            if (ADMB.equals(adTypeAdmb)) {
                // admob banner
                adView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                // The listed device is registered as a test device before the request is built.
                List<String> testDeviceIds = Arrays.asList("030F137996710308F0F9FDF7BA80AC84");
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();
                        Log.e("TAG", "Banner Loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        super.onAdFailedToLoad(errorCode);
                        Log.e("TAG", "Banner onAdFailedToLoad : " + errorCode);
                    }

                });
                // Request an ad
                adView.loadAd(adRequest);
            }
        } else {
            Log.e(TAG, "Banner is Off");
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // Online means an active network exists and reports itself both connected and available;
        // with no active network, ni is null and the result is false.
        if (ni != null && ni.isConnected() && ni.isAvailable()) {
            return true;
        } else {
            Log.e(TAG, "No Internet connection");
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        // The ad views and the interstitial are null when their branch never ran, hence the
        // checks.
        if (adView_fb != null) {
            adView_fb.destroy();

        }
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        // Each listener is removed from a reference rebuilt to the path it was added on; a
        // different path would leave it attached.
        FirebaseDatabase.getInstance().getReference("Quotes").child(categoryName).removeEventListener(quotesListener);
        FirebaseDatabase.getInstance().getReference().child("FullTextAds").removeEventListener(adsListener);
        FirebaseDatabase.getInstance().getReference().child("FullTextBanner").removeEventListener(bannerListener);
        // The ad views and the database listeners are released before the superclass teardown.
        super.onDestroy();

    }

    /*
     * Interstitial Ads
     * */
    public void InterLoad(String on, String interAM, int numbershow, String adtype, String interFBID) {
        // Only the exact string "ON" loads an interstitial. When offline, nothing loads until a
        // later FullTextAds snapshot calls this again.
        if (ON.equals(on)) {
            Log.e(TAG, "Inter is : " + on);
            if (isOnline()) { // is online
                // person load ADMB or Fb
                if (FB.equals(adtype)) {
                    // A settings change replaces the interstitial loaded before.
                    if (interstitialAd_fb != null) {
                        // The previous Facebook interstitial is destroyed before its field is
                        // overwritten, so only the newest one stays held.
                        interstitialAd_fb.destroy();
                    }
                    // The placement id comes from the database, so a remote change switches
                    // placements without an app update.
                    interstitialAd_fb = new InterstitialAd(this, interFBID);

                    interstitialAd_fb.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e(TAG, "Fb_ads_inters_loaded");
                            // Storing the loaded ad marks the interstitial as ready for
                            // ShowIntersFbAdmb.
                            adFacebook = ad;
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            super.onError(ad, adError);
                            Log.e(TAG, "Fb_ads_inters_Error : " + adError.getErrorMessage());
                        }
                    });
                    // Load the interstitial ad
                    interstitialAd_fb.loadAd();
                    return;
                } else if (ADMB.equals(adtype)) {
                    // Load ADMB Inters
                    mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(interAM);
                    Log.e(TAG, "Inter is : " + interAM);
                    MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                            .setTestDeviceIds(Collections.singletonList("030F137996710308F0F9FDF7BA80AC84"))
                            .build());
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    // This listener is replaced in ShowIntersFbAdmb when the ad is shown, so it
                    // only covers the load.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("TAG", "ADMB Ads is Loaded");
                        }
                    });
                    return;
                }
            } else {
                Log.e(TAG, "Internet Not Connected");
                return;
            }
            // Reached when adtype is neither FB nor ADMB; nothing is loaded.
            return;
        }
        Log.e(TAG, "Ad is off");
    }


    /*Show ADMB & FB Interstitial ADs*/
    private void ShowIntersFbAdmb() {
        // wait for (numbershow) back presses
        int pressCount = preferences.getInt(COUNT, 1);
        Log.e(TAG, "I == " + pressCount);

        // Counter example with numbershow 3: a stored 1 leaves and stores 2, then 3 is stored, and
        // the third press matches. A match that shows no ad leaves the counter unchanged, so every
        // later press tries again until an ad is shown.
        if (pressCount == numbershow) {
            if (isOnline()) { // is online
                // check inter is on/off
                if (ON.equals(on)) {
                    // person ADMB OR Fb
                    if (FB.equals(adtype)) {
                        /*Fb ADs*/
                        // check whether the fb ad is loaded
                        if (interstitialAd_fb != null && adFacebook == interstitialAd_fb) {
                            // show fb ads
                            interstitialAd_fb.show();
                            // The counter is reset to 1 only after an ad is actually shown, which
                            // starts the next cycle.
                            counter = 1;
                            editor.putInt(COUNT, counter);
                            // commit the changes
                            editor.commit();
                            editor.apply();

                            /*
                             * When the user dismisses the ad, go back.*/
                            interstitialAd_fb.setAdListener(new AbstractAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Log.e(TAG, "Fb_ads_interstitial_dismissed");
                                    // back btn
                                    FullQuotesActivity.super.onBackPressed();
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                }
                            });
                            Log.e(TAG, "Fb inters Ads show - fb - 1");
                        } else { // Fb inter Ads not loaded
                            // back btn
                            FullQuotesActivity.super.onBackPressed();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            Log.e(TAG, "Fb_ads_interstitial_Not_Show");
                        }
                    } else if (ADMB.equals(adtype)) {
                        /*ADMB ADs*/
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            Log.e(TAG, "ADMB Ads is Show - 1");
                            // put counter for persistence
                            counter = 1;
                            editor.putInt(COUNT, counter);
                            // commit the changes
                            editor.commit();
                            editor.apply();

                            // Replaces the load listener so that closing the ad finishes the back
                            // navigation.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Code to be executed when interstitial ad closed.
                                    Log.e(TAG, "admb_interstitial_close");
                                    // back btn
                                    FullQuotesActivity.super.onBackPressed();
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                }
                            });
                        } else {
                            // back btn
                            FullQuotesActivity.super.onBackPressed();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            Log.e(TAG, "Am_ads_interstitial_Not_Show");
                        }
                    } else { // not load & show any type of ADs
                        // for not show inter ADS
                        // back btn
                        FullQuotesActivity.super.onBackPressed();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        Log.e(TAG, "Not Show Any type Ads");
                    }
                } else { // inters if is off
                    // for not show Inter ADS
                    // back btn
                    FullQuotesActivity.super.onBackPressed();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    Log.e(TAG, "Inter is Off");
                }
            } else { // not online
                // for not show Inter ADS
                // back btn
                FullQuotesActivity.super.onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                Log.e(TAG, "Internet not Connect");
            }

        } else { // counter not equal
            // for not show inter Ads
            // back btn
            FullQuotesActivity.super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            // Below the due count the counter is increased and written at once with commit, so the
            // count survives leaving this screen.
            counter = pressCount + 1;
            editor.putInt(COUNT, counter);
            // commit the preference changes
            editor.commit();
        }

    }


}
