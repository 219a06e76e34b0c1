/*
 * Shows the splash layout, refreshes the stored advert logo URL in the background, and for a
 * signed-in user loads the user's plots before moving on. A two-second timer and the plot load
 * both call navigateNext, which acts only on its second call, so the screen stays up for at least
 * two seconds and until loading ends. Depending on the login state and UserUtil.onlyOpenDoor, it
 * then opens the door screen or the advert screen with the launch extras, and finishes.
 */
package com.melvidex.everyenjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.advert.AdvertStore;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.model.AdBean;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.UserUtil;
import com.melvidex.everyenjoy.util.door.DoorManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Splash 页，用于显示广告和启动应用程序。
 */
public class SplashActivity extends AppCompatActivity {


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_splash);

		ImmersionBar.with(this)
				.statusBarColor(android.R.color.white)
				.statusBarDarkFont(true)
				.init();

		// Registered with AppManager here and removed in onDestroy.
		AppManager.getInstance().addActivity(this);
		// The logo fetch is attempted only with a network, and its result does not affect
		// navigation.
		if (NetworkUtil.isNetworkAvailable(this)) {
			fetchAdvertLogo();
		}

		// These are the two sources of navigateNext calls: for a user who is not signed in,
		// checkLoginAndLoad makes the first call at once and the timer makes the second after 2000
		// ms.
		checkLoginAndLoad();
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				navigateNext();
			}
		}, 2000);

    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Dropping all pending messages stops the timer from navigating after the activity is
			// gone.
			handler.removeCallbacksAndMessages(null);
		}
		AppManager.getInstance().removeActivity(this);
	}

	/**
	 * Latch for navigateNext; false until its first call.
	 */
	private boolean firstPassDone;

	private Handler handler;

	private void fetchAdvertLogo(){
		HttpClient.with(this)
				.url("https://api.example/aapi/logo/get")
				.addParam("type", "701")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

					}
					@Override
					public void onResponse(Object response, int id) {
						// The logo URL is stored only when it differs, ignoring case, from the one
						// already saved.
						AdBean adBean = JsonUtil.fromJson(response.toString(), AdBean.class);
						String localAdUrl = AdvertStore.getAdvertUrl();
						String curentAdUrl = adBean.getLogo();
						LogUtils.logInfo("ad url 1 : " + adBean.getLogo());
						if (!localAdUrl.equalsIgnoreCase(curentAdUrl)) {
							LogUtils.logInfo("ad url 2 : " + adBean.getLogo());
							AdvertStore.saveAdvertUrl(adBean.getLogo());
						}
					}
					@Override
					public Object parseNetworkResponse(Response response, int id) throws Exception {
						// Returns the body as a String, which onResponse then receives as
						// response.
						return response.body().string();
					}
				});
	}

	private void loadUserPlots() {
		LogUtils.logDebug("获取小区列表-----Cookie-------" + PreferenceUtils.getString2("Cookie")
				+ "url ---> https://api.example/aapi/self/gardens");
		// Success and failure both continue to navigateNext, so a failed plot load does not hold
		// up the splash.
		UserUtil.getUserPlots(SplashActivity.this, new UserUtil.OnSaveListener() {
			@Override
			public void onFailed() {
				super.onFailed();
				navigateNext();
			}

			@Override
			public void onSuccess() {
				navigateNext();
			}
		});
	}

	/**
	 * Signed in means a non-zero stored userId, a non-empty access token and a stored UserBean row
	 * with that id.
	 */
	private boolean isLoggedIn() {
		if (PreferenceUtils.getInt2("userId") == 0 ||
				TextUtils.isEmpty(HttpClient.getAccessToken()))
			return false;
		List<UserBean> list = DbHelper.getDefaultDatabase().query(UserBean.class, "id=" + PreferenceUtils.getInt2("userId"));
		return list.size() >= 1;
	}

	private void checkLoginAndLoad(){
		if (isLoggedIn()) {
			loadUserPlots();
		} else {
			navigateNext();
		}
	}

	private void navigateNext(){
		synchronized (this){
			// 首次调用只做标记，第二次调用（加载完成与延时结束都到达后）才跳转
			if (!firstPassDone) {
				firstPassDone = true;
				return;
			}
			// isLoggedIn is checked again here, after the plot load has finished.
			if (isLoggedIn() && UserUtil.onlyOpenDoor(this)) {
				openThirdPartyDoor();
			} else {
				Intent intent = new Intent(SplashActivity.this, AdvertActivity.class);
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					intent.putExtras(extras);
					// The notification flag, type, notice id and title are put again after the
					// bulk copy, defaulting to false or null when missing.
					intent.putExtra("NOTIFICATION_OPENED",
							extras.getBoolean("NOTIFICATION_OPENED", false));
					intent.putExtra("NOTIFICATION_TYPE",
							extras.getString("NOTIFICATION_TYPE"));
					intent.putExtra("noticeId", extras.getString("noticeId"));
					intent.putExtra("ZLJWeb.BUNDLE_KEY_TITLE", extras.getString("ZLJWeb.BUNDLE_KEY_TITLE"));
				}
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * 打开第三方设备
	 */
	private void openThirdPartyDoor() {
		// DoorManager is released before the door screen starts; the extras are forwarded, using
		// an empty bundle when the launch had none.
		DoorManager.release();
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		Intent intent = new Intent(this, ThirdOpenDoorActivity.class);
		intent.putExtras(extras);
		startActivity(intent);
		finish();
	}
}
