/*
 * Shows a full-screen advert on launch with a skip countdown, then sends the user on to the next
 * screen. onCreate loads the advert from AdvertStore, stretches its image to the display and
 * starts SkipCountdown on the shared handler. The countdown, the skip text and the advert image
 * all end in routeOnSkip. routeOnSkip picks login, the open-door screen or home from the stored
 * user id, the token and the local user row. The handler field also works as a one-shot flag: a
 * click sets it to null, so only the first click routes.
 */
package com.melvidex.everyenjoy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.advert.AdvertStore;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.DailyNewResult;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.RequestNewsUtil;
import com.melvidex.everyenjoy.util.UserUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class AdvertActivity extends AppCompatActivity  {
    private ImageView advertImage;
    /**
     * Value shown on the skip label; SkipCountdown lowers it once per second and routes when it
     * reaches 1.
     */
    private int remainingSeconds = 3;
    private Handler handler = new Handler();
    private TextView skipText;
    private DailyNewResult advert;
    private SkipCountdown countdownTask;

    /**
     * True only when the stored user id is non-zero, the token is non-empty and a local user row
     * has that id; routeOnSkip makes the same checks.
     */
    private boolean hasLocalUser() {
        if (PreferenceUtils.getInt2("userId") == 0 || TextUtils.isEmpty(HttpClient.getToken())) {
            return false;
        } else {
            DbManager db = DbHelper.getDefaultDatabase();
            int userId = PreferenceUtils.getInt2("userId");
            List<UserBean> userBeanList = db.findByWhere(UserBean.class, "id=" + userId);
            if (userBeanList.size() < 1) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Opens login when the stored id is zero, the token is empty or no local row matches.
     * Otherwise it opens the open-door screen if UserUtil.onlyOpenDoor returns true, and home if
     * not. Each destination finishes this activity.
     */
    private void routeOnSkip() {
        if (PreferenceUtils.getInt2("userId") != 0 && !TextUtils.isEmpty(HttpClient.getToken())) {
            DbManager db = DbHelper.getDefaultDatabase();
            int userId = PreferenceUtils.getInt2("userId");
            List<UserBean> userBeanList = db.findByWhere(UserBean.class, "id=" + userId);
            if (userBeanList.size() < 1) {
                openLogin();
            } else {
                if (UserUtil.onlyOpenDoor(this)) {
                    openThirdOpenDoor();
                } else {
                    openHome();
                }
            }
        } else {
            openLogin();
        }
    }

    public class SkipCountdown implements Runnable {
        @Override
        public void run() {
            // Starting from 3, the first run shows "2s", the second shows "1s" and the third
            // routes, so routing comes about two seconds after the first run. Routing from here
            // leaves handler non-null.
            if (remainingSeconds == 1) {
                routeOnSkip();
            } else {
                remainingSeconds--;
                skipText.setText(remainingSeconds + "s 跳过");
                handler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Does nothing when there is no advert or no url. SchemeRouter gets the url first; when it
     * returns false, DailyDetailActivity opens with the advert's url and name. The click is
     * recorded in both cases.
     */
    private void openAdvertDetail() {
        if (advert != null && !TextUtils.isEmpty(advert.url)) {
            Bundle bundle = new Bundle();
            if(!SchemeRouter.openUriString(this, advert.url)) {
                bundle.putString("BUNDLE_KEY_URL", advert.url);
                bundle.putString("BUNDLE_KEY_TITLE", advert.name);
                Intent intent = new Intent();
                intent.setClass(this, DailyDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            RequestNewsUtil.postClickRecord(this, advert.id);
        }
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Notification extras are copied by name, with NOTIFICATION_OPENED defaulting to false
        // when absent; the bulk copy below then adds every other incoming extra.
        intent.putExtra("NOTIFICATION_OPENED", getIntent().getBooleanExtra("NOTIFICATION_OPENED", false));
        intent.putExtra("NOTIFICATION_TYPE", getIntent().getStringExtra("NOTIFICATION_TYPE"));
        intent.putExtra("noticeId", getIntent().getStringExtra("noticeId"));
        intent.putExtra("ZLJWeb.BUNDLE_KEY_TITLE", getIntent().getStringExtra("ZLJWeb.BUNDLE_KEY_TITLE"));
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    private void openLogin() {
        Intent intent = new Intent(AdvertActivity.this,NewLoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void openThirdOpenDoor() {
        // Forwards all incoming extras, or an empty bundle when there are none.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(this, ThirdOpenDoorActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Scales bm to exactly newWidth by newHeight with separate x and y factors, so the aspect
     * ratio is not kept. For example, 540x960 to 1080x2160 uses factors 2.0 and 2.25. Filtering is
     * on.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
// 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
// 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
// 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).init();
        AppManager.getInstance().addActivity(this);
        skipText = (TextView) findViewById(R.id.skip);
        advertImage = (ImageView) findViewById(R.id.advert_image);
        countdownTask = new SkipCountdown();
        // The first tick is queued through the image view, so it runs once the view is attached,
        // and it then moves onto the shared handler.
        advertImage.post(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(countdownTask, 1);
            }
        });
        advert = AdvertStore.getAdvert();
        // The image is center-cropped, then zoomImg stretches it to the default display's width
        // and height. Nothing is drawn if the window manager is unavailable.
        Glide.with(this).asBitmap().load(advert.image).centerCrop().dontAnimate().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
                if (manager != null) {
                    Bitmap bitmap = zoomImg(resource, manager.getDefaultDisplay().getWidth(), manager.getDefaultDisplay().getHeight());
                    advertImage.setImageBitmap(bitmap);
                }
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets routing happen at most once across both click listeners, and
                // removing the callback first keeps the countdown from routing again.
                if (handler != null) {
                    handler.removeCallbacks(countdownTask);
                    handler = null;
                    routeOnSkip();
                }
            }
        });
        advertImage.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler != null) {
                    handler.removeCallbacks(countdownTask);
                    handler = null;
                    // Routing starts its screen first, so the advert detail screen is the last one
                    // started.
                    routeOnSkip();
                    openAdvertDetail();
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // handler is already null when a click has cancelled the countdown.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }


}
