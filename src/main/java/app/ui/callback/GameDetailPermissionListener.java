/*
 * Handles the permission result for GameDetailActivity, holding six strings and an int fixed at
 * construction until the result arrives. On a grant they go unchanged, in the same order, to
 * addDownloadTask. On a denial PermissionRequest.openSettings is called instead and no task is
 * added.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;

import java.util.List;

// 游戏详情请求权限的回调
public class GameDetailPermissionListener implements PermissionRequestCallback {

    public final GameDetailActivity gameDetailActivity;
    public final String paramOne;
    public final String paramTwo;
    public final String paramThree;
    public final String paramFour;
    public final String paramFive;
    public final String paramSix;
    public final int intParam;

    public GameDetailPermissionListener(GameDetailActivity activity, String one, String two,
                                        String three, String four, String five, String six, int i) {
        gameDetailActivity = activity;
        paramOne = one;
        paramTwo = two;
        paramThree = three;
        paramFour = four;
        paramFive = five;
        paramSix = six;
        intParam = i;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Runs on any grant regardless of the all flag, so a partial grant also adds the download
        // task; the granted list is not read.
        gameDetailActivity.addDownloadTask(paramOne, paramTwo, paramThree, paramFour,
                paramFive, paramSix, intParam);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Passes the activity and the permission list to PermissionRequest.openSettings. The never flag is not read.
        PermissionRequest.openSettings(gameDetailActivity, permissions);
    }
}
