/*
 * Binds a list of CategoryModel rows into a RecyclerView, showing each category's name, its count
 * as "N Hacks" and an image loaded by Picasso over a randomly coloured placeholder. Row clicks are
 * passed with their adapter position to an optional ItemQuotesClickListener set through
 * setClickListener.
 */
package com.lansatec.lifehacksoffline.lifehacks.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansatec.lifehacksoffline.lifehacks.Model.CategoryModel;
import com.lansatec.lifehacksoffline.lifehacks.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.MyViewHolder> {

    private Context context;
    private List<CategoryModel> categoryModelList;
    /**
     * May stay null, and clicks are then ignored; it can be set after construction because holders
     * read it only at click time.
     */
    private ItemQuotesClickListener itemQuotesClickListener;

    public void setClickListener(ItemQuotesClickListener itemQuotesClickListener) {
        this.itemQuotesClickListener = itemQuotesClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView catName, countText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView_cate_bg);
            catName = itemView.findViewById(R.id.textView_cate);
            countText = itemView.findViewById(R.id.textView_count);
            // Registered once per created holder rather than per bind, so a recycled row reports
            // whatever position it holds when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemQuotesClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an item is
                        // being removed; the value is passed on as is.
                        itemQuotesClickListener.onCategoryClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public CategoryRecyclerAdapter(Context context, List<CategoryModel> categoryModelList) {
        this.context = context;
        this.categoryModelList = categoryModelList;
    }

    /**
     * Draws a uniform index from 0 to 9 over the ten drawables below, with a fresh Random on each
     * call.
     */
    public ColorDrawable getRandomColor() {
        int num = new Random().nextInt(randomColorList.length);
        return randomColorList[num];
    }

    /**
     * The last entry has no alpha byte, and Color.parseColor reads a six-digit value as fully
     * opaque.
     */
    private ColorDrawable[] randomColorList = new ColorDrawable[]{
            new ColorDrawable(Color.parseColor("#FF33B5E5")),
            new ColorDrawable(Color.parseColor("#FFAA66CC")),
            new ColorDrawable(Color.parseColor("#FF99CC00")),
            new ColorDrawable(Color.parseColor("#FFFFBB33")),
            new ColorDrawable(Color.parseColor("#FFFF4444")),
            new ColorDrawable(Color.parseColor("#FF0099CC")),
            new ColorDrawable(Color.parseColor("#FF9933CC")),
            new ColorDrawable(Color.parseColor("#FF669900")),
            new ColorDrawable(Color.parseColor("#FFFF8800")),
            new ColorDrawable(Color.parseColor("#3f51b5")),
    };


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        CategoryModel model = categoryModelList.get(position);
        // For example, a count of 12 shows "12 Hacks".
        holder.countText.setText(model.getCount() + " Hacks");
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        holder.catName.setText(model.getName() + "");
        // A new placeholder colour is picked on every bind, so a row can change colour when it is
        // rebound before the image arrives.
        Picasso.get().load(model.getImage()).placeholder(getRandomColor()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return categoryModelList.size();
    }
}
