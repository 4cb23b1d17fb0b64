/*
 * Makes a tapped cloud-coin plan the single selection on OpenCloudPayActivity and refreshes the
 * list. For plans giving at least 10, it also rewrites the gift text with the gift amount and the
 * night-time hours.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.zenlavel.yunjiwan.entity.MemberBuyEntityCloudCoinListSC;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

import app.ui.callback.OpenCloudPayListener;
import app.tools.log.builder.LogBuilder;

import java.util.List;

public final class CloudPayChoiceListener implements View.OnClickListener {

    public final CloudCoinBuyAdapter3.CloudCoinViewHolder holder;

    public final int position;

    public CloudPayChoiceListener(CloudCoinBuyAdapter3.CloudCoinViewHolder cloudCoinViewHolder, int i) {
        this.holder = cloudCoinViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener must be an OpenCloudPayListener, whose activity owns the data,
        // the current selection and the gift text view.
        CloudCoinBuyAdapter3.CloudCoinCallback listener = this.holder.adapter.listener;
        if (listener != null) {
            OpenCloudPayActivity activity = ((OpenCloudPayListener) listener).activity;
            List<MemberBuyEntityCloudCoinListSC> data = activity.cloudCoinAdapter.getData();
            // A null or empty list leaves everything unchanged, including currentSelect.
            if (data != null && data.size() != 0) {
                // One pass sets the choice flag on the tapped index and clears it on every other
                // index, so exactly one item stays chosen.
                for (int i = 0; i < data.size(); i++) {
                    MemberBuyEntityCloudCoinListSC sc = data.get(i);
                    if (i == this.position) {
                        sc.setChoice(true);
                        int give = activity.cloudCoinAdapter.getData().get(i).getGive();
                        int nightMinutes = activity.cloudCoinAdapter.getData().get(i).getNtime();
                        activity.currentSelect = i;
                        // Below 10 the gift text is not rewritten, so it keeps whatever a previous
                        // selection set.
                        if (give >= 10) {
                            StringBuilder builder = LogBuilder.concatBuilder(LogBuilder.newBuilder("赠送 ")
                                    .append(String.valueOf(give)).append(" 钻石\n").toString(),
                                    "赠送 ");
                            // Integer division truncates minutes, e.g. ntime 150 gives 2 hours.
                            int hours = nightMinutes / 60;
                            String text = builder.append(String.valueOf(hours))
                                    .append(" 小时夜间时长 (每天 00:00 ~ 08:00)")
                                    .toString();
                            activity.tv_open_vip_give.setText(text);
                            String giveText = LogBuilder.concat(String.valueOf(give), " ");
                            String hoursText = String.valueOf(hours) + " ";
                            // Both numbers, with a trailing space, get the same span styling:
                            // color rgb(178, 118, 62) and the arguments 14 and 1.
                            activity.tv_open_vip_give.setSpanStyle(giveText, Color.rgb(178, 118, 62), 14, 1);
                            activity.tv_open_vip_give.setSpanStyle(hoursText, Color.rgb(178, 118, 62), 14, 1);
                        }
                    } else {
                        sc.setChoice(false);
                    }
                }
                // A full refresh is needed because clearing the old choice changes a different row
                // than the one tapped.
                activity.cloudCoinAdapter.notifyDataSetChanged();
            }
        }
    }
}
