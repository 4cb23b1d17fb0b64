/*
 * Fills the game detail screen from the H5 detail response. onSucceed hides the loading dialog and
 * parses the reply into an H5GameDetailEntity stored on the activity. It then writes straight into
 * the activity's views and fields: play and download buttons, video or cover, icon, gifts, install
 * state, name, size, type, score, screenshots and VIP mark. Whether the activity has a ydwId
 * decides the cloud-play layout and skips the gift and install checks. The video player gets
 * completion, error, prepared and touch listeners that refer back to this listener.
 */
package app.ui.callback;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.H5GameDetailEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.widget.ratingbar.MRatingBar;

import app.imageloader.AppUtils;
import app.imageloader.DoubleTapTouchListener;
import app.imageloader.ImageLoaderHelper;

import java.util.List;

public class GameDetailHttpListener implements OnHttpListener {
    public final GameDetailActivity activity;
    public final String tag;

    public GameDetailHttpListener(GameDetailActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object result) {
        try {
            // The dialog is hidden before parsing, so it is closed on every path, including a
            // nonzero code.
            activity.hideDialog();
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag+methodName+": api_android/Index/getH5Detail?game_id="+activity.gameId, lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");

            if (code == 0) {
                H5GameDetailEntity gameDetail = JSON.toJavaObject(jsonObject.getJSONObject("data"), H5GameDetailEntity.class);
                activity.gameDetail = gameDetail;
                // A null entity returns here and leaves the views as they were.
                if (activity.gameDetail == null) return;
                activity.gameName = activity.gameDetail.getGame_name();
                String des = activity.gameDetail.getGame_introduce();
                activity.tv_des.setContent(des);

                String logo = activity.gameDetail.getUrl_addr();
                activity.gameDetail.getImg_status();
                activity.gameDetail.getDownload_url();
                String cover = activity.gameDetail.getCover();
                int isLetMe = activity.gameDetail.getGame_vendor();
                // With a ydwId the screen offers only cloud play: the play button is tagged YDW,
                // and the download button and divider are hidden.
                if (!TextUtils.isEmpty(activity.ydwId)) {
                    activity.tv_player.setTag("YDW");
                    activity.tv_player.setText("云玩");
                    activity.tv_download.setVisibility(View.GONE);
                    activity.view_line.setVisibility(View.GONE);
                    activity.tv_player.setVisibility(View.VISIBLE);
                } else {
                    // Without a ydwId, the play button (with an empty tag) and the divider show
                    // only when game_vendor is 1, and download is shown in either case.
                    if (1 == isLetMe) {
                        activity.view_line.setVisibility(View.VISIBLE);
                        activity.tv_player.setVisibility(View.VISIBLE);
                        activity.tv_player.setTag("");
                    } else {
                        activity.view_line.setVisibility(View.GONE);
                        activity.tv_player.setVisibility(View.GONE);
                    }
                    activity.tv_download.setVisibility(View.VISIBLE);
                }
                activity.videoUrl = activity.gameDetail.getGame_video();
                // A video URL switches the header from the cover image to the video player.
                if (!TextUtils.isEmpty(activity.videoUrl)) {
                    activity.rl_video.setVisibility(View.VISIBLE);
                    activity.rl_image.setVisibility(View.GONE);
                    activity.videoPlayer.setVideoPath(activity.videoUrl);
                    int appNetType = AppUtils.getNetworkType(activity.getContext());
                    // Network type 1 from AppUtils autoplays the video with a spinning refresh
                    // icon; any other type shows the play icon and starts nothing.
                    if (1 == appNetType) {
                        activity.iv_refresh.setVisibility(View.VISIBLE);
                        activity.iv_refresh.startAnimation(activity.rotateAnimation);
                        activity.videoPlayer.start();
                        activity.iv_player.setVisibility(View.GONE);
                    } else {
                        activity.iv_player.setVisibility(View.VISIBLE);
                    }
                    activity.videoPlayer.setOnCompletionListener(new PlayerCompletionListener(GameDetailHttpListener.this));
                    activity.videoPlayer.setOnErrorListener(new VideoErrorListener(GameDetailHttpListener.this));
                    // The spinner started above is stopped and hidden once the player reports it
                    // is prepared.
                    activity.videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            activity.iv_refresh.setVisibility(View.GONE);
                            activity.iv_refresh.clearAnimation();
                        }
                    });
                    activity.videoPlayer.setOnTouchListener(new DoubleTapTouchListener(new VideoPlayerListener(GameDetailHttpListener.this)));
                } else {
                    activity.rl_video.setVisibility(View.GONE);
                    activity.rl_image.setVisibility(View.VISIBLE);

                    // GIF covers use loadDefault; other covers, and an empty cover, go through
                    // loadWithPlaceholder so the default image can show.
                    if (!TextUtils.isEmpty(cover)) {
                        if (cover.endsWith(".gif")) {
                            ImageLoaderHelper.Companion.getInstance().loadDefault(activity.getContext(), activity.iv_cover, cover);
                        } else {
                            ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(activity.iv_cover, cover, activity.getDrawable(R.drawable.ic_default_img));
                        }
                    } else {
                        ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(activity.iv_cover, cover, activity.getDrawable(R.drawable.ic_default_img));
                    }
                }
                // The icon follows the same GIF rule, with 6 passed as the rounding value. With no
                // logo, a frame is taken from the video URL if there is one; otherwise the default
                // logo placeholder is used.
                if (!TextUtils.isEmpty(logo)) {
                    if (logo.endsWith(".gif")) {
                        ImageLoaderHelper.Companion.getInstance().loadRounded(activity.getContext(), activity.iv_icon, logo, 6);
                    } else {
                        ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(activity.iv_icon, logo, activity.getDrawable(R.drawable.ic_default_logo), 6f);
                    }
                } else {
                    if (!TextUtils.isEmpty(activity.videoUrl)) {
                        ImageLoaderHelper.Companion.getInstance().loadWithFetchers(activity.iv_icon, activity.videoUrl, activity.getContext(), 6f);
                    } else {
                        ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(activity.iv_icon, logo, activity.getDrawable(R.drawable.ic_default_logo), 6f);
                    }
                }

                // Gifts and the installed check apply only when there is no ydwId; the cloud-play
                // case hides the gift section.
                if (TextUtils.isEmpty(activity.ydwId)) {
                    List<H5GameDetailEntity.GiftBean> giftBeans = activity.gameDetail.getGift();
                    // A null or empty gift list hides the heading and the list. Otherwise the
                    // adapter is cleared before the new data is set, so earlier gifts don't
                    // remain.
                    if (null == giftBeans || 0 == giftBeans.size()) {
                        activity.tv_gift.setVisibility(View.GONE);
                        activity.recycleview_gift.setVisibility(View.GONE);
                    } else {
                        activity.tv_gift.setVisibility(View.VISIBLE);
                        activity.recycleview_gift.setVisibility(View.VISIBLE);
                        activity.giftAdapter.clearData();
                        activity.giftAdapter.setData(giftBeans);
                    }

                    String packageName = activity.gameDetail.getPackage_name();
                    String version = activity.gameDetail.getGame_version();
                    // The button becomes an open button tagged installed only when the package is
                    // installed and the downloaded version matches; otherwise its text and tag are
                    // left unchanged.
                    if (activity.isAppInstalled(packageName) && activity.isSameVersionDownloaded(packageName, version)) {//当前游戏已经安装的时候显示打开
                        activity.tv_download.setTag("installed");
                        activity.tv_download.setText(activity.getString(R.string.open));
                    }
                } else {
                    activity.tv_gift.setVisibility(View.GONE);
                    activity.recycleview_gift.setVisibility(View.GONE);
                }

                String name = activity.gameDetail.getGame_name();
                activity.tv_name.setText(name);

                String size = activity.gameDetail.getGame_size();
                activity.tv_size.setText(size);

                String type = activity.gameDetail.getGame_type();
                activity.tv_type.setText(type);

                // The score is shown through string concatenation, so 4.5 reads "4.5" and 4 reads
                // "4.0".
                double score = activity.gameDetail.getScore();
                activity.tv_score.setText(score + "");
                // The star count is set to 5 and the bar laid out again before the rating is
                // applied.
                MRatingBar ratingBar = activity.rating_bar;
                ratingBar.starCount = 5;
                ratingBar.requestLayout();
                ratingBar.invalidate();
                // Clamp the score to the range the rating bar can show
                ratingBar.rating = Math.min(Math.max(0.0F, (float) score), ratingBar.maxRating);
                // With the clamp above, a score of -1 becomes 0 and any score above maxRating
                // becomes maxRating; this invalidate redraws with that rating.
                ratingBar.invalidate();

                List<String> screenList = activity.gameDetail.getGame_img_addr();
                // Null or empty screenshots hide the image list; otherwise the list is given to
                // the adapter as is.
                if (null == screenList || 0 == screenList.size()) {
                    activity.recycleview_image.setVisibility(View.GONE);
                } else {
                    activity.recycleview_image.setVisibility(View.VISIBLE);
                    activity.imageAdapter.setData(screenList);
                }

                int is_vip = activity.gameDetail.getIs_vip();
                // An is_vip of 1 sets isInitialized and shows the member badge; any other value
                // clears the flag and hides the badge.
                if (1 == is_vip) {
                    activity.isInitialized = true;
                    activity.iv_mem.setVisibility(View.VISIBLE);
                } else {
                    activity.isInitialized = false;
                    activity.iv_mem.setVisibility(View.GONE);
                }

            } else {
                // A nonzero code shows the server's msg and leaves the screen unchanged.
                activity.toast(msg);
            }

        } catch (Exception e) {
            // Parse or view errors only close the dialog, without a toast.
            activity.hideDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
