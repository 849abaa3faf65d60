/*
 * Shows the home screen: a pull-to-refresh list of categories read from the realtime database node
 * "Categories", plus a banner and an interstitial ad whose on/off switch, network type and unit
 * ids come from the nodes "MainBanner" and "AdsMain", and an update prompt driven by the node
 * "Version". onCreate runs Init, which binds the views and attaches the version, banner and
 * interstitial listeners, and only then is the category listener attached. Each listener runs its
 * handler again on every change, so ads can reload and the update dialog can reappear while the
 * screen is open. A category tap opens FullQuotesActivity with that category's name, and onDestroy
 * releases the ads, the dialog and all four listeners.
 */
package com.lansatec.lifehacksoffline.lifehacks.activitys;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lansatec.lifehacksoffline.lifehacks.Model.CategoryModel;
import com.lansatec.lifehacksoffline.lifehacks.R;
import com.lansatec.lifehacksoffline.lifehacks.adapters.CategoryRecyclerAdapter;
import com.lansatec.lifehacksoffline.lifehacks.adapters.ItemQuotesClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Implements ItemQuotesClickListener so that taps on category rows come back to onCategoryClick,
 * which is registered on each new adapter.
 */
public class MainActivity extends AppCompatActivity implements ItemQuotesClickListener {

    /**
     * The preferences file named by STOREADSCOUNT holds the interstitial load counter under key
     * COUNT, and this one editor is reused for every write to it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public String STOREADSCOUNT = "ADSCOUNT";

    public static String TAG = "MainActivity";
    RecyclerView recyclerView_main;
    ImageView imageView_setting, imageView_img;
    SwipeRefreshLayout swipeRefreshLayout;
    FirebaseAnalytics firebaseAnalytics;

    List<CategoryModel> categoryModelList;
    CategoryModel categoryModel;
    CategoryRecyclerAdapter categoryRecyclerAdapter;
    /**
     * Reassigned by every loader in turn; only GetandSetDataFromDB reads it back, right after
     * pointing it at "Categories", to remove its old listener.
     */
    DatabaseReference databaseReference;
    /**
     * Kept so that onDestroy can remove each listener from its node; each handle is the value
     * returned by addValueEventListener.
     */
    ValueEventListener categoryListener, versionListener, bannerListener, adsListener;
    Long idNumber;
    LinearLayoutManager linearLayoutManager;
    /////////////   INTERS ADS   /////////////
    public String inter, number, on, interFB;
    private com.facebook.ads.AdView adView_fb;
    private InterstitialAd interstitialAd_fb;
    /**
     * The ad most recently reported as loaded by the interstitial listener; ShowIntersFb compares
     * it by identity with interstitialAd_fb before showing.
     */
    private Ad adFb;
    private AdView adView;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd ;
    Dialog update_dialog;
    /**
     * Stays null until the first "Version" snapshot arrives, and stays null if that snapshot has
     * no "version" child.
     */
    private Double new_version;
    public String COUNT = "COUNT";
    int counter = 1;
    /**
     * Database values are matched against these exact strings with equals, so "yes" or "on" in
     * lower case does not match.
     */
    String YES = "YES";
    public String ON = "ON";
    public String ADMB = "ADMB";
    public String FB = "FB";
    public String adtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Initialize........
        Init();

        // Init......   ADS
        MobileAds.initialize(this);

        // Creating and initialing new arrayList
        categoryModelList = new ArrayList<>();

        // First load of the list; the refresh listener below calls the same method again.
        GetandSetDataFromDB();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh calls GetandSetDataFromDB again, which swaps the listener on
                // "Categories" for a new one. The adapter learns at once that the list is empty.
                categoryModelList.clear();
                categoryRecyclerAdapter.notifyDataSetChanged();
                GetandSetDataFromDB();
            }
        });

        imageView_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        imageView_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FullImagesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // The token is fetched asynchronously; on failure the callback returns without logging,
        // and on success the token is formatted through the fcm_token string resource and logged
        // at debug level.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        String token = Objects.requireNonNull(task.getResult()).getToken();

                        // Log the token
                        String msg = getString(R.string.fcm_token, token);
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * Binds the views, opens the counter preferences, starts the three settings listeners and
     * builds the update dialog. Firebase delivers callbacks on the main thread, so the first
     * snapshots are handled only after onCreate returns, by which time update_dialog already
     * exists.
     */
    private void Init() {
        recyclerView_main = findViewById(R.id.recyclerView_main);
        imageView_setting = findViewById(R.id.imageView_setting);
        imageView_img = findViewById(R.id.imageView_images);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Opens the private preferences file "ADSCOUNT" that keeps the interstitial counter
        // between launches.
        preferences = getSharedPreferences(STOREADSCOUNT, MODE_PRIVATE);
        editor = preferences.edit();
        // Only staged on the shared editor; nothing reaches storage until a later commit or apply
        // on this editor.
        editor.putInt(COUNT, 1); // Storing integer

        GetUpdate();
        GetBannerFromDb();
        GetAdMbFromFB();

        /////////////////////     UPDATE DIALOG BOX   ///////////////////////
        update_dialog = new Dialog(this);
        update_dialog.setContentView(R.layout.app_update_layout_dialog);
        update_dialog.setCancelable(false);
        // The dialog spans the screen width and wraps its content height; because it is not
        // cancelable, neither the back key nor a tap outside closes it, which leaves btn_later as
        // the way out.
        Objects.requireNonNull(update_dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Removes the previous "Categories" listener before adding a new one, so repeated refreshes
     * keep a single listener. Each snapshot rebuilds categoryModelList from the children in the
     * order the database returns them, then creates a new layout manager and adapter over that
     * list and hides the refresh spinner.
     */
    private void GetandSetDataFromDB() {
        swipeRefreshLayout.setRefreshing(true);
        databaseReference = FirebaseDatabase.getInstance().getReference("Categories");
        if (categoryListener != null) {
            databaseReference.removeEventListener(categoryListener);
        }
        categoryListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared on every snapshot, so a change in the database replaces the list instead
                // of adding duplicate rows after the old ones.
                categoryModelList.clear();

                // When the node is absent the list stays empty and no adapter is set, and
                // setRefreshing(false) runs only inside this branch.
                if (snapshot.exists()) {

                    for (DataSnapshot data : snapshot.getChildren()) {
                        String catId = data.getKey();

                        String catName = data.child("name").getValue(String.class);

                        String catImage = data.child("image").getValue(String.class);

                        // String.valueOf(Object) turns a stored 12 into "12", and a missing count
                        // into the text "null" instead of throwing.
                        String catCount = String.valueOf(data.child("count").getValue(Long.class));


                        // The constructor takes the image first, then the name, then the count
                        // text.
                        CategoryModel categoryModel = new CategoryModel(catImage, catName, catCount);

                        categoryModelList.add(categoryModel);
                    }

                    linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                    // The adapter holds this same list instance, so a row position given to
                    // onCategoryClick indexes the matching entry in categoryModelList.
                    categoryRecyclerAdapter = new CategoryRecyclerAdapter(MainActivity.this, categoryModelList);
                    recyclerView_main.setHasFixedSize(true);
                    recyclerView_main.setLayoutManager(linearLayoutManager);
                    recyclerView_main.setAdapter(categoryRecyclerAdapter);
                    // Set again on every snapshot because each snapshot creates a new adapter
                    // object.
                    categoryRecyclerAdapter.setClickListener(MainActivity.this);
                    categoryRecyclerAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "onCancelled - " + error.getMessage());
            }
        });
    }

    /**
     * The position indexes categoryModelList, the list shown by the current adapter; the
     * category's name is passed to FullQuotesActivity under the extra key "category".
     */
    @Override
    public void onCategoryClick(View view, int position) {

        Intent intent = new Intent(this, FullQuotesActivity.class);
        intent.putExtra("category", categoryModelList.get(position).getName());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Listens to "Version"; each snapshot stores child "version" as a Double and compares it with
     * 1.0 through Double.equals. For example, 1.0 only logs that the app is current, while 1.1 or
     * a missing value (null, which equals rejects) calls UpdateDialog. A BadTokenException, which
     * Android throws when a dialog is shown for a window that is no longer valid, is caught and
     * logged.
     */
    private void GetUpdate() {
        databaseReference = FirebaseDatabase.getInstance().getReference("Version");
        versionListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                new_version = snapshot.child("version").getValue(Double.class);

                try {

                    if (Double.valueOf("1.0").equals(new_version)) {

                        Log.d("MainActivity_VName: ", "Latest version is Updated...");

                    } else {
                        UpdateDialog();
                    }

                } catch (WindowManager.BadTokenException e) {
                    Log.d("MainActivity", "BadTokenException Message : " + e.getMessage());
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void GetBannerFromDb() {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("MainBanner");
        bannerListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // All four children must be present: getValue() returns null for a missing child
                // and toString() on it would throw.
                String BannerFB = snapshot.child("BannerFB").getValue().toString();
                String BannerAM = snapshot.child("BannerAM").getValue().toString();
                String BannerYES = snapshot.child("BannerYES").getValue().toString();
                String BannerAdType = snapshot.child("AdType").getValue().toString();

                LoadBannerFBADMB(BannerYES, BannerAdType, BannerFB, BannerAM);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * When BannerYES equals "YES", BannerAdType picks the network: "FB" fills banner_container
     * with a 50-dp-high audience-network banner using unit id bannerFB and hides adView_main,
     * "ADMB" loads adView_main and hides the container. Any other type hides both views, and when
     * banners are off the visibility of both is left unchanged.
     */
    private void LoadBannerFBADMB(String BannerYES, String BannerAdType, String bannerFB, String bannerAM) {
        adView = findViewById(R.id.adView_main);
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        if (YES.equals(BannerYES)) {
            if (FB.equals(BannerAdType)) {
                adView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                // A settings change replaces the banner shown before.
                if (adView_fb != null) {
                    adContainer.removeView(adView_fb);
                    adView_fb.destroy();
                }
                // A new banner view is built with the unit id from the database on every "FB"
                // snapshot.
                adView_fb = new com.facebook.ads.AdView(MainActivity.this, bannerFB, AdSize.BANNER_HEIGHT_50);
                adContainer.addView(adView_fb);
                AdListener listener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(TAG, "Ads_Error : " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e(TAG, "Fb_banner_Ads_Loaded.");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                adView_fb.setAdListener(listener);
                adView_fb.loadAd();

            } else if (ADMB.equals(BannerAdType)) {

                adContainer.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
                // Requests from the listed test device receive test ads; the configuration is set
                // globally before loadAd so that it applies to this request.
                List<String> testDeviceIds = Arrays.asList("030F137996710308F0F9FDF7BA80AC84");
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(requestConfiguration);

                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("TAG", "Banner Loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("TAG", "Banner onAdFailedToLoad : " + i);

                    }
                };
                adView.setAdListener(adListener);
                adView.loadAd(adRequest);
            } else {
                adView.setVisibility(View.GONE);
               adContainer.setVisibility(View.GONE);
                Log.e(TAG, "Not any type banner");
            }
        } else {
            Log.e(TAG, "Banner is Off");
        }

    }

    /**
     * Listens to "AdsMain" and hands its switch, interval and unit id to InterLoad on every
     * snapshot. MainInterON and MainInterFB must exist, since toString() is called on their raw
     * values. MainInterNumber goes from Long to String to int: 3 becomes "3" and then 3, while a
     * missing value becomes "null" and parseInt throws NumberFormatException.
     */
    private void GetAdMbFromFB() {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("AdsMain");
        adsListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                on = snapshot.child("MainInterON").getValue().toString();
                Long interValue = snapshot.child("MainInterNumber").getValue(Long.class);
                interFB = snapshot.child("MainInterFB").getValue().toString();
                int interNumber = Integer.parseInt(String.valueOf(interValue));
                Log.e(TAG, "Inter is : " + on + " : " + interFB);
                InterLoad(on, interNumber, interFB);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * Loads an audience-network interstitial only when on equals "ON" and isOnline() reports a
     * connection. Loading is asynchronous, so whether the ad is shown is decided later in
     * onAdLoaded, which passes number on to ShowIntersFb.
     */
    public void InterLoad(String on, int number, String interFB) {

        if (ON.equals(on)) {
            Log.e(TAG, "Inter is : " + on);

            if (isOnline()) {

                // A settings change replaces the interstitial loaded before.
                if (interstitialAd_fb != null) {
                    interstitialAd_fb.destroy();
                }
                interstitialAd_fb = new InterstitialAd(MainActivity.this, interFB);
                // Create listeners for the Interstitial Ad
                AbstractAdListener interstitialAdListener = new AbstractAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e(TAG, "Fb_ads_inters_loaded");
                        // Records which ad finished loading, so that ShowIntersFb can check it
                        // against the current interstitial.
                        adFb = ad;
                        ShowIntersFb(number);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        Log.e(TAG, "Fb_ads_inters_Error : " + adError.getErrorMessage());
                    }

                };
                interstitialAd_fb.setAdListener(interstitialAdListener);
                interstitialAd_fb.loadAd();

            } else {
                Log.e(TAG, "Internet Not Connected");
            }
        } else {
            Log.e(TAG, "Main Inters Ad is off");
        }

    }

    /**
     * Counts interstitial loads in preferences and shows the ad on the number-th load. With number
     * 3 and a stored count of 1: the first load stores 2, the second stores 3, and the third
     * matches, shows the ad and stores 1 again.
     */
    private void ShowIntersFb(int number) {

        // Defaults to 1 when the key has never been written, so the very first load counts as load
        // one.
        int count = preferences.getInt(COUNT, 1);
        Log.e(TAG, "I == " + count);
        if (count == number) {

            // Shows only when the ad reported as loaded is the same object as the current
            // interstitial; otherwise the count is left as it is.
            if (adFb == interstitialAd_fb) {
                interstitialAd_fb.show();
                counter = 1;
                editor.putInt(COUNT, counter); // Storing integer
                editor.commit();
                editor.apply();
                Log.e(TAG, "Fb inters Ads show" + " - fb - " + 1);
            } else {
                Log.e(TAG, "Fb_ads_inters_not_loaded");
            }
        } else {
            counter = count + 1;
            editor.putInt(COUNT, counter); // Storing integer
            // commit writes to storage synchronously before returning, so the next load reads the
            // new count.
            editor.commit();
        }

    }

    @Override
    protected void onDestroy() {
        // Ads, the update dialog and the database listeners are released before super.onDestroy.
        if (adView_fb != null) {
            adView_fb.destroy();
        } if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        // Dismissed here so that the dialog's window is not left attached to the finishing
        // activity.
        update_dialog.dismiss();
        // Each reference is rebuilt by path; Firebase matches listeners by location, so a new
        // reference to the same path removes the listener that was added through the shared field.
        FirebaseDatabase.getInstance().getReference("Categories").removeEventListener(categoryListener);
        FirebaseDatabase.getInstance().getReference("Version").removeEventListener(versionListener);
        FirebaseDatabase.getInstance().getReference().child("MainBanner").removeEventListener(bannerListener);
        FirebaseDatabase.getInstance().getReference().child("AdsMain").removeEventListener(adsListener);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Wires both buttons each time it runs, replacing any earlier listeners, then shows the
     * dialog. btn_later only dismisses it; btn_update opens this package's store listing over http
     * and falls back to the market scheme when no activity can handle the first intent.
     */
    public void UpdateDialog() {
        Button btn_update, btn_later;
        btn_update = update_dialog.findViewById(R.id.btn_update);
        btn_later = update_dialog.findViewById(R.id.btn_later);

        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_dialog.dismiss();
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }

            }
        });

        update_dialog.show();
    }

    /**
     * Reports a connection only when an active network exists and is both connected and available;
     * getActiveNetworkInfo returns null when there is no active network, and the first check
     * covers that case.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Log.e(TAG, "No Internet connection");
        return false;
    }


}
