/*
 * Provides a FastAdapter list row that shows a post's title, category and image in the list_item_1
 * layout. The constructor only stores the values. bindView fills a recycled ViewHolder from them
 * each time the row is shown, and unbindView clears the texts when the row is released.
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

public class Item1 extends AbstractItem<Item1, Item1.ViewHolder> {

    String title, category, author, img, id;

    /**
     * Used in bindView to resolve the random category color resource.
     */
    Context context;

    public Item1(String title, String category, String author, String img, Context context) {
        this.title = title;
        this.category = category;
        this.author = author;
        this.img = img;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    /**
     * R.id.item1 tells this row kind apart from Item2 to Item4, so the adapter reuses holders only
     * between rows of the same kind.
     */
    @Override
    public int getType() {
        return R.id.item1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_1;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        // Jsoup parses the title so HTML markup and entities show as plain text. The category gets
        // a color picked by RandColors, and Glide shows the placeholder both while loading and
        // when loading fails.
        super.bindView(viewHolder, payloads);

        //bind our data
        //set the text for the name
        viewHolder.name.setText(Jsoup.parse(title).text());
        viewHolder.category.setText(category);
        viewHolder.category.setTextColor(ContextCompat.getColor(context, new RandColors().getRandomColor()));

        //load the image
        Glide.with(viewHolder.imageView.getContext())
                .load(img)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(viewHolder.imageView);


    }

    /**
     * Only the two texts are cleared; the image view keeps its last picture until the next bind's
     * Glide request replaces it.
     */
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.name.setText(null);
        holder.category.setText(null);
    }

    /**
     * Looks up the three views once per inflated list_item_1 layout, so bindView does not search
     * the view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView name;
        protected ImageView imageView;
        protected TextView category;


        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.item1_title);
            this.imageView = (ImageView) view.findViewById(R.id.item1_img);
            this.category = (TextView) view.findViewById(R.id.item1_category);

        }
    }
}
