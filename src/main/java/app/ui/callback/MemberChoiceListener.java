/*
 * Keeps a single choice in the membership list of the pay screen. Selecting a position marks that
 * entry chosen and clears every other entry, then refreshes the adapter.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

import app.ui.adapter.CloudCoinBuyAdapter2;

import java.util.List;

public final class MemberChoiceListener implements CloudCoinBuyAdapter2.CloudCoinSelectListener {
  public final OpenCloudPayActivity activity;

  @Override
  public final void onSelect(int position) {
      List<MemberBuyEntity> mList = this.activity.memberAdapter.getData();
      // A null or empty list returns without touching the adapter.
      if (mList != null && mList.size() != 0) {
          // Example: with three entries and position 1, entries 0 and 2 are unchosen and entry 1
          // is chosen. An out-of-range position clears them all.
          for (int index = 0; index < mList.size(); ++index) {
              MemberBuyEntity entity = mList.get(index);
              if (index == position)
                  entity.setChoice(true);
              else
                  entity.setChoice(false);
          }
          this.activity.memberAdapter.notifyDataSetChanged();
      }
  }

  public MemberChoiceListener(OpenCloudPayActivity openCloudPayActivity) {
    this.activity = openCloudPayActivity;
  }
}
