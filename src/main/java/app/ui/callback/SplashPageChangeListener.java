/*
 * Tracks the splash banner's current page in adIndex and shows the skip countdown only on the last
 * ad. Scroll callbacks only log.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.base.https.Logger;
import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.youth.banner.listener.OnPageChangeListener;

public class SplashPageChangeListener implements OnPageChangeListener {

    public final SplashActivity activity;

    public SplashPageChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(position+"");
    }
    @Override
    public void onPageSelected(int position) {
        Logger.d(position+"");
        activity.adIndex = position;
        // With 3 ads, page 2 resets the countdown to 4, then shows and starts it. Pages 0 and 1
        // hide and stop it, so swiping back cancels it. An empty adList gives -1, which no page
        // matches.
        if(position==activity.adList.size()-1){
            CountdownView countdownView = activity.skipCountdown2;
            countdownView.time = 4;
            countdownView.setVisibility(View.VISIBLE);
            activity.skipCountdown2.start();
        }else{
            activity.skipCountdown2.setVisibility(View.GONE);
            activity.skipCountdown2.stop();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(state+"");
    }
}
