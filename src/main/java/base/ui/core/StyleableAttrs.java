package base.ui.core;

import com.zenlavel.yunjiwan.R;

/**
 * Attribute arrays of the app's widgets that read their attributes by index.
 */
public final class StyleableAttrs {
    /**
     * RatingBar: 0 clickable, 1 star count, 2 empty, 3 full, 4 half star drawable, 5 star size,
     * 6 spacing, 7 rating, 8 step type.
     */
    public static final int[] RATING_BAR_ATTRS = R.styleable.RatingBar;
    /**
     * SearchEditText: 0 icon, 1 icon centred, 2 input enabled, 3 and 4 options, 5 show the search
     * icon, 6 show the clear button.
     */
    public static final int[] SEARCH_EDIT_TEXT_ATTRS = R.styleable.SearchEditText;

    private StyleableAttrs() {
    }
}
