/*
 * Edits the user's nickname. The current name arrives in the extras under NICKNAME_KEY and fills
 * the field, and the toolbar save text sends a non-empty value to the server in a PUT to
 * users/self that carries the stored cookie. On success it posts an Event with
 * MyInfoActivity.NICKNAME_EVENT_CODE and the new name on the default EventBus, then closes.
 */
package com.melvidex.everyenjoy.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityUpdateUsernameBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;

import de.greenrobot.event.EventBus;

import okhttp3.FormBody;

public class UpdateUserNameActivity extends NewBaseActivity<ActivityUpdateUsernameBinding> {

    public static final String NICKNAME_KEY = "key.nickname";

    String nickName;
    EditText nickNameEdit;

    @Override
    protected boolean isEventBusEnabled() { return true; }


    /**
     * request to update user name
     *
     * @param newNickName new user name
     */
    private void updateNickName(final String newNickName) {
        // The loading state is shown before the request; the name is final so the callback can put
        // the same value in the event.
        showLoading();

        FormBody body = new FormBody.Builder()
                .add("nickName", newNickName)
                .build();

        HttpClient.put(this)
                .url("https://app.example/aapi/users/self")
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .requestBody(body)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        showCustomToast("修改成功！");

                        // The event carries the name that was sent, not a value read back from the
                        // response.
                        Event<String> event = new Event<>(MyInfoActivity.NICKNAME_EVENT_CODE, newNickName);
                        EventBus.getDefault().post(event);

                        UpdateUserNameActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        String newNickName = nickNameEdit.getText().toString();
        // An empty field shows a toast and sends nothing.
        if (StringUtil.isEmpty(newNickName)) {
            showCustomToast("输入的用户名不能为空！");
            return;
        }

        updateNickName(newNickName);
    }

    @Override
    protected View getLoadingTarget() { return null; }


    @Override
    protected void handleEvent(Event center) { }

    @Override
    protected void handleExtras(Bundle extras) {
        nickName = extras.getString(NICKNAME_KEY);
    }

    @Override
    protected void initViews() {
        nickNameEdit = this.getBinding().userName;

        setToolbarTitle("用户名");
        showRightText(getString(R.string.btn_save));

        nickNameEdit.setText(nickName);
        // Places the cursor after the prefilled text, for example at index 3 for a three-character
        // name.
        nickNameEdit.setSelection(nickNameEdit.getText().length());
    }
}
