/*
 * A centered dialog that lists servers in a RecyclerView and lets the user mark one of them as
 * chosen. The chosen flag lives on each SwitchServiceEntity. Tapping a row sets the flag on that
 * item and clears it on the rest. The confirm button later scans the same list for the first
 * flagged item and hands it to listener. The constructor needs the list up front, but listener is
 * read only on confirm, so it can be set after construction.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.SwitchServiceEntity;

import java.util.List;

/**
 * 切换云电脑服务器的对话框：列出服务器，点一个选中它；确定时把选中的交给 listener。
 */
public final class SwitchServiceBuilder extends BaseDialog.Builder<SwitchServiceBuilder> {

    public final ServiceAdapter adapter;
    public final TextView cancelButton;
    public final TextView confirmButton;
    /**
     * Optional; without it, confirm does nothing.
     */
    public OnSwitchListener listener;

    public interface OnSwitchListener {
        void onSwitch(BaseDialog dialog, SwitchServiceEntity service);
    }

    public SwitchServiceBuilder(Context context, List<SwitchServiceEntity> services) {
        super(context);
        setContentView(R.layout.dialog_switch_service);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        WrapRecyclerView list = findViewById(R.id.rv_item);
        adapter = new ServiceAdapter(context);
        list.setAdapter(adapter);
        adapter.setData(services);
        cancelButton = findViewById(R.id.tv_ui_cancel);
        confirmButton = findViewById(R.id.tv_ui_confirm);
        setOnClickListener(cancelButton, confirmButton);
    }

    @Override
    public void onClick(View view) {
        // Cancel closes the dialog itself; confirm leaves closing to the listener, which receives
        // the dialog.
        if (view == cancelButton) {
            dismiss();
            return;
        }
        // Only the first chosen entry is reported. If none is chosen or listener is null, the tap
        // does nothing and the dialog stays open.
        for (SwitchServiceEntity service : adapter.getData()) {
            if (service.isChoice() && listener != null) {
                listener.onSwitch(getDialog(), service);
                return;
            }
        }
    }

    /** 服务器列表：名称和地区，选中的换底色 */
    public static final class ServiceAdapter extends MAdapter<SwitchServiceEntity> {

        public ServiceAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder();
        }

        public final class Holder extends BaseViewHolder {
            public final TextView tv_name = findViewById(R.id.tv_name);

            Holder() {
                super(R.layout.item_rent_filter);
            }

            @Override
            public void onBindView(int position) {
                SwitchServiceEntity service = getItem(position);
                tv_name.setText(service.getName() + "（" + service.getArea() + "）");
                // The background follows the entity's chosen flag, so after notifyDataSetChanged
                // every row redraws with the new selection.
                tv_name.setBackground(getDrawable(service.isChoice() ? R.drawable.bg_in_fcf4e9_out_e7b35d_radius_5 : R.drawable.bg_in_transparent_out_aeadad_radius_25));
                itemView.setOnClickListener(v -> {
                    // Keeps the selection single: only the row at the tapped adapter position
                    // stays chosen. For example, tapping index 2 of 4 leaves only index 2 flagged.
                    for (int i = 0; i < getItemCount(); i++) {
                        getItem(i).setChoice(i == getBindingAdapterPosition());
                    }
                    // Refreshes the whole list because the previously chosen row may be anywhere
                    // in it.
                    notifyDataSetChanged();
                });
            }
        }
    }
}
