/*
 * Edits the user's default delivery address. The fields start from the application-wide address
 * held by EveryEnjoyApplication, and each row opens EditAddressActivity to change one value.
 * Edited values come back as events whose codes pick the field to update. Tapping the toolbar's
 * right-hand text saves through a PUT with the form fields; on success the new address replaces
 * the application copy, an ADDRESS_SAVED_KEY event is posted and the screen closes. areaId and
 * postcode are carried through unchanged from the loaded address, since no row edits them.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityMydeladdressBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.DeliverAddress;
import com.melvidex.everyenjoy.model.IDResult;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;

public class MyDeliverAddressActivity extends NewBaseActivity<ActivityMydeladdressBinding> implements View.OnClickListener {
    /**
     * Event codes. Row taps pass one of them to EditAddressActivity as address.key, handleEvent
     * matches incoming events against them, and saveAddress posts ADDRESS_SAVED_KEY.
     */
    public static final int ADDRESS_SAVED_KEY = 208;
    public static final int RECIPIENT_KEY = 209;
    public static final int STREET_KEY = 211;
    public static final int POSTCODE_KEY = 212;
    public static final int PHONE_KEY = 213;

    private TextView recipientView;
    private TextView streetView;
    /**
     * Not editable here: it is taken from the loaded address, or left at 0 when none loads, and is
     * sent back as is on save.
     */
    private int areaId;
    /**
     * Null when no stored address loads; it decides whether the save form carries a postcode
     * field.
     */
    private String postcode;

    private TextView phoneView;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onRightClick() {
        // The base handling runs first, then the save; initViews labels this right-hand text with
        // the complete string.
        super.onRightClick();
        saveAddress();
    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {

        setToolbarTitle("收货地址");
        showRightText(getString(R.string.label_complete));

        findViewById(R.id.layoutRecipient).setOnClickListener(this);
        findViewById(R.id.layoutStreet).setOnClickListener(this);
        findViewById(R.id.layoutPhone).setOnClickListener(this);

        recipientView = (TextView) findViewById(R.id.tvRecipient);
        streetView = (TextView) findViewById(R.id.tvStreet);
        phoneView = (TextView) findViewById(R.id.tvPhone);
        DeliverAddress address = EveryEnjoyApplication.getDeliverAddress();
        // A non-zero error code means no usable stored address, so the fields stay empty, areaId
        // stays 0 and postcode stays null.
        if (address.getErrCode() != 0) {
            return;
        }
        recipientView.setText(address.getRecipient());
        streetView.setText(address.getStreet());
        areaId = address.getAreaId();
        postcode = address.getPostcode();
        phoneView.setText(address.getMobile());
    }

    @Override
    protected void handleEvent(Event aEvent) {
        // Each matched code replaces one field's text with the event data's toString().
        if (aEvent.getCode() == RECIPIENT_KEY) {
            recipientView.setText(aEvent.getData().toString());
        } else if (aEvent.getCode() == STREET_KEY) {
            streetView.setText(aEvent.getData().toString());
        } else if (aEvent.getCode() == POSTCODE_KEY) {
        } else if (aEvent.getCode() == PHONE_KEY) {
            phoneView.setText(aEvent.getData().toString());
        } else if (aEvent.getCode() == ADDRESS_SAVED_KEY) {

        }
    }

    /**
     * 保存收货地址
     */
    private void saveAddress() {
        // Values are read back from the TextViews, so whatever the edit events put there is what
        // gets saved.
        final String recipient = recipientView.getText().toString();
        final String street = streetView.getText().toString();
        final String phone = phoneView.getText().toString();
        // All three fields are required; one empty field stops the save with a toast, and no
        // request is sent.
        if (StringUtil.isEmpty(recipient) || StringUtil.isEmpty(street) || StringUtil.isEmpty(phone)) {
            showCustomToast("请将信息填写完整！");
            return;
        }
        String postcode = this.postcode;
        FormBody requestBody;
        // An empty postcode is left out of the form rather than sent empty. areaId is always sent,
        // as "0" if no address was loaded.
        if (StringUtil.isEmpty(postcode)) {
            requestBody = new FormBody.Builder()
                    .add("recipient", recipient)
                    .add("areaId", areaId + "")
                    .add("street", street)
                    .add("mobile", phone).build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("recipient", recipient)
                    .add("areaId", areaId + "")
                    .add("street", street)
                    .add("postcode", postcode)
                    .add("mobile", phone).build();
        }
        // The callback captures the final local strings, so the stored address matches exactly
        // what was submitted, plus the id the server returns.
        BaseCallback<IDResult> callback = new BaseCallback<IDResult>(this, this) {
            @Override
            public void onSuccess(IDResult idResult, int id) {
                MyDeliverAddressActivity.this.showCustomToast("提交成功！");
                DeliverAddress deliverAddress = new DeliverAddress();
                deliverAddress.setErrCode(0);
                deliverAddress.setAreaId(areaId);
                deliverAddress.setId(idResult.getId());
                deliverAddress.setMobile(phone);
                deliverAddress.setPostcode(MyDeliverAddressActivity.this.postcode);
                deliverAddress.setRecipient(recipient);
                deliverAddress.setStreet(street);
                // Replacing the application-wide copy means the next opening of this screen starts
                // from the saved values.
                EveryEnjoyApplication.setDeliverAddress(deliverAddress);
                Event event = new Event(ADDRESS_SAVED_KEY);
                // Other event listeners learn of the save through this event, which is posted
                // before the screen closes.
                EventBus.getDefault().post(event);
                MyDeliverAddressActivity.this.finish();
            }
        };

        // PUT to the default-address endpoint with the stored Cookie as the session header;
        // tag(this) marks the request with this activity.
        HttpClient.put(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.estate.example/aapi/deliverAddress/default")
                .tag(this)
                .requestBody(requestBody)
                .build().execute(callback);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.layoutRecipient:
                bundle = new Bundle();
                // Each row passes its current text as KEY.EDIT.CONTENT and its event code as
                // address.key, so the edited value can come back to the matching field.
                bundle.putString("KEY.EDIT.CONTENT", recipientView.getText().toString());
                bundle.putInt("address.key", RECIPIENT_KEY);
                openActivity(EditAddressActivity.class, bundle);
                break;
            case R.id.layoutStreet:
                bundle = new Bundle();
                bundle.putString("KEY.EDIT.CONTENT", streetView.getText().toString());
                bundle.putInt("address.key", STREET_KEY);
                openActivity(EditAddressActivity.class, bundle);
                break;
            case R.id.layoutPhone:
                bundle = new Bundle();
                bundle.putString("KEY.EDIT.CONTENT", phoneView.getText().toString());
                bundle.putInt("address.key", PHONE_KEY);
                openActivity(EditAddressActivity.class, bundle);
                break;
        }
    }
}
