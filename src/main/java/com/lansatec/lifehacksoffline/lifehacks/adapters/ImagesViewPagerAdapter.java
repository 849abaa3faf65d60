/*
 * Supplies ViewPager pages for a list of ImagesModel entries. instantiateItem inflates a slide,
 * starts the image load and adds the slide to the pager, and destroyItem removes that same view,
 * which also serves as the page key.
 */
package com.lansatec.lifehacksoffline.lifehacks.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lansatec.lifehacksoffline.lifehacks.Model.ImagesModel;
import com.lansatec.lifehacksoffline.lifehacks.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

/**
 * One page per ImagesModel. Each page shows a spinner until Picasso reports that its image has
 * loaded or failed.
 */
public class ImagesViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<ImagesModel> imagesModelList;

    Random random;
    public ImagesViewPagerAdapter(Context context, List<ImagesModel> imagesModelList)
    {
        this.context = context;
        this.imagesModelList = imagesModelList;
    }

    @Override
    public int getCount() {
        return imagesModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their root view, which instantiateItem returns, so this check matches
        // that view itself.
        return view.equals(object);
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the explicit addView below is the only attach.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.list_images_slide_item, container, false);

        ImageView imageView = viewGroup.findViewById(R.id.imageView_images);

        ProgressBar progressBar=viewGroup.findViewById(R.id.progressBar_images);
        // The spinner is reset to visible on every new page, and hidden once Picasso is done.
        progressBar.setVisibility(View.VISIBLE);

        // Both callbacks only hide the spinner; on error the ImageView keeps whatever it had,
        // since no placeholder or error image is set.
        Picasso.get().load(imagesModelList.get(position).getImage()).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // The cast requires the container to be a ViewPager; any other container throws
        // ClassCastException.
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(viewGroup);

        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
