/*
 * Runs the launch screen. It may show a privacy prompt, then asks the server whether an upgrade
 * exists, and may walk the user through storage, phone and install permissions and an update
 * dialog. After that it either shows a three-page guide pager or moves on to the next screen. A
 * 4-second timer races the upgrade request and shows a network-error dialog if it wins. Once
 * launch proceeds, a 2-second timer and a user check each call navigateNext, which acts only on
 * its second call and routes to an advert, a door screen, the home screen or login.
 */
package com.melvidex.everyenjoy.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.transformer.DepthPageTransformer;
import com.melvidex.everyenjoy.advert.AdvertStore;
import com.melvidex.everyenjoy.databinding.ActivityWelcomeBinding;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.dialog.PrivacyPolicyDialog;
import com.melvidex.everyenjoy.fragment.SplashFragment;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.model.DailyNewResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.Version;
import com.melvidex.everyenjoy.update.AppVersion;
import com.melvidex.everyenjoy.update.UpdateDialog;
import com.melvidex.everyenjoy.util.RequestNewsUtil;
import com.melvidex.everyenjoy.util.UploadInfoUtil;
import com.melvidex.everyenjoy.util.UserUtil;
import com.melvidex.everyenjoy.util.door.DoorOpenManager;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeActivity extends NewBaseActivity<ActivityWelcomeBinding> {
	/**
	 * Holds the last upgrade response parsed in requestUpgrade. Every showUpgradeDialog call reads
	 * it, so those paths rely on that response having arrived first.
	 */
	private Version version;
	/**
	 * Request codes checked in onActivityResult: a result carrying 70 re-runs the permission
	 * request, and one carrying 71 restarts prepareLaunch.
	 */
	private int installRequestCode = 70;
	private int settingsRequestCode = 71;
	ViewPager viewPager;
	/**
	 * Timeout task posted by requestUpgrade, kept so both request callbacks can remove it.
	 */
	private Runnable splashRunnable;
	/**
	 * Reassigned by requestUpgrade and enterApp; onDestroy clears pending callbacks only on
	 * whichever instance it holds at that time.
	 */
	private Handler handler;
	/**
	 * Stays false until the first of the two navigateNext calls.
	 */
	private boolean splashChecked;

	@Override
	protected void initViews() {
		viewPager = getBinding().pagerWelcome;
		// When the launcher brought an existing task forward, this screen finishes so the user
		// returns to where they were. A share.wx action is first relayed with its extras as a new
		// intent.
		if (isLaunchedFromHome()) {
			if ("share.wx".equals(getIntent().getAction())) {
				Intent intent = new Intent(getIntent().getAction());
				if (getIntent().getExtras() != null)
					intent.putExtras(getIntent().getExtras());
				startActivity(intent);
			}
			finish();
			return;
		}

		// The prompt appears only when the user has neither agreed nor been shown it. The shown
		// flag is written right after show(), so a user who disagrees is not asked again on later
		// launches.
		if (!PreferenceUtils.getBoolean3("key.privacy.agree") && !PreferenceUtils.getBoolean3("key.already.show.privacy.agree")) {
			PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
			dialog.setPrivacyListener(new PrivacyPolicyDialog.PrivacyListener() {
				@Override
				public void onDisagree() {
					// Disagreeing still continues the launch, only without initThird.
					dialog.dismiss();
					ToastProxy.showToast2("");
					if (canProceed())
						prepareLaunch();
				}

				@Override
				public void onAgree() {
					// Third-party setup runs only after consent, and the consent flag is stored so
					// later launches skip the dialog.
					EveryEnjoyApplication.getInstance().initThird();
					PreferenceUtils.putBoolean2("key.privacy.agree", true);
					dialog.dismiss();
					if (canProceed())
						prepareLaunch();
				}
			}).show();
			PreferenceUtils.putBoolean2("key.already.show.privacy.agree", true);
		} else {
			if (canProceed())
				prepareLaunch();
		}
	}

	public boolean canProceed() {
		return true;
	}

	@Override
	protected void handleExtras(Bundle extras) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10086 is the result of the unknown-sources settings screen. The upgrade dialog reopens
		// either way, with a warning toast when the result is not RESULT_OK.
		if (resultCode == RESULT_OK && requestCode == 10086) {
			showUpgradeDialog(version);
		} else if (requestCode == 10086) {
			showUpgradeDialog(version);
			showToast("未授予权限, 下载完成后将不能自动安装");
		}

		if (requestCode == installRequestCode && isUpgradeEnabled()) {
			requestUpdatePermissions();
		}

		if (requestCode == settingsRequestCode && canProceed()) {
			prepareLaunch();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 10087 answers the REQUEST_INSTALL_PACKAGES request. An empty grantResults counts as
		// denied. If granted, the upgrade dialog reopens. Otherwise, on Android O and later, a
		// non-cancelable dialog offers the settings screen or skipping the update through init();
		// on older versions the update dialog simply opens.
		if (requestCode == 10087) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showUpgradeDialog(version);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				new AlertDialog.Builder(this).setTitle("")
						.setMessage("")
						.setCancelable(false)
						.setPositiveButton("", new DialogInterface.OnClickListener() {
							@RequiresApi(api = Build.VERSION_CODES.O)
							@Override
							public void onClick(DialogInterface dialog, int which) {
								openUnknownSourcesSettings();
								dialog.dismiss();
							}
						}).setNegativeButton("", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						init();
					}
				}).show();
			} else {
				showUpgradeDialog(version);
			}
		}
	}

	@Override
	protected int getStatusBarColor() {
		return android.R.color.transparent;
	}

	/**
	 * Called once the upgrade check settles. The 2-second timer and checkUserAndLoad each call
	 * navigateNext once, so navigation waits for whichever finishes later. The splash ad fetch is
	 * only attempted when a network is available.
	 */
	public void enterApp() {
		if (NetworkUtil.isNetworkAvailable(this))
			loadSplashAd();
		checkUserAndLoad();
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
			// Removes every pending callback on the current handler, such as the delayed
			// navigateNext.
			handler.removeCallbacksAndMessages(null);
		}
	}

	private void prepareLaunch() {
		// the current and the stored version code are read here without further effect
		if (PreferenceUtils.getBoolean3("isFirst")) {
			AppVersion.getVersionCode(this);
			PreferenceUtils.getInt2("versionCode");
		}
		// A returning user (isFirst set and a nonzero stored userId) has a nearby door opened
		// before the upgrade check.
		if (PreferenceUtils.getBoolean3("isFirst") && PreferenceUtils.getInt2("userId") != 0)
			DoorOpenManager.getInstance().openNearbyDoor(this);
		checkVersion();
	}

	private boolean isUpgradeEnabled() {
		return true;
	}

	/**
	 * Asks for storage and phone-state permissions through Acp, with rationale and denial
	 * messages. Denial skips the update and continues via init(). On grant, Android O and later
	 * also need permission to install packages, requested with code 10087 if missing, before the
	 * update dialog opens.
	 */
	private void requestUpdatePermissions() {
		Acp.getInstance(this)
				.request(new AcpOptions.Builder().o(true)
						.j("您拒绝权限申请，更新功能将不能正常使用，您可以去设置页面重新授权")
						.n("更新功能需要您授权，否则将不能正常使用")
						.i("")
						.l("android.permission.READ_EXTERNAL_STORAGE",
								"android.permission.WRITE_EXTERNAL_STORAGE",
								"android.permission.READ_PHONE_STATE").h(), new AcpListener() {
					@Override
					public void onDenied(List<String> permissions) {
						init();
					}

					@Override
					public void onGranted() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							if (getPackageManager().canRequestPackageInstalls()) {
								showUpgradeDialog(version);
							} else {
								ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10087);
							}
						} else {
							showUpgradeDialog(version);
						}
					}
				});
	}

	private void loadSplashAd() {
		RequestNewsUtil.getSplash(this);
	}

	private void loadUserPlots() {
		// Both outcomes count as one navigateNext trigger, so a failed plots fetch does not stall
		// the launch.
		UserUtil.getUserPlots(this, new UserUtil.OnSaveListener() {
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

	private void init() {
		// If isFirst is set and the stored version equals the current one, the guide is skipped
		// and the app is entered directly. Otherwise the three-page guide pager is shown, after
		// local tables are migrated.
		if (PreferenceUtils.getBoolean3("isFirst") && AppVersion.getVersionCode(this) == PreferenceUtils.getInt2("versionCode")) {
			enterApp();
		} else {
			// Without a pager view there is nothing to show, so the app is entered directly.
			if (viewPager == null) {
				enterApp();
			} else {
				viewPager.setVisibility(View.VISIBLE);
				// Stored codes below these thresholds drop tables. For example, a stored 20180101
				// drops both tables, 20180801 drops only the UserBean table, and 20190301 drops
				// neither.
				if (PreferenceUtils.getInt2("versionCode") < 20180717){
					DbHelper.openNamedDatabase(this, AppConstants.PlotsTable).dropTable(PlotsResult.class);
				}
				if (PreferenceUtils.getInt2("versionCode") < 20190129){
					DbHelper.getDefaultDatabase().dropTable(UserBean.class);
				}
				// Written after the threshold checks so the next launch compares against the
				// current code.
				PreferenceUtils.putInt2("versionCode", AppVersion.getVersionCode(this));
				SplashPagerAdapter adapter = new SplashPagerAdapter(getSupportFragmentManager());
				viewPager.setAdapter(adapter);
				viewPager.setPageTransformer(true, new DepthPageTransformer());
				UploadInfoUtil.uploadVersionCode(this);
			}

		}
	}

	private boolean isLaunchedFromHome() {
		boolean isFromHome = false;

		// BROUGHT_TO_FRONT means an existing task was reused. A non-root MAIN/LAUNCHER intent
		// means the launcher started this activity on top of a running task.
		if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
				isFromHome = true;
		} else if (!isTaskRoot()) {
			final Intent intent = this.getIntent();
			final String intentAction = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
				isFromHome = true;
			}
		}

		return isFromHome;
	}

	private boolean hasLocalUser() {
		// A local user needs a nonzero stored userId, a non-empty HTTP token and a matching
		// UserBean row in the database. Any missing piece counts as no user.
		if (PreferenceUtils.getInt2("userId") == 0 || TextUtils.isEmpty(HttpClient.getToken()))
			return false;

		DbManager manager = DbHelper.openDatabase(this, false);
		int userId = PreferenceUtils.getInt2("userId");
		List<UserBean> userBeans = manager.queryById(UserBean.class, "" + userId);
		return userBeans.size() >= 1;
	}

	private void showNetworkErrorDialog() {
		// Callbacks can arrive after the activity has started finishing; no dialog is shown in
		// that case.
		if (isFinishing() || isDestroyed())
			return;

		// A known local user may continue in OfflineWorkActivity or quit. Anyone else gets a
		// non-cancelable dialog whose message depends on checkNetworkConnected and whose button
		// finishes the activity.
		if (hasLocalUser()) {
			new AlertDialog.Builder(this)
					.setMessage("")
					.setPositiveButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							openActivity(OfflineWorkActivity.class);
						}
					}).setNegativeButton("", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					dialog.dismiss();
				}
			}).show();
		} else {
			new AlertDialog.Builder(this).setCancelable(false).
					setMessage(checkNetworkConnected() ? "服务器维护中，请稍后再试" : "请连接网络后重试!").setPositiveButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							dialog.dismiss();
						}
					}).show();
		}
	}

	private void showOverlayTestDialog() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.provider.Settings.canDrawOverlays(this)) {
			AlertDialog dialog = new AlertDialog.Builder(this.getApplicationContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("").setMessage("我是对话框内容啦").create();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
			} else {
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			dialog.show();
		}
	}

	private void checkVersion() {
		requestUpgrade();
	}

	private void showUpgradeDialog(Version version) {
		if (isUpgradeEnabled()) {
			// The dialog's boolean argument is true only for upgrade level 3. Cancelling the
			// dialog continues the launch via init().
			UpdateDialog.showUpdateDialog(this, version.getUpgradeLevel() == 3, version.getVersionName() + "", version.getTips().getContent(), version.getUri(), new UpdateDialog.CancelListener() {
				@Override
				public void onCancel() {
					init();
				}
			});
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void openUnknownSourcesSettings() {
		// Opens this package's unknown-sources settings page; its result comes back as 10086 in
		// onActivityResult.
		Uri uri = Uri.parse("package:" + getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
		startActivityForResult(intent, 10086);
	}

	private void checkUserAndLoad() {
		// Without a local user there is nothing to load, so this call immediately counts as one
		// navigateNext trigger.
		if (hasLocalUser()) {
			loadUserPlots();
		} else {
			navigateNext();
		}
	}

	private void openAdvert() {
		// Reuses the launch extras and rewrites the notification keys, so absent ones become false
		// or null before AdvertActivity opens and this screen finishes.
		Bundle bundle = null == getIntent().getExtras() ? new Bundle() : getIntent().getExtras();
		bundle.putBoolean("NOTIFICATION_OPENED", getIntent().getBooleanExtra("NOTIFICATION_OPENED", false));
		bundle.putString("NOTIFICATION_TYPE", getIntent().getStringExtra("NOTIFICATION_TYPE"));
		bundle.putString("noticeId", getIntent().getStringExtra("noticeId"));
		bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", getIntent().getStringExtra("ZLJWeb.BUNDLE_KEY_TITLE"));
		openActivityAndFinish(AdvertActivity.class, bundle);
	}

	private void navigateNext() {
		// Synchronized on the activity so the two triggers cannot both pass the flag check at
		// once. For example, with a stored user, plots returning at 0.5 s only set the flag and
		// the 2 s timer routes; plots returning at 3 s route instead.
		synchronized (this) {
			// the first call only marks one of the two pending steps as done
			if (!splashChecked) {
				splashChecked = true;
				return;
			}

			// A stored advert with an image takes priority over every other destination.
			DailyNewResult advert = AdvertStore.getAdvert();
			if (advert != null && !TextUtils.isEmpty(advert.image)) {
				openAdvert();
				return;
			}

			if (hasLocalUser()) {
				// onlyOpenDoor users go to the door screen. Others go to HomeActivity with the
				// notification extras copied explicitly, then all launch extras added.
				if (UserUtil.onlyOpenDoor(this)) {
					openThirdDoor();
				} else {
					Intent intent = new Intent(this, HomeActivity.class);
					intent.putExtra("NOTIFICATION_OPENED", getIntent().getBooleanExtra("NOTIFICATION_OPENED", false));
					intent.putExtra("NOTIFICATION_TYPE", getIntent().getStringExtra("NOTIFICATION_TYPE"));
					intent.putExtra("noticeId", getIntent().getStringExtra("noticeId"));
					intent.putExtra("ZLJWeb.BUNDLE_KEY_TITLE", getIntent().getStringExtra("ZLJWeb.BUNDLE_KEY_TITLE"));
					if (null != getIntent().getExtras())
						intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				}
			} else {
				// Without a local user, the app goes to login; unlike the other branches, this one
				// calls no finish() here.
				openActivity(NewLoginActivity.class);
			}
		}
	}

	private void openThirdDoor() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Intent intent = new Intent(this, ThirdOpenDoorActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	private void requestUpgrade() {
		// Starts a 4-second timeout that cancels every HttpClient request and shows the
		// network-error dialog. Each callback below removes it first.
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(splashRunnable = new Runnable() {
			@Override
			public void run() {
				HttpClient.getInstance().cancelAll();
				showNetworkErrorDialog();
			}
		}, 4000);
		HttpClient.request(this).url("https://shop.example/aapi/upgrade").addParam("appId", "1").addParam("platform", "1").addParam("versionCode", String.valueOf(AppVersion.getVersionCode(this))).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				handler.removeCallbacks(splashRunnable);
				showNetworkErrorDialog();
				e.printStackTrace();
			}

			@Override
			public void onResponse(Object response, int id) {
				handler.removeCallbacks(splashRunnable);
				// errCode 0 with a nonzero upgrade level starts the permission and update flow
				// after a 500 ms pause on a worker thread, then returns to the UI thread. Every
				// other response continues straight to init().
				version = JsonUtil.fromJson(String.valueOf(response), Version.class);
				if (version.getErrCode() == 0 && version.getUpgradeLevel() != 0) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							try {
								Thread.sleep(500);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										requestUpdatePermissions();
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}.start();
				} else if (version.getErrCode() == 0 && version.getUpgradeLevel() == 0) {
					init();
				} else if (version.getErrCode() != 0) {
					init();
				}
			}

			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				// The raw body string becomes the response passed to onResponse for JSON parsing.
				return response.body().string();
			}
		});
	}


	/**
	 * Supplies three SplashFragment pages, each given the launch extras plus its index 0 to 2 and
	 * the notification values.
	 */
	class SplashPagerAdapter extends FragmentPagerAdapter {


		public SplashPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = getIntent().getExtras();
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putInt("index", position);
			bundle.putBoolean("NOTIFICATION_OPENED", getIntent().getBooleanExtra("NOTIFICATION_OPENED", false));
			bundle.putString("NOTIFICATION_TYPE", getIntent().getStringExtra("NOTIFICATION_TYPE"));
			Fragment fragment = new SplashFragment();
			fragment.setArguments(bundle);

			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}
	}

	@Override
	protected View getLoadingTarget() {
		return null;
	}

	@Override
	protected void handleEvent(Event center) {
	}
}
