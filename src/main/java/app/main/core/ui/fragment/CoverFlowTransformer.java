/*
 * Scales each item by 1 minus 0.6 times the absolute offset, with 0.7 as the floor. For example,
 * an offset of 0.25 gives 0.85, and any offset whose absolute value is 0.5 or more gives 0.7.
 */
package app.main.core.ui.fragment;

import android.view.View;

import com.zenlavel.yunjiwan.widget.recycleview.RecyclerCoverFlow;

/**
 * 封面流的变换：中间的一项原大，离中间越远越小（最小 0.7 倍）
 */
public final class CoverFlowTransformer implements RecyclerCoverFlow.Transformer {

    public static final CoverFlowTransformer INSTANCE = new CoverFlowTransformer();

    @Override
    public void transform(View item, float offset) {
        float scale = Math.max(0.7f, 1f - Math.abs(offset) * 0.6f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
