/*
 * Shows the image URLs of the "Images" database node in a ViewPager. onCreate subscribes a value
 * listener on that node. Every delivery that finds the node rebuilds imagesModelList from each
 * child's "image" string and hands it to a fresh ImagesViewPagerAdapter. onDestroy unregisters the
 * same listener, so later changes no longer reach the destroyed screen.
 */
package com.lansatec.lifehacksoffline.lifehacks.activitys;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lansatec.lifehacksoffline.lifehacks.Model.ImagesModel;
import com.lansatec.lifehacksoffline.lifehacks.R;
import com.lansatec.lifehacksoffline.lifehacks.adapters.ImagesViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images of the "Images" node, one ImagesModel per child's "image" value.
 */
public class FullImagesActivity extends AppCompatActivity {

    public static String TAG = "FullImagesActivity";
    ViewPager viewPager;
    List<ImagesModel> imagesModelList;
    DatabaseReference databaseReference;
    ValueEventListener imagesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_images);
        viewPager = findViewById(R.id.viewPager);

        imagesModelList = new ArrayList<>();
        databaseReference = FirebaseDatabase.getInstance().getReference("Images");
        // addValueEventListener returns the listener it is given, so imagesListener is the object
        // that onDestroy must remove.
        imagesListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An absent node leaves the list and any adapter already set as they were.
                if (snapshot.exists()) {
                    // The callback runs again on every change to the node, so without clearing,
                    // the list would keep the old entries as duplicates.
                    imagesModelList.clear();
                    for (DataSnapshot data : snapshot.getChildren()) {
                        // A child with no "image" value adds a model whose image is null.
                        imagesModelList.add(new ImagesModel(data.child("image").getValue(String.class)));
                    }
                    viewPager.setAdapter(new ImagesViewPagerAdapter(FullImagesActivity.this, imagesModelList));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The error is only logged, and the pager keeps the pages it last had.
                Log.e(TAG, "onCancelled - " + error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        FirebaseDatabase.getInstance().getReference("Images").removeEventListener(imagesListener);
        super.onDestroy();
    }
}
