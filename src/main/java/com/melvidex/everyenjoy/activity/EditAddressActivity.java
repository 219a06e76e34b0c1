/*
 * Edits one field of a delivery address, with the field chosen by the KEY_ADDRESS_TYPE extra.
 * initViews fills in the current value and sets the titles. For a postcode or phone number it also
 * limits the length and input type. Submitting from the right toolbar text checks the input, posts
 * it over EventBus with the address type as the event code, and finishes.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityUpdateUsernameBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 编辑地址的activity
 */

public class EditAddressActivity extends NewBaseActivity<ActivityUpdateUsernameBinding> {

    public static final String KEY_ADDRESS_TYPE = "address.key";
    public static final String KEY_EDIT_CONTENT = "KEY.EDIT.CONTENT";


    private TextView titleView;
    private EditText inputEdit;

    /**
     * Compared with MyDeliverAddressActivity's keys to choose the titles and limits, and reused as
     * the posted event code.
     */
    private int addressType; //编辑的 地址 类型: 收件人、街道地址、手机号 等

    private String initialContent = "";

    @Override
    protected void handleExtras(Bundle extras) {

        addressType = extras.getInt(KEY_ADDRESS_TYPE);
        // getString gives null when the extra is missing; setText then shows an empty field.
        initialContent = extras.getString(KEY_EDIT_CONTENT);
    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    protected void initViews() {
        showRightText("提交");

        titleView = (TextView) findViewById(R.id.tvEditName);
        inputEdit = (EditText) findViewById(R.id.etUserName);

        inputEdit.setText(initialContent);

        // The cursor moves to the end only when there is prefilled text.
        if (!StringUtil.isEmpty(inputEdit.getText().toString())) {
            inputEdit.setSelection(inputEdit.getText().toString().length()); //将光标移至文字末尾
        }

        if (addressType == MyDeliverAddressActivity.RECIPIENT_KEY) {

            setToolbarTitle("收件人");
            titleView.setText("收件人");

        } else if (addressType == MyDeliverAddressActivity.STREET_KEY) {

            setToolbarTitle("街道地址");
            titleView.setText("街道地址");

        } else if (addressType == MyDeliverAddressActivity.POSTCODE_KEY) {

            titleView.setText("邮编");
            setToolbarTitle("邮政编码");

            // setFilters replaces any existing filters, so the field takes at most 6 digits; the
            // phone branch allows 11.
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else if (addressType == MyDeliverAddressActivity.PHONE_KEY) {

            setToolbarTitle("手机号");
            titleView.setText("手机号");

            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            inputEdit.setInputType(195);
        }
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        submitInput();
    }

    /** 提交输入的数据 */
    private void submitInput() {

        String input = inputEdit.getText().toString();

        // The empty check runs first, so an empty phone field gets the empty message and not the
        // format message.
        if (StringUtil.isEmpty(input)) {
            showCustomToast("输入的内容不能为空！");
            return;
        }

        if (addressType == MyDeliverAddressActivity.PHONE_KEY) {

            if (!StringUtil.isPhoneNumber(input)) { //手机号格式校验
                showCustomToast("输入的手机号格式不正确！");
                return;
            }
        }

        // The type is the event code so the receiver can tell which field changed; a phone edit
        // posts Event(PHONE_KEY, number).
        Event<String> eventBusMsg = new Event<>(addressType, input);
        EventBus.getDefault().post(eventBusMsg);

        finish();
    }
}
