/*
 * Receives WeChat payment results and forwards them to the running mini-program. onCreate and
 * onNewIntent both pass their intent to the same IWXAPI, which calls onResp. onResp ignores
 * non-payment responses, maps the error code to a message, and sends the code and message as a
 * "payResp" event through UniMpManager before finishing.
 */
package com.melvidex.everyenjoy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler{
	
	/**
	 * Created in onCreate; onNewIntent depends on it already being set.
	 */
	private IWXAPI wxApi;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent first, so getIntent below returns the new intent instead of the launching one.
		setIntent(intent);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.logWarning("WX Pay Result","微信回调的 type = " + resp.getType());
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			LogUtils.logDebug("WX Pay Result", "onPayFinish,errCode=" + resp.errCode);
			// ERR_OK is not in the switch, so a successful payment sends an empty message, e.g.
			// {"code":0,"errMsg":""}.
			String errMsg = "";
			try {
				Map<String, Object> payResult = new HashMap<>();
				switch (resp.errCode){
					case BaseResp.ErrCode.ERR_COMM: errMsg = "通用错误"; break;
					case BaseResp.ErrCode.ERR_USER_CANCEL: errMsg = "已取消"; break;
					case BaseResp.ErrCode.ERR_SENT_FAILED: errMsg = "发送失败"; break;
					case BaseResp.ErrCode.ERR_AUTH_DENIED: errMsg = "授权失"; break;
					case BaseResp.ErrCode.ERR_UNSUPPORT: errMsg = "微信不支持"; break;
					case BaseResp.ErrCode.ERR_BAN: errMsg = "未知错误"; break;
				}
				payResult.put("code", resp.errCode);
				payResult.put("errMsg", errMsg);

				IUniMP uniMP = UniMpManager.getInstance().getUniMP();
				// With no mini-program to notify, the user gets a toast and the activity closes
				// early.
				if(uniMP == null){
					ToastProxy.showToast2("未知错误");
					finish();
					return;
				}
				uniMP.sendUniMPEvent("payResp", new JSONObject(payResult));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after sending the event or after a caught exception.
			finish();
		}
	}
}
