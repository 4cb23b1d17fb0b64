package com.zenlavel.yunjiwan.widget.tablayout;

/**
 * How {@link DslTabLayout} draws the bar under its selected tab. Sizes are in pixels.
 */
public class IndicatorConfig {
    /** Bar width; 0 spans the whole tab. */
    public int indicatorWidth;
    public int indicatorHeight = 6;
    /** 0 draws a square-ended bar, any other value a bar with round ends. */
    public int indicatorStyle;
    /** Moves the bar down (positive) or up (negative) from the tab's bottom edge. */
    public int indicatorOffset;
    public int indicatorColor = 0xFFFF5200;
}
