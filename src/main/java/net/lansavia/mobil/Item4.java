/*
 * Provides a FastAdapter list row that shows a post's title, category and image in the list_item_4
 * layout, loading the image at full resolution. The constructor only stores the values. bindView
 * copies them into a recycled ViewHolder each time the row is shown, and unbindView resets the
 * holder when the row is released.
 */
package net.lansavia.mobil;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.jsoup.Jsoup;

public class Item4 extends AbstractItem<Item4, Item4.ViewHolder> {

    String title, category, author, img;
    Context context;

    public Item4(String title, String category, String author, String img, Context context) {
        this.title = title;
        this.category = category;
        this.author = author;
        this.img = img;
        this.context = context;
    }

    /**
     * R.id.item4 separates this row kind from the other Item classes, so holders are reused only
     * between rows of this kind.
     */
    @Override
    public int getType() {
        return R.id.item4;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_4;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        // As in the other rows, Jsoup strips the title's HTML and RandColors picks the category
        // color. Unlike them, override with Target.SIZE_ORIGINAL makes Glide decode the image at
        // its source size instead of the view's size, which costs more memory for large pictures.
        super.bindView(viewHolder, payloads);




        //bind our data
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
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(viewHolder.imageView);


    }

    /**
     * Texts are cleared and the image is set back to the placeholder, so a recycled row does not
     * show the previous post.
     */
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.name.setText(null);
        holder.category.setText(null);
        holder.imageView.setImageResource(R.drawable.placeholder);
    }

    /**
     * Looks up the title, image and category views once per inflated list_item_4 layout so binding
     * reuses them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView name;
        protected ImageView imageView;
        protected TextView category;

        protected LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.item4_title);
            this.imageView = (ImageView) view.findViewById(R.id.item4_img);
            this.category = (TextView) view.findViewById(R.id.item4_category);

        }
    }
}
