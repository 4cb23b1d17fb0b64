/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served), part of the picker stand-in
 * (see EasyPhotos): the picker's settings, which the callers set before starting it. The stand-in
 * keeps them; its album screen has no camera, puzzle or clean menu to switch.
 */
package com.huantansheng.easyphotos.setting;

public final class Setting {

    /** Start the camera alone, without the album. */
    public static boolean onlyStartCamera;
    /** The FileProvider authority of the camera's output file. */
    public static String fileProviderAuthority;
    /** Whether the album shows its puzzle and clean menus. */
    public static boolean showPuzzleMenu = true;
    public static boolean showCleanMenu = true;

    private Setting() {
    }
}
