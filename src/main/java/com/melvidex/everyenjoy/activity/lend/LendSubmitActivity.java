/*
 * Collects a borrowing request (a good picked from LendGoodListActivity, a typed name, a planned
 * return date and a remark) and posts it to the borrowingRecord endpoint. Clicks on the date row,
 * the good row and the confirm button all go through onClick. The good pick comes back in
 * onActivityResult, which sets goodId and shows or hides the name row. updateConfirmEnabled runs
 * again after each input change. submitBorrowing takes the default garden from a local database,
 * sends the form, and on success shows a blocking dialog whose button closes the screen.
 */
package com.melvidex.everyenjoy.activity.lend;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityLendSubmitBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.widget.dialog.DateSelectDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LendSubmitActivity extends NewBaseActivity<ActivityLendSubmitBinding> implements DateSelectDialog.DateSelectListener, View.OnClickListener
        {

    /**
     * Request code for the good list; onActivityResult reacts only when the returned code matches
     * it and the result is RESULT_OK.
     */
    private final int goodRequestCode = 619;

    TextView goodNameView;
    /**
     * Id of the picked good. -1 means the list returned no id, which shows the name row and makes
     * submitBorrowing send the typed name instead of an id. It stays 0 until a good is picked.
     */
    private int goodId;
    EditText borrowerNameEdit;
    RelativeLayout goodLayout;
    EditText remarkEdit;
    Button confirmButton;
    /**
     * Created on the first click on the date row and kept after that, so its selected time
     * survives reopening; while it is null, no return time is sent.
     */
    private DateSelectDialog dateDialog;

    @Override
    protected void handleExtras(Bundle extras) {

    }

    private void bindViews() {
        goodNameView = getBinding().activityLendSubmitGood;
        borrowerNameEdit = getBinding().activityLendSubmitName;
        goodLayout = getBinding().activityLendSubmitLayoutName;
        remarkEdit = getBinding().activityLendSubmitRemark;
        confirmButton = getBinding().activityLendSubmitConfirm;
        getBinding().activityLendSubmitLayoutDate.setOnClickListener(new SafeClickListener(this));
        getBinding().activityLendSubmitLayoutGood.setOnClickListener(new SafeClickListener(this));
        confirmButton.setOnClickListener(new SafeClickListener(this));
    }

    @Override
    protected void initViews() {
        bindViews();
        setToolbarTitle(getString(R.string.title_activity_lend_submit));

        borrowerNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmEnabled();
            }
        });
    }

    /**
     * Confirm needs a good name, plus either a typed name or a hidden name row. Example: goodId -1
     * shows the row, so an empty name keeps the button off; a real id hides the row and no name is
     * needed. The date is not part of the check.
     */
    private void updateConfirmEnabled() {
        confirmButton.setEnabled(!TextUtils.isEmpty(goodNameView.getText().toString())
                && (!TextUtils.isEmpty(borrowerNameEdit.getText().toString()) || goodLayout.getVisibility() != View.VISIBLE));
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == goodRequestCode && resultCode == RESULT_OK) {
            goodNameView.setText(data.getStringExtra("goodName"));
            goodId = data.getIntExtra("goodId", -1);
            // The name row is shown only for goodId -1, the same case in which submitBorrowing
            // sends borrowingName.
            goodLayout.setVisibility(goodId == -1 ? View.VISIBLE : View.GONE);
            updateConfirmEnabled();
        }
    }

    @Override
    protected void handleEvent(Event center) {

    }

    /**
     * Only builds the dialog with the current time preselected; onClick shows it afterwards.
     */
    private void showDatePicker() {
        dateDialog = new DateSelectDialog(this, true);
        dateDialog.setOnDateSelectListener(this);
        dateDialog.setSelectedTime(Calendar.getInstance(Locale.SIMPLIFIED_CHINESE).getTimeInMillis());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_lend_submit_layout_date) {
            if (dateDialog == null) {
                showDatePicker();
            }
            dateDialog.showDialog();
        } else if (id == R.id.activity_lend_submit_layout_good) {
            openActivityForResult(LendGoodListActivity.class, goodRequestCode);
        } else if (id == R.id.activity_lend_submit_confirm) {
            submitBorrowing();
        }
    }

    @Override
    public void onDateSelected(String s) {
        getBinding().activityLendSubmitDate.setText(s);
        updateConfirmEnabled();
    }

    private void submitBorrowing() {
        // The garden id comes from the first locally stored plot marked isDefault=1; with no such
        // row, 0 is sent.
        DbHelper database = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey);
        List<PlotsResult> plotsResults = database.findAllByWhere(PlotsResult.class, "isDefault=1");
        int id = 0;
        if (plotsResults != null && plotsResults.size() > 0) {
            id = plotsResults.get(0).getId();
        }
        PostRequest postRequest = HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/borrowingRecord")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("gardenId", String.valueOf(id));
        // The return time is sent only if the date dialog was ever opened; its value starts at the
        // moment the dialog was created.
        if (dateDialog != null) {
            postRequest.addParams("planReturnTimeLong", String.valueOf(dateDialog.getSelectedTime()));
        }
        // Exactly one of borrowingName or borrowingId is sent, chosen by the -1 marker from the
        // good pick.
        if (goodId == -1) {
            postRequest.addParams("borrowingName", borrowerNameEdit.getText().toString());
        } else {
            postRequest.addParams("borrowingId", String.valueOf(goodId));
        }
        // An empty remark is left out rather than sent as an empty parameter.
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            postRequest.addParams("borrowingInfo", remarkEdit.getText().toString());
        }
        postRequest.build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                // The dialog can't be cancelled, so its button is the only way out, and that
                // button finishes the activity.
                new AlertDialog.Builder(LendSubmitActivity.this).setMessage("借用成功，感谢您的使用！~")
                        .setCancelable(false).setPositiveButton("知道了", (dialog, which) -> {
                    onDialogConfirmed(dialog, which);
                }).show();
            }

            private void onDialogConfirmed(DialogInterface dialog, int which) {
                dialog.dismiss();
                LendSubmitActivity.this.finish();
            }
        });
    }
}
