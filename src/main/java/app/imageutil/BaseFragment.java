/*
 * Base fragment that keeps a typed reference to its host between attach and detach and inflates
 * the layout whose id getLayoutId returns. It calls initView once the view exists, and calls
 * initData on the first onResume after each view is created. onCreateView resets the loaded flag,
 * so a fragment whose view is destroyed and made again loads its data again. A layout id of zero
 * or less gives no root view, and findViewById then returns null.
 */
package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.action.ClickAction;

import g.u.a.m.ActivityStarter;

/**
 * Fragment 基类：onCreateView 加载 getLayoutId 布局，onViewCreated 里 initView，
 * 第一次 onResume 时 initData（在懒加载的 ViewPager 里即第一次显示时）。
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements ClickAction {

    /** 所依附的页面 */
    public A activity;
    /** 根布局 */
    public View rootView;
    /** 是否已经 initData */
    public boolean loaded;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is unchecked, so a host that is not a BaseActivity throws ClassCastException
        // here at attach.
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loaded = false;
        rootView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lets initData run once per view rather than on every return to the foreground.
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public abstract void initData();

    public A getAttachActivity() {
        return activity;
    }

    /**
     * 启动参数（getArguments）
     */
    public Bundle getBundle() {
        return getArguments();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> V findViewById(int id) {
        // Searches only inside rootView, so it returns null before onCreateView has run.
        return rootView == null ? null : (V) rootView.findViewById(id);
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(requireContext(), id);
    }

    public void startActivity(Class<? extends Activity> cls) {
        ActivityStarter.$default$startActivity(requireContext(), cls);
    }
}
