/*
 * Gives subclassing fragments a reflectively inflated view binding, an optional placeholder for
 * empty, error and network-error states, optional EventBus delivery, and lifecycle hooks tied to
 * visibility. onCreateView inflates the binding, onViewCreated builds the placeholder and calls
 * initView, and onDestroyView drops the binding. Data loading is deferred through lazyLoad, which
 * both onActivityCreated and the first true visibility hint call; only the second of those calls
 * reaches loadData. Visibility changes from setUserVisibleHint, onResume and onPause are turned
 * into onInvisible, onVisiblePause and onVisibleResume calls.
 */
package com.melvidex.everyenjoy.library.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.activity.LoadingCallbacks;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.binding.ViewBindingInflater;
import com.melvidex.everyenjoy.library.base.placeholder.PlaceholderView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements LoadingCallbacks {

    protected String tag = null;
    /**
     * Set in onCreateView and reset to null in onDestroyView, so it is only usable while the view
     * exists. It is also null when no binding class was found.
     */
    private VB binding;

    private boolean loaded = false;

    /**
     * Makes onResume ignore its first call; firstVisible and firstHidden likewise single out the
     * first true and the first false visibility hint.
     */
    private boolean skipResume = true;
    private boolean firstVisible = true;
    private boolean firstHidden = true;

    private PlaceholderView placeholder;

    /**
     * The first call only sets loaded, and every later call runs loadData. Because
     * onActivityCreated and the first true visibility hint each call it, loadData first runs once
     * both have happened, in either order.
     */
    private synchronized void lazyLoad() {
        if (loaded) {
            loadData();
        } else {
            loaded = true;
        }
    }

    protected void openActivityForResultWithBundle(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityAndFinish(Class<?> cls) {
        openActivityWithBundleAndFinish(cls, null);
    }

    /**
     * Finishes the hosting activity after the start request, and skips the finish when
     * getActivity() returns null.
     */
    protected void openActivityWithBundleAndFinish(Class<?> cls, Bundle bundle) {
        openActivityWithBundle(cls, bundle);

        if (getActivity() != null)
            getActivity().finish();
    }

    public void showMessage(String msg) {
        ToastProxy.showCenterToast(msg);
    }

    protected void showMessageRes(int res) {
        ToastProxy.showTextResource(res);
    }

    protected void showToast(String msg) {
        ToastProxy.showToast(msg);
    }

    protected void showToastRes(int res) {
        ToastProxy.showResourceToast(res);
    }

    protected void showError(String msg) {
        ToastProxy.showToast2(msg);
    }

    /**
     * Each state setter does nothing when no placeholder was built, that is when
     * getPlaceholderView returned null; passing false hides whatever placeholder is showing.
     */
    @Override
    public void setEmptyState(boolean show, String emptyMsg, View.OnClickListener listener) {
        if (placeholder == null) {
            return;
        }
        if (show) {
            placeholder.showEmpty(emptyMsg, listener);
        } else {
            placeholder.hidePlaceholder();
        }
    }

    @Override
    public void setErrorState(boolean show, String errorMsg, View.OnClickListener listener) {
        if (placeholder == null) {
            return;
        }
        if (show) {
            placeholder.showError(errorMsg, listener);
        } else {
            placeholder.hidePlaceholder();
        }
    }

    @Override
    public void setNetworkErrorState(boolean show, View.OnClickListener listener) {
        if (placeholder == null) {
            return;
        }
        if (show) {
            placeholder.showNetworkError(listener);
        } else {
            placeholder.hidePlaceholder();
        }
    }

    @Override
    public void setMessageState(boolean isShow, String message) {
        if (placeholder == null) {
            return;
        }
        if (isShow) {
            placeholder.showFragmentLoading(message, this);
        } else {
            placeholder.hidePlaceholder();
        }
    }

    @Override
    public void hidePlaceholder() {
        if (placeholder != null) {
            placeholder.hidePlaceholder();
        }
    }

    protected abstract View getPlaceholderView();

    /**
     * 初始化ListView等View一系列配置
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 界面不可见时
     */
    protected abstract void onInvisible();

    /**
     * 界面可见且暂停时
     */
    protected abstract void onVisiblePause();

    /**
     * 界面可见且恢复时
     */
    protected abstract void onVisibleResume();


    /**
     * 在binding的根View中查找View
     */
    protected <T extends View> T findView(@IdRes int resId) {
        // Requires a non-null binding, so call it only between onCreateView and onDestroyView, and
        // only in fragments whose binding class was found.
        return (T) binding.getRoot().findViewById(resId);
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();

        if (useEventBus()) { // 如果要使用eventbus请将此方法返回true
            EventBus.getDefault().register(this); // 注册eventbus
        }

    }

    @Subscribe
    public void onEvent(Event event) {
        // Null events are dropped before they reach subclasses.
        if (event != null)
            onReceiveEvent(event);
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    protected abstract void onReceiveEvent(Event event);

    /**
     * 是否使用eventBus,Fragment默认不使用
     */
    protected boolean useEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化
        binding = ViewBindingInflater.inflateFragment(this, getLayoutInflater(), container, false);
        // When no binding class was found, the binding is null and the default Fragment view is
        // returned instead. The binding is inflated with getLayoutInflater() rather than the
        // inflater argument, and attachToParent is false because the fragment manager attaches the
        // returned root itself.
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    /**
     * 在Fragment中onCreateView被调用之后调用，初始化各项值可以在该方法实现
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getPlaceholderView is called a second time to build the placeholder, so it should return
        // the same view on both calls. The placeholder exists before initView runs, so initView
        // can already show states.
        if (getPlaceholderView() != null) {
            placeholder = new PlaceholderView(getPlaceholderView());
        }
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded by useEventBus just like the registration in onCreate, so that method must give
        // the same answer both times for register and unregister to pair up.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置界面可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first true hint triggers lazyLoad and the first false hint triggers onInvisible;
        // every later true or false hint becomes onVisibleResume or onVisiblePause.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else {
                onVisibleResume();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onInvisible();
            } else {
                onVisiblePause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause is reported only while the visibility hint is true.
        if (getUserVisibleHint()) {
            onVisiblePause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipResume) {
            // 跳过第一次
            skipResume = false;
            return;
        }
        // After the skipped first call, resumes are reported only while the visibility hint is
        // true.
        if (getUserVisibleHint()) {
            onVisibleResume();
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }
}
