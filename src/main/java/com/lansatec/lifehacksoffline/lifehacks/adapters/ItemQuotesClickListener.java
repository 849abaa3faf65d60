/*
 * Receives row clicks from CategoryRecyclerAdapter with the tapped view and position.
 */
package com.lansatec.lifehacksoffline.lifehacks.adapters;

import android.view.View;

public interface ItemQuotesClickListener {
    void onCategoryClick(View v, int position);
}
