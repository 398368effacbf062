/*
 * Shows each ClockHandSet in items as one cell with three images, one per hand. onCreateViewHolder
 * inflates the cell, and HandViewHolder looks up its three ImageViews once. onBindViewHolder then
 * has Glide load the set's three URLs into those views. A tap on the hour image reports the set
 * and its position to clickListener, so the owner must set that listener before any tap. A tap
 * with no listener set ends in h.k and throw null.
 */
package x.d.a.l.c.analoghands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;
import java.util.List;

import y.o.b.h;

public final class ImageHandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every bind and count, and the adapter is not told when it changes. Whoever edits the
     * list must call a notify method afterwards.
     */
    public List<ClockHandSet> items;
    public ImageHandAdapter.OnHandClickListener clickListener;
    public Context context;

    public ImageHandAdapter(Context mContext) {
        super();
        h.e(mContext, "mContext");
        this.context = mContext;
        // Starts empty, so getItemCount() returns 0 until items are added.
        items = new ArrayList<>();
    }

    @Override 
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        h.e(viewHolder, "holder");
        // onCreateViewHolder only ever creates HandViewHolder, so this check always passes here.
        if (viewHolder instanceof HandViewHolder) {
            ClockHandSet item = this.items.get(position);
            HandViewHolder holder = (HandViewHolder) viewHolder;
            // The placeholder drawable shows while each image loads, including while a recycled
            // cell waits for its new images.
            Glide.with(context).load(item.hourHandUrl).placeholder(R.drawable.image_place_holder).into(holder.hourHand);
            Glide.with(context).load(item.minuteHandUrl).placeholder(R.drawable.image_place_holder).into(holder.minuteHand);
            Glide.with(context).load(item.secondHandUrl).placeholder(R.drawable.image_place_holder).into(holder.secondHand);
            // Only the hour-hand image is made clickable, so taps on the minute or second images
            // call no listener. The listener is replaced on each bind, so a recycled cell reports
            // its latest item.
            holder.hourHand.setOnClickListener(new View.OnClickListener() {
                @Override 
                public final void onClick(View view) {
                    h.e(view, "v");
                    OnHandClickListener clickListener = ImageHandAdapter.this.clickListener;
                    if (clickListener != null) {
                        clickListener.onHandClick(view, item, position);
                    } else {
                        h.k("listener");
                        throw null;
                    }
                }
            });
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        h.e(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.grid_item_image_hand, viewGroup, false);
        h.d(itemView, "itemView");
        return new HandViewHolder(itemView);
    }

    public final class HandViewHolder extends RecyclerView.ViewHolder {
        public ImageView hourHand;
        public ImageView minuteHand;
        public ImageView secondHand;

        public HandViewHolder(View view) {
            super(view);
            h.e(view, "view");
            ImageView imageView = (ImageView) view.findViewById(R.id.imageHH);
            h.d(imageView, "view.imageHH");
            this.hourHand = imageView;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imageMM);
            h.d(imageView2, "view.imageMM");
            this.minuteHand = imageView2;
            ImageView imageView3 = (ImageView) view.findViewById(R.id.imageSS);
            h.d(imageView3, "view.imageSS");
            this.secondHand = imageView3;
        }
    }

    public interface OnHandClickListener {
        void onHandClick(View view, ClockHandSet clockHandSet, int position);
    }
}
