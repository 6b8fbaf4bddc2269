/*
 * Provides a FastAdapter list row that shows a post's title, category and image in the list_item_2
 * layout. The constructor only stores the values. bindView copies them into a recycled ViewHolder,
 * and unbindView resets that holder when the row is released.
 */
package net.lansavia.mobil;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.jsoup.Jsoup;

public class Item2 extends AbstractItem<Item2, Item2.ViewHolder> {

    String title, category, author, img;
    private int[] colors = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6};

    Context context;

    public Item2(String title, String category, String author, String img, Context context) {
        this.title = title;
        this.category = category;
        this.author = author;
        this.img = img;
        this.context = context;
    }

    /**
     * R.id.item2 separates this row kind from the other Item classes, so the adapter reuses
     * holders only between matching rows.
     */
    @Override
    public int getType() {
        return R.id.item2;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_2;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        // Jsoup turns the title's HTML into plain text, and the category gets a color picked by
        // RandColors. Glide fits the image inside the view, shows the placeholder while loading
        // and on failure, and cross-fades in the result.
        super.bindView(viewHolder, payloads);




        //set the text for the name
        viewHolder.name.setText(Jsoup.parse(title).text());
        viewHolder.category.setText(category);
        viewHolder.category.setTextColor(ContextCompat.getColor(context, new RandColors().getRandomColor()));

        //load the image
        Glide.with(viewHolder.imageView.getContext())
                .load(img)
                .fitCenter()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .crossFade()
                .into(viewHolder.imageView);


    }

    /**
     * Resetting the image to the placeholder keeps a recycled row from briefly showing the
     * previous post's picture.
     */
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.name.setText(null);
        holder.category.setText(null);
        holder.imageView.setImageResource(R.drawable.placeholder);
    }

    /**
     * Looks up the views once per inflated list_item_2 layout so each bind reuses them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView name;
        protected ImageView imageView;
        protected TextView category;


        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.item2_title);
            this.imageView = (ImageView) view.findViewById(R.id.item2_img);
            this.category = (TextView) view.findViewById(R.id.item2_category);

        }
    }
}
