package common.ui.res;

import com.zenlavel.yunjiwan.R;

/**
 * Attribute arrays of the app's widgets that read their attributes by index.
 */
public final class Styleable {
    /** CountDownView: 0 duration, 1 label colour, 2 label size, 3 ring colour, 4 ring width. */
    public static final int[] countDownView = R.styleable.CountDownView;

    private Styleable() {
    }
}
