/*
 * Shows the settings screen, whose cards rate the app, share it, open a privacy page, open the
 * developer's store page and check for updates. Init binds the views, starts a listener on the
 * "Version" node and builds the update dialog; each snapshot stores the version and writes it into
 * textView_update. A tap on the update card compares the stored version with 1.0 and shows either
 * a toast or the update dialog, and onDestroy dismisses the dialog and removes the listener.
 */
package com.lansatec.lifehacksoffline.lifehacks.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lansatec.lifehacksoffline.lifehacks.R;

import java.util.Objects;

public class SettingActivity extends AppCompatActivity {

    CardView card_rate, card_share, card_privacy, card_more, card_Update;
    ImageView imageView_back_s;
    FirebaseAnalytics firebaseAnalytics;
    TextView textView_update;
    public static String TAG = "SettingActivity";
    DatabaseReference databaseReference;
    ValueEventListener versionListener;
    Dialog update_dialog;
    /**
     * Null until the first "Version" snapshot arrives; it is read only by the update card's click
     * handler.
     */
    private Double new_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Initialize........
        Init();

        imageView_back_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overridden onBackPressed already sets this slide pair after finishing, and
                // the same pair is set again here.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        card_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens this package's store listing over http, and falls back to the market
                    // scheme when no activity handles the first intent.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }
            }
        });

        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends plain text naming the app, ending with a store link built from
                // getPackageName, to an app that handles ACTION_SEND.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Download *" + getString(R.string.app_name) + "* App for \n👉🏻 Life, Food & Brain Tips,\n👉🏻 Health & Fitness Tips,\n👉🏻 Money Making & Travel Tips,\n👉🏻 Home Decor & Gardening Tips,\n👉🏻 Motivation and Many More,\n👉🏻 *Download Now*\n http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(intent);

            }
        });

        card_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/p/blog-page.html"));
                startActivity(intent);
            }
        });

        card_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intent);
            }
        });

        card_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the first "Version" snapshot arrives, new_version is null and a tap does
                // nothing.
                if(Double.valueOf("1.0").equals(new_version)){
                    // The version in the message is the fixed value 1.0, the same value the
                    // comparison above checks against.
                    Toast.makeText(SettingActivity.this, "Latest Version is ( "+ 1.0 +" )", Toast.LENGTH_LONG).show();
                }else if (new_version != null) {
                    UpdateDialog();
                }

            }
        });

    }

    /**
     * Binds the views, then starts the version listener and builds the dialog. textView_update is
     * bound before GetUpdate runs because every snapshot writes into it.
     */
    private void Init() {
        imageView_back_s = findViewById(R.id.imageView_back_s);
        card_rate = findViewById(R.id.card_rate);
        card_share = findViewById(R.id.card_share);
        card_privacy = findViewById(R.id.card_privacy);
        card_more = findViewById(R.id.card_more);
        card_Update =findViewById(R.id.card_Update);
        textView_update = findViewById(R.id.textView_update);
        GetUpdate();

        /////////////////////     UPDATE DIALOG BOX   ///////////////////////
        update_dialog = new Dialog(SettingActivity.this);
        update_dialog.setContentView(R.layout.app_update_layout_dialog);
        update_dialog.setCancelable(false);
        Objects.requireNonNull(update_dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, then removes the version listener
        // through a new reference to the same path, which Firebase matches by location.
        update_dialog.dismiss();
        FirebaseDatabase.getInstance().getReference("Version").removeEventListener(versionListener);
        super.onDestroy();
    }

    ////////////////////////////////  Check for update and UpdateDialog Box Show  //////////////////////////////////////////////////////

    private void GetUpdate() {
        // Each snapshot stores child "version" as a Double and writes it into textView_update
        // through String.valueOf: 1.2 shows "Check Update V1.2" and a missing value shows "Check
        // Update Vnull". This listener never opens the dialog; its branch only logs, and the
        // dialog is left to the update card.
        databaseReference = FirebaseDatabase.getInstance().getReference("Version");
        versionListener = databaseReference.addValueEventListener(new ValueEventListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                new_version = snapshot.child("version").getValue(Double.class);
                textView_update.setText("Check Update V" + String.valueOf(new_version));

                try {

                    if (Double.valueOf("1.0").equals(new_version) ) {

                        Log.d("MainActivity_VName: ", "Latest version is Updated...");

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

    /**
     * Wires btn_later to dismiss and btn_update to open the store listing with the market-scheme
     * fallback, replacing listeners from earlier calls, then shows the dialog, which only
     * btn_later can close since the dialog is not cancelable.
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

}
