/*
 * Recycler adapter that shows each path in imagePaths as a center-cropped Glide thumbnail. A tap
 * on a thumbnail reports the view, path and position to the single listener.
 */
package app.settings.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows image paths as center-cropped thumbnails and reports taps to the listener.
 */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before any thumbnail is tapped, since the click handler calls it without a
     * check.
     */
    public OnImageClickListener listener;
    public Context mContext;
    public List<String> imagePaths;

    /**
     * The list starts empty, so nothing is shown until imagePaths is filled and the adapter is
     * notified.
     */
    public ImageAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        imagePaths = new ArrayList<>();
    }

    public interface OnImageClickListener {
        void onImageClick(View view, String imagePath, int position);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take the RecyclerView's
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ImageViewHolder) {
            final String imagePath = imagePaths.get(position);
            ImageViewHolder imageHolder = (ImageViewHolder) holder;

            // The placeholder is shown until Glide finishes loading the path.
            Glide.with(mContext).load(imagePath)
                    .apply(RequestOptions.centerCropTransform()).placeholder(R.drawable.image_place_holder)
                    .into(imageHolder.imageView);

            // The path and position are captured at bind time, so a tap reports the values from
            // the last bind of this holder.
            imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(v, imagePath, position);
                }
            });
        }
    }
}
