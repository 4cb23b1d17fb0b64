/*
 * A RecyclerView laid out by a horizontal GridLayoutManager with ROWS rows, so items fill each
 * column from top to bottom and the list scrolls sideways. GridAdapter subclasses supply a cell
 * layout and a typed bind method. The adapter inflates each cell and wires its click to the public
 * onItemClickListener, passing the adapter position. The listener is read on every click, so it
 * can be set or replaced at any time.
 */
package com.zenlavel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of {@link #ROWS} rows that scrolls sideways (the gift panel). Its {@link GridAdapter}
 * binds one cell per item; tapping a cell tells {@link #onItemClickListener} the cell's position.
 */
public class HorizontalGridView extends RecyclerView {
    /**
     * With 2 rows, items 0 and 1 share the first column, and items 2 and 3 share the second.
     */
    public static final int ROWS = 2;

    /**
     * While null, taps are ignored.
     */
    public OnItemClickListener onItemClickListener;

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The last argument, false, means the layout is not reversed; the one-argument constructor
        // reaches this line through this(context, null).
        setLayoutManager(new GridLayoutManager(context, ROWS, GridLayoutManager.HORIZONTAL, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the items and inflates {@link #onBindItemLayout()} for each cell.
     */
    public abstract static class GridAdapter<T> extends RecyclerView.Adapter<GridViewHolder> {
        private final List<T> data;

        public GridAdapter(List<T> data) {
            // A null list becomes an empty one; otherwise the caller's own list is kept, so
            // changes to it show after notifyDataSetChange().
            this.data = data != null ? data : new ArrayList<>();
        }

        public List<T> getData() {
            return data;
        }

        public void notifyDataSetChange() {
            notifyDataSetChanged();
        }

        /** The layout of one cell. */
        public abstract int onBindItemLayout();

        /** Fills a cell; viewType is the adapter's item view type of that position. */
        public abstract void onBindViewHolder(@NonNull GridViewHolder holder, @NonNull T item, int position, int viewType);

        @NonNull
        @Override
        public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so RecyclerView attaches the view itself, while the parent
            // still supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(onBindItemLayout(), parent, false);
            GridViewHolder holder = new GridViewHolder(view);
            view.setOnClickListener(v -> {
                // The position is read at click time because the holder is reused for other items;
                // NO_POSITION, returned when the holder has no current adapter position, is
                // ignored.
                int position = holder.getAdapterPosition();
                // The listener comes from the parent view, so in any other RecyclerView the cells'
                // taps do nothing.
                if (parent instanceof HorizontalGridView && position != NO_POSITION) {
                    OnItemClickListener listener = ((HorizontalGridView) parent).onItemClickListener;
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
            // Hands the item at this position and its view type to the typed bind method.
            onBindViewHolder(holder, data.get(position), position, getItemViewType(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
