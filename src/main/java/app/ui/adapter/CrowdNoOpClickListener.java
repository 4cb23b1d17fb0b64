/*
 * Click listener that holds a crowd row holder and its entity. A click only checks that the
 * holder's this$0$ reference is non-null, throwing NullPointerException if it is null, and changes
 * nothing else.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.CrowdEntity;

import java.util.Objects;

public final class CrowdNoOpClickListener implements View.OnClickListener {
    public final CrowdAdapter.CrowdViewHolder holder;
    public final CrowdEntity crowdEntity;

    public CrowdNoOpClickListener(CrowdAdapter.CrowdViewHolder holder, CrowdEntity crowdEntity) {
        this.holder = holder;
        this.crowdEntity = crowdEntity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder.this$0$);
    }
}
