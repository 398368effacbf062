/*
 * Lists DateFormatItem rows, each showing a format, its description and an example in three
 * TextViews inside a card. DateViewHolder finds those views once per inflated row.
 * onBindViewHolder fills them from items and makes the whole card report the tapped item and its
 * position to clickListener. The list starts empty, and the owner fills it and sets the listener.
 * A tap with no listener set ends in h.k and throw null.
 */
package x.d.a.l.c.dateformat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;
import java.util.List;

import y.o.b.h;

public final class DateFormatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable. Callers replace its contents in place and must call notifyDataSetChanged
     * themselves, as DateFormatFragment does.
     */
    public List<DateFormatItem> items = new ArrayList<>();

    public DateFormatAdapter.OnItemClickListener clickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        h.e(viewHolder, "holder");
        // Always true here, since onCreateViewHolder returns only DateViewHolder.
        if (viewHolder instanceof DateFormatAdapter.DateViewHolder) {
            final DateFormatItem item = this.items.get(position);
            DateFormatAdapter.DateViewHolder holder = (DateFormatAdapter.DateViewHolder) viewHolder;
            holder.descriptionView.setText(item.description);
            holder.exampleView.setText(item.example);
            holder.formatView.setText(item.format);
            // The whole card takes the tap, not a single text. item and position are captured at
            // bind time, so the reported position is the one the row had when last bound.
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DateFormatAdapter.OnItemClickListener listener = DateFormatAdapter.this.clickListener;
                    if (listener != null) {
                        h.d(view, "it");
                        listener.onItemClick(view, item, position);
                        return;
                    }
                    h.k("listener");
                    throw null;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        h.e(parent, "parent");
        // Uses the parent's context, so the row gets the theme of its list. attachToRoot is false
        // because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_format_item, parent, false);
        h.d(itemView, "itemView");
        return new DateFormatAdapter.DateViewHolder(itemView);
    }


    public final class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public TextView exampleView;
        public TextView formatView;
        public MaterialCardView containerView;

        public DateViewHolder(View view) {
            super(view);
            h.e(view, "view");
            TextView textView = (TextView) view.findViewById(R.id.tvFormat);
            h.d(textView, "view.tvFormat");
            this.formatView = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.tvDescription);
            h.d(textView2, "view.tvDescription");
            this.descriptionView = textView2;
            TextView textView3 = (TextView) view.findViewById(R.id.tvExample);
            h.d(textView3, "view.tvExample");
            this.exampleView = textView3;
            MaterialCardView containerCard = (MaterialCardView) view.findViewById(R.id.dateRowContainer);
            h.d(containerCard, "view.dateRowContainer");
            this.containerView = containerCard;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DateFormatItem item, int position);
    }
}
