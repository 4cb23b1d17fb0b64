/*
 * Shows VIP privileges as icon-and-name rows, where each VipPrivilegeEntity supplies a drawable
 * resource id and a name. One holder, built from item_vip_privilege, serves every view type.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.VipPrivilegeEntity;

public class VipPrivilegeAdapter extends MAdapter {
    public VipPrivilegeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new VipPrivilegeHolder();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        return createHolder();
    }




    public final class VipPrivilegeHolder extends BaseViewHolder {
        public ImageView imageView;
        public TextView nameView;

        private VipPrivilegeHolder() {
            super(R.layout.item_vip_privilege);
            // Views are looked up through the holder's own findViewById rather than itemView, with
            // explicit casts to the widget types.
            imageView = (ImageView) findViewById(R.id.iv_image);
            nameView = (TextView) findViewById(R.id.tv_name);

        }

        @Override
        public void onBindView(int position) {
            // The cast requires a VipPrivilegeEntity item; any other type throws
            // ClassCastException.
            VipPrivilegeEntity item = (VipPrivilegeEntity) getItem(position);
            int drawable=item.getDrawable();
            // The adapter's getDrawable resolves the entity's int as a resource id, so the entity
            // must hold a valid drawable id.
            imageView.setImageDrawable(VipPrivilegeAdapter.this.getDrawable(drawable));


            String name=item.getName();

            nameView.setText(name);



        }



    }
}
