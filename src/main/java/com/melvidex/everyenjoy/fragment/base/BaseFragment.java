/*
 * Maps the StateCallbacks callbacks onto the placeholder states of the library base fragment,
 * which are empty, error, network-error and message. Every retry tap on one of these placeholders
 * is routed into the single onRetry3 hook. The names do not match what the methods show.
 * showLoading and hideLoading both set the empty state, with no text and with an empty-data text
 * respectively. onEmpty and onDismiss open and close a modal LoadingDialog. onStop cancels the
 * HTTP requests tagged with this fragment.
 */
package com.melvidex.everyenjoy.fragment.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.dialog.LoadingDialog;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;

public abstract class BaseFragment<VB extends ViewBinding> extends com.melvidex.everyenjoy.library.base.fragment.BaseFragment<VB> implements StateCallbacks {
    
    @Override
    public void showLoading() {
        // The empty state is shown with no message text, and its retry button goes through
        // retryOnLoadFailed.
        setEmptyState(true, null, this::retryOnLoadFailed);
    }
    
    private void retryOnNoNetwork(View v){
        onRetry3();
    }
    
    private void retryOnError(View v){
        onRetry3();
    }
    
    private void retryOnEmpty(View v){
        onRetry3();
    }
    
    private void retryOnLoadFailed(View v){
        onRetry3();
    }
    
    // Hook invoked when the user taps retry on a placeholder state view.
    protected void onRetry3() {
    }
    
    @Override
    public void hideLoading() {
        // The empty placeholder gets its fixed empty-data text here.
        setEmptyState(true, "暂无数据", this::retryOnEmpty);
    }
    
    @Override
    public void showStateMessage(String msg) {
        setMessageState(true,msg);
    }
    
    @Override
    public void onRetry() {
        // The network-error placeholder is shown here, not a retry request.
        setNetworkErrorState(true, this::retryOnNoNetwork);
    }
    
    private LoadingDialog loadingDialog;
    
    /**
     * When no network is available, this shows the network-error placeholder and returns false, so
     * callers can skip their request.
     */
    protected boolean checkNetwork(){
        if(!NetworkUtil.isNetworkAvailable(getActivity())){
            onRetry();
            return false;
        }
        return true;
    }
    
    @Override
    public void onEmpty() {
        // getContext is null once the fragment is detached, so no dialog can be built then.
        if(getContext()==null)return;
        // The dialog is created on first use and reused afterwards. The isShowing check keeps
        // repeated calls from stacking shows.
        if(loadingDialog == null)loadingDialog = new LoadingDialog(getContext(),R.style.LoadingDialog);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    
    @Override
    public void onError2(String errorMsg) {
        setErrorState(true,errorMsg,this::retryOnError);
    }

    @Override
    public void onStop() {
        // Requests built with HttpClient.request(this) carry this fragment as tag, so stopping the
        // fragment drops their pending callbacks.
        HttpClient.getInstance().cancelTag(this) ;
        super.onStop();
    }

    @Override
    public void onReload() {
        setMessageState(false,null);
    }
    
    @Override
    public void restore() {
        hidePlaceholder();
    }

    @Override
    public void onWarning(String warningMsg) {
        // Warnings use the same error placeholder and retry path as errors.
        onError2(warningMsg);
    }
    
    @Override
    public void onDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
}
