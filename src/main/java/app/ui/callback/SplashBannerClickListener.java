/*
 * Opens the clicked splash ad's target in a browser the user picks. The clicked item is cast to
 * AdEntity, and a null item does nothing. Clicking the last ad in the list also stops the skip
 * countdown.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenlavel.yunjiwan.entity.AdEntity;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.youth.banner.listener.OnBannerListener;

/**
 * 开屏广告点击监听
 */
public final class SplashBannerClickListener implements OnBannerListener {
    private final SplashActivity activity;

    public SplashBannerClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public final void OnBannerClick(Object bean, int position) {
        SplashActivity self = activity;
        AdEntity adEntity = (AdEntity) bean;
        if (adEntity != null) {
            String adUrl = adEntity.getMove_url();
            // adIndex equal to size minus one marks the last ad; with 3 ads, only index 2 stops
            // skipCountdown2.
            if (self.adIndex == self.adList.size() - 1) {
                self.skipCountdown2.stop();
            }

            Context context = self.getContext();
            // 广告无链接时打开默认主页
            String url = TextUtils.isEmpty(adUrl) ? "http://portal.example/#/" : adUrl;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Checks that some activity can view the URL before starting the chooser; otherwise a
            // toast reports a bad link or no browser.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                intent.resolveActivity(context.getPackageManager());
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                ToastUtils.show("链接错误或无浏览器");
            }
        }
    }
}
