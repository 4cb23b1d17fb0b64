/*
 * Builds a bottom-anchored, cancelable dialog that lists BottomItemEntity rows in a
 * WrapRecyclerView. The constructor attaches a BottomItemAdapter to the list and then loads the
 * given rows into it. It also gives the adapter an ItemClickHandler that holds this dialog, so row
 * events are tied to this instance and its public listener field. Callers set that field after
 * construction.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.entity.BottomItemEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;

import java.util.List;

import app.imageutil.BottomDialog;

public final class BottomItemDialog extends BottomDialog.Builder<BottomItemDialog> {
    public final LinearLayout container;
    public final WrapRecyclerView recyclerView;
    public final BottomItemAdapter adapter;
    /**
     * Set by the caller after construction; it stays null until then.
     */
    public BottomItemCallback listener;

    public BottomItemDialog(Context context, List<BottomItemEntity> data) {
        super(context);
        setContentView(R.layout.dialog_bottom_item);
        setGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.BottomAnimStyle);
        setCancelable(true);
        recyclerView = findViewById(R.id.recycleview);
        container = findViewById(R.id.ll_bottom);
        recyclerView.setLayoutManager(new WLinearLayoutManager(getContext()));
        // The adapter is built with null as its second argument, and its rows come from the
        // setData call below.
        adapter = new BottomItemAdapter(context, null);
        adapter.listener = new ItemClickHandler(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
    }


    @SingleClick
    @Override
    public void onClick(View v) {

    }

    /**
     * A null drawable is ignored, which leaves the layout's own background on the bottom
     * container. Returns this builder so calls can be chained.
     */
    public BottomItemDialog setBottomBackground(Drawable background) {
        if (background != null) container.setBackground(background);
        return this;
    }

    /**
     * The adapter's row listener: a row tap goes to the owner dialog's listener.
     */
    public static final class ItemClickHandler implements BottomItemAdapter.ItemListener {
        /**
         * The dialog this handler belongs to; it is final, so each handler stays bound to one
         * dialog.
         */
        public final BottomItemDialog owner;

        public ItemClickHandler(BottomItemDialog owner) {
            this.owner = owner;
        }
    }
}
