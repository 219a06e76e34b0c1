/*
 * Lets the user edit an image in a PhotoEditFragment that is added at startup, and save the result
 * as a new PNG. A tap on the toolbar menu opens a file-name dialog only when the fragment reports
 * edits. The name can be confirmed by the positive button or by the keyboard's Done action; either
 * way ".png" is appended and saveImage runs. saveImage shows a blocking progress dialog and hands
 * the sketch view's result bitmap to a SaveImageTask. On success it scans the new file, then
 * returns its path as RESULT_OK under EXTRA_PHOTO_PATH and finishes, so the same key carries the
 * source path in and the saved path out.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.databinding.ActivityPhotoEditBinding;
import com.melvidex.everyenjoy.library.localimage.fragment.PhotoEditFragment;
import com.melvidex.everyenjoy.library.localimage.utils.ImageCaptureManager;
import com.melvidex.everyenjoy.library.localimage.utils.ImageFileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.yinghe.whiteboardlib.utils.FileNameUtils;
import com.yinghe.whiteboardlib.utils.KeyboardUtils;

/** 图片编辑界面
 */
public class PhotoEditActivity extends BaseAppCompatActivity<ActivityPhotoEditBinding> {
    public static final String EXTRA_PHOTO_PATH = "photoPath";
    public static final int DEFAULT_SAVE_FORMAT_ID = 3;

    protected RelativeLayout menuLayout;//右侧选项按钮

    protected PhotoEditFragment editFragment;
    protected String photoPath;
    /**
     * Only read in saveImage: when true, the file at photoPath is deleted just before the save
     * task is started.
     */
    protected boolean needDeleteOriginal;

    protected AlertDialog inputDialog;
    private MaterialDialog progressDialog;
    /**
     * Shared by the dialog and both confirm paths; its text, without extension, becomes the saved
     * file name.
     */
    private EditText fileNameInput;


    private void onMenuClick(View view) {

        // Unedited images get a toast instead, so no save dialog appears until the fragment
        // reports a change.
        if (editFragment.isEdited()) {
            showSaveDialog();
        } else {
            showToast("图片尚未编辑");
        }
    }


    private void showSaveDialog() {
        // The dialog is shown first, then filled with a generated default name that is fully
        // selected, so typing replaces it rather than appending to it.
        inputDialog.show();
        fileNameInput.setText(FileNameUtils.newFileName());
        fileNameInput.selectAll();
        KeyboardUtils.showKeyboard(editFragment.sketchView);
    }

    private void initInputDialog() {

        fileNameInput = new EditText(this);
        fileNameInput.setHint("新文件名");
        fileNameInput.setGravity(Gravity.CENTER);
        fileNameInput.setSingleLine();
        fileNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        fileNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        fileNameInput.setSelectAllOnFocus(true);
        // Lets the keyboard's Done key act like the positive button: it hides the keyboard, closes
        // the dialog, then saves with ".png" appended, e.g. "sketch1" becomes "sketch1.png".
        fileNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (inputDialog.getCurrentFocus() != null) {
                        KeyboardUtils.hideKeyboard(inputDialog.getCurrentFocus());
                    }
                    inputDialog.dismiss();
                    String newFileName = fileNameInput.getText().toString();
                    saveImage(newFileName + ".png");
                }

                // Returning true consumes every editor action, including ones other than Done, so
                // none fall through to default handling.
                return true;
            }
        });

        // Built once and reused for every save; setCancelable(false) means back or an outside tap
        // cannot close it, leaving the two buttons and the Done key as the only exits.
        inputDialog = new AlertDialog.Builder(this).setTitle("请输入保存文件名")
                .setMessage("").setView(fileNameInput)
                .setPositiveButton("确定", (dialogInterface, i) -> onInputConfirm(dialogInterface, i))
                .setNegativeButton("取消", (dialogInterface, i) -> onInputCancel(dialogInterface, i)).setCancelable(false)
                .create();
    }

    private void initToolbar() {
        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setText("完成");

        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("编辑");

        findViewById(R.id.layoutBack).setOnClickListener(view -> onBackClick(view));

        menuLayout = findViewById(R.id.layoutMenu);
        menuLayout.setOnClickListener(view -> onMenuClick(view));
    }


    /**
     * Positive-button path; AlertDialog dismisses itself after a button handler, so only the
     * keyboard needs hiding here. An empty field yields the name ".png".
     */
    private void onInputConfirm(DialogInterface dialogInterface, int i) {
        if (inputDialog.getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(inputDialog.getCurrentFocus());
        }
        //点击保存按钮
        saveImage(fileNameInput.getText().toString() + ".png");
    }

    private void onInputCancel(DialogInterface dialogInterface, int i) {
        KeyboardUtils.hideKeyboard(inputDialog.getCurrentFocus());
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The original is deleted before the task is even created, independent of how the save turns
     * out. The bitmap is taken from the sketch view at call time, and the file name goes to
     * execute.
     */
    protected void saveImage(String fileName) {

        showLoadingDialog();
        if (needDeleteOriginal) {
            new ImageCaptureManager(this).deletePhotoFile(photoPath);
        }

        new SaveImageTask(this, new SaveImageTask.SaveCallback() {
            @Override
            public void onFailure() {
                dismissLoadingDialog();
                showToast("图片保存失败");
            }

            @Override
            public void onSuccess(String path) {
                // The loading dialog stays up until ImageFileUtil.scanImage calls back, so the
                // result path is only delivered after the scan step.
                ImageFileUtil.scanImage(PhotoEditActivity.this, path, () -> onSaved(path));
            }

            private void onSaved(String path) {
                dismissLoadingDialog();
                showToast("图片已保存");

                Intent intent = new Intent();
                intent.putExtra(EXTRA_PHOTO_PATH, path);
                // Callers read the saved path from the result intent under EXTRA_PHOTO_PATH.
                setResult(Activity.RESULT_OK, intent);

                PhotoEditActivity.this.finish();
            }
        }, editFragment.sketchView.getResultBitmap()).execute(fileName);
    }


    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // photoPath has to be set here before initViews hands it to the fragment.
        photoPath = bundle.getString(EXTRA_PHOTO_PATH);
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .navigationBarColor(com.yinghe.whiteboardlib.R.color.gray)
                .navigationBarDarkIcon(true, 0.5f)
                .init();

        // The fragment goes into the activity_photo_edit_main container under tag "wb".
        // createEditFragment is the hook that lets a subclass supply a different
        // PhotoEditFragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        editFragment = createEditFragment();
        editFragment.setPhotoPath(photoPath);
        fragmentTransaction.add(R.id.activity_photo_edit_main, editFragment, "wb").commit();


        //输入框
        initInputDialog();
        //标题栏
        initToolbar();
    }


    public void showLoadingDialog() {
        // Only one progress dialog at a time: a call while it is showing is ignored, and none is
        // created once the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        progressDialog = new MaterialDialog.Builder(this)
                .content("请稍等...")
                .contentGravity(GravityEnum.START)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .show();
    }

    protected PhotoEditFragment createEditFragment() {
        return new PhotoEditFragment();
    }


    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }

    }
    @Override
    protected View getLoadingTarget() {
        return null;
    }
}
