/*
 * Adapter for selectable IM type chips on the room creation screen, with one selection at most.
 * Each bind shows the type's name and styles the chip from isChoice. Its click goes through the
 * CreateRoomActivity behind the listener. Clicking a chip flips it and clears every other type in
 * the activity's list, then refreshes the activity's adapter so all chips restyle.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.ImTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity;

import app.imageutil.BaseAdapter;
import app.ui.callback.CreateRoomCallback;

import java.util.List;

public class ImTypeListAdapter extends MAdapter<ImTypeEntity> {
    /**
     * Set by the owning screen. When non-null it must be a CreateRoomCallback, because chip clicks
     * cast it.
     */
    public ImTypeCallback listener;

    public ImTypeListAdapter(@NonNull Context context) {
        super(context);
    }


    public interface ImTypeCallback {

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder, built from its layout resource id.
        return createHolder();
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createHolder() {
        return new ImTypeHolder();
    }

    public final class ImTypeHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        public TextView nameView;
        public LinearLayout container;

        ImTypeHolder() {
            super(R.layout.item_im_type);
            nameView = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void onBindView(int position) {

            // Assumes a non-null entity at every bound position.
            ImTypeEntity typeEntity = getItem(position);
            String name = typeEntity.getName();
            nameView.setText(name);
            // Chosen chips get the bg_in_fff background and CFF5200 text. All others get the
            // c6c6c6 background and white text. Both branches set both properties, so a recycled
            // holder never keeps the old style.
            if (typeEntity.isChoice()) {
                container.setBackground(getDrawable(R.drawable.bg_in_fff_radius_20));
                nameView.setTextColor(getColor(R.color.CFF5200));
            } else {
                container.setBackground(getDrawable(R.drawable.bg_in_c6c6c6_radius_20));
                nameView.setTextColor(getColor(R.color.white));
            }

            // A new anonymous listener is set on each bind and captures this bind's position. The
            // listener field is read only when the chip is tapped.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImTypeCallback callback = listener;
                    if (callback != null) {
                        // Selection is written to activity.imTypeList and refreshed through
                        // activity.adapter, not this adapter's own items. The change shows
                        // here only if they hold the same list.
                        CreateRoomActivity activity = ((CreateRoomCallback) callback).activity;
                        // Goes on only if activity.adapter returns a non-null item at this
                        // position.
                        if (activity.adapter.getItem(position) != null) {
                            List<ImTypeEntity> typeList = activity.imTypeList;
                            // A null or empty list makes the click do nothing.
                            if (typeList != null && typeList.size() != 0) {
                                // Toggle the clicked type and clear all the others
                                for (int i = 0; i < activity.imTypeList.size(); i++) {
                                    // Example with three types where index 1 is chosen: clicking 1
                                    // sets all three false, so it deselects. Clicking 2 sets 2
                                    // true and 0 and 1 false.
                                    if (i == position && !activity.imTypeList.get(i).isChoice()) {
                                        activity.imTypeList.get(i).setChoice(true);
                                    } else {
                                        activity.imTypeList.get(i).setChoice(false);
                                    }
                                }
                                // notifyDataSetChanged rebinds every visible row, so each chip
                                // reads isChoice again and restyles.
                                activity.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }

    }
}
