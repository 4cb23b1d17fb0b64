/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the look of the detect
 * screen. Every int value starts unset (getInitIntValue()); the screen keeps its defaults for those.
 */
package com.tencent.ocr.sdk.common;

import android.graphics.Color;

public class CustomConfigUi {
    private static final int UNSET = Integer.MIN_VALUE;

    private boolean showTitleBar = true;
    private boolean removeAlbum;
    private String titleBarText;
    private int titleColor = Color.WHITE;
    private int cardFrameColor = UNSET;
    private int successRemindTextColor = UNSET;
    private int takePicturesResId = UNSET;
    private int imageSelectResId = UNSET;
    private int lightImageOnResId = UNSET;
    private int lightImageOffResId = UNSET;

    /** The value of an int setting that was not set. */
    public static int getInitIntValue() {
        return UNSET;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public boolean isRemoveAlbum() {
        return removeAlbum;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getCardFrameColor() {
        return cardFrameColor;
    }

    public int getSuccessRemindTextColor() {
        return successRemindTextColor;
    }

    public int getTakePicturesResId() {
        return takePicturesResId;
    }

    public int getImageSelectResId() {
        return imageSelectResId;
    }

    public int getLightImageOnResId() {
        return lightImageOnResId;
    }

    public int getLightImageOffResId() {
        return lightImageOffResId;
    }
}
