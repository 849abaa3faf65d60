/*
 * Supplies one ViewPager page per QuotesModel, each showing the quote text in a scrollable
 * TextView. The inflated page view is both added to the pager and returned as its key, and
 * destroyItem removes it again.
 */
package com.lansatec.lifehacksoffline.lifehacks.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lansatec.lifehacksoffline.lifehacks.Model.QuotesModel;
import com.lansatec.lifehacksoffline.lifehacks.R;

import java.util.List;

public class QuotesViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<QuotesModel> quotesModelList;

    public QuotesViewPagerAdapter(Context context, List<QuotesModel> quotesModelList) {
        this.context = context;
        this.quotesModelList = quotesModelList;
    }

    @Override
    public int getCount() {
        return quotesModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.list_quotes_slide_item, container, false);
        TextView textView=viewGroup.findViewById(R.id.textView_quotes);

        // Appending an empty string makes a null quote display as "null".
        textView.setText(quotesModelList.get(position).getQuotes() + "");
        // ScrollingMovementMethod lets a quote longer than the TextView scroll inside it.
        textView.setMovementMethod(new ScrollingMovementMethod());

        ViewPager viewPager = (ViewPager) container;
        // Adding the page here is required because inflation did not attach it; isViewFromObject
        // then matches on this same view.
        viewPager.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }
}
