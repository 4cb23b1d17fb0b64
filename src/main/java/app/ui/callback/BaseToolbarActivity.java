/*
 * Wraps each subclass screen in a shared layout that holds a toolbar and a content frame, and
 * offers loading-dialog and toast helpers that any thread can call. onCreate must run before any
 * setContentView call, because it builds the base layout and stores contentLayout, which the three
 * overrides then fill. showLoading and hideLoading share loadingDialog and post their work to the
 * UI thread.
 */
package app.ui.callback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenlavel.yunjiwan.R;

import app.widget.dialog.LoadingDialog;

public class BaseToolbarActivity extends AppCompatActivity {
    /**
     * Built in onCreate, set to null by hideLoading and rebuilt lazily by showLoading, so callers
     * should not keep their own reference.
     */
    public LoadingDialog loadingDialog;
    public Toolbar toolbar;

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                LoadingDialog dialog = BaseToolbarActivity.this.loadingDialog;
                if (dialog != null) {
                    dialog.dismissDialog();
                    BaseToolbarActivity.this.loadingDialog = null;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // 基础布局，子类的内容放进 layout_content
        super.setContentView(R.layout.activity_base);
        this.contentLayout = (FrameLayout) findViewById(R.id.layout_content);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        toolbar.setTitleTextColor(-16777216);
        this.toolbar.setNavigationIcon(R.drawable.bar_arrows_left_black);
        // The back arrow runs onBackPressed, so a subclass that overrides it changes the toolbar
        // too.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BaseToolbarActivity.this.onBackPressed();
            }
        });
        this.loadingDialog = new LoadingDialog(this);
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Null means hideLoading ran earlier, so a fresh dialog is built and repeated show
                // and hide cycles keep working.
                if (BaseToolbarActivity.this.loadingDialog == null) {
                    BaseToolbarActivity baseToolbarActivity = BaseToolbarActivity.this;
                    baseToolbarActivity.loadingDialog = new LoadingDialog(baseToolbarActivity);
                }
                BaseToolbarActivity.this.loadingDialog.showDialog();
            }
        });
    }

    public void showToast(String str) {
        runOnUiThread(new ToastRunnable(this, str));
    }

    public FrameLayout contentLayout = null;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Clearing first makes each call replace the earlier content instead of stacking on it;
        // onContentChanged is called by hand to keep that notice.
        this.contentLayout.removeAllViews();
        View.inflate(this, layoutResID, this.contentLayout);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(view, params);
        onContentChanged();
    }

}
