/*
 * Gives RecyclerView adapters a shared base that keeps the context, the list the adapter is
 * attached to and one item-click listener. The inner BaseViewHolder reads all three of these.
 * onBindViewHolder passes each position to the holder's onBindView. The attached list serves as
 * the parent when a holder inflates its layout, and the same list is reported back to the listener
 * on a click.
 */
package app.imageutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类：{@link BaseViewHolder} 用布局 id 创建，onBindViewHolder 交给它的 onBindView。
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    /** 所在的列表，attach 之后才有 */
    public RecyclerView recyclerView;
    /** 条目点击监听 */
    public OnItemClickListener itemClickHandler;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Holders of any other type get no binding from here, so a subclass that uses them must
        // override this method.
        if (holder instanceof BaseAdapter.BaseViewHolder) {
            ((BaseAdapter<?>.BaseViewHolder) holder).onBindView(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            // This runs at attach time, so a layout manager set on the list before the adapter is
            // attached takes the place of the default.
            recyclerView.setLayoutManager(generateDefaultLayoutManager(context));
        }
    }

    /**
     * 列表没有布局管理器时用的默认布局管理器
     */
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // After detach, a holder inflated from a layout id gets a null parent, and clicks report a
        // null list to the listener.
        this.recyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickHandler = listener;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public String getString(int id, Object... args) {
        return context.getString(id, args);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * 条目视图持有者：用布局 id 创建，绑定数据时调用 onBindView
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(@LayoutRes int id) {
            // Inflates with attach set to false: the attached list supplies the layout params but
            // does not receive the view. Before attach, the parent is null.
            this(LayoutInflater.from(context).inflate(id, recyclerView, false));
        }

        public BaseViewHolder(View itemView) {
            super(itemView);
            // The listener is checked only when the holder is made, so call setOnItemClickListener
            // before holders are created or their clicks are never forwarded.
            if (itemClickHandler != null) {
                itemView.setOnClickListener(this);
            }
        }

        public abstract void onBindView(int position);

        @SuppressWarnings("unchecked")
        public final <V extends View> V findViewById(@IdRes int id) {
            return (V) itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // The layout position is -1 (NO_POSITION) while the item is not laid out, and the
            // check below filters that case out.
            int position = getLayoutPosition();
            if (itemClickHandler != null && position >= 0) {
                itemClickHandler.onItemClick(recyclerView, itemView, position);
            }
        }
    }

    /**
     * 条目点击
     */
    public interface OnItemClickListener {
        default void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        }
    }
}
