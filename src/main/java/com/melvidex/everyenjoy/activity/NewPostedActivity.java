/*
 * Screen for writing a post with a title, content and a tag chosen from a server-loaded list, plus
 * images from PhotoPicker or one video path passed in extras. The toolbar's right text is the
 * submit control, and text watchers enable it only while all three fields are filled. Submitting
 * validates the fields, then either posts the topic at once or compresses the grid's paths one at
 * a time, uploads the compressed files in one multipart request, and posts the topic with the
 * returned URLs. The submitting flag, uploadIndex and compressedPaths are shared by these
 * asynchronous steps and reset on each failure path. A successful post broadcasts an EventBus
 * event and closes the screen.
 */
package com.melvidex.everyenjoy.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.video.VideoActivity;
import com.melvidex.everyenjoy.adapter.PhotoGridAdapter;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityPostedBinding;
import com.melvidex.everyenjoy.fragment.NewNeighborFragment;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.PostedResult;
import com.melvidex.everyenjoy.model.TopicTag;
import com.melvidex.everyenjoy.model.TopicTagResult;
import com.melvidex.everyenjoy.model.TopicType;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.CompressListener;
import com.melvidex.everyenjoy.util.MyCompressUtil;
import com.melvidex.everyenjoy.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPostedActivity
	extends NewBaseActivity<ActivityPostedBinding>
	implements RefreshSessionUtil.RefreshSessionCallback
{
	/**
	 * Extras key read in handleExtras; the same key carries the path to VideoActivity when the
	 * video thumbnail is tapped.
	 */
	public static final String KEY_BUNDLE_VIDEO_PATH = "key.bundle.video.path";
	MsgGridView imageGrid;
	EditText titleEdit, contentEdit;
	public TextView tagView;

	private String videoPath;
	private PhotoPicker imagePicker;
	private AlertDialog tagDialog;
	private PhotoGridAdapter imageAdapter;
	/**
	 * Set once validation passes and cleared on every failure or success callback, so repeated
	 * taps on the right text cannot start a second upload chain.
	 */
	private boolean submitting;
	/**
	 * Tag id sent as the "type" parameter; set either from the launching URI in readIntentData or
	 * from the dialog in onTagSelected.
	 */
	private int topicTagId;
	private final int imageMode = 1;
	private final int videoMode = 2;
	private ArrayList<String> selectedPaths = new ArrayList<>();
	private int topicType = 1;
	/**
	 * Receives messages sent by PhotoGridAdapter on the main looper: what 1 is a tap on a grid
	 * item (obj is its adapter position), and what 0 is a tap on the add button.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message m) {
			super.handleMessage(m);
			switch (m.what)
			{
				case 1: {//查看大图
					// An empty videoPath means the grid holds images to preview; otherwise the
					// single entry is the video and it is opened for playback instead.
					if (TextUtils.isEmpty(videoPath))
					{
						final int adapterPosition = (int) m.obj;
						// The picker is created lazily, so preview can be the first thing that
						// needs it.
						initImagePicker();
						imagePicker.previewPhotos(adapterPosition, imageAdapter.getPaths());
					}
					else
					{
						Bundle bundle = new Bundle();
						bundle.putString(KEY_BUNDLE_VIDEO_PATH, videoPath);
						openActivity(VideoActivity.class, bundle);
					}
					break;
				}
				case 0:
				{//添加按钮被点击
					Acp.getInstance(NewPostedActivity.this)
						.request(new AcpOptions.Builder()
								.o(true)
								.j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
								.n("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
								.i("关闭")
								.l(Manifest.permission.READ_EXTERNAL_STORAGE)
								.h(),
							new AcpListener()
							{
								@Override
								public void onDenied(List<String> permissionsDeniedPermanently)
								{
									// Declining storage access closes the whole screen, not just
									// the picker.
									showCustomToast(permissionsDeniedPermanently.toString() + "权限拒绝");
									finish();
								}

								@Override
								public void onGranted()
								{
									initImagePicker();
									// The picker limit is 9 minus what the adapter already holds,
									// e.g. 3 paths held leaves room for 6 more.
									imagePicker.showPicker(9 - imageAdapter.getPaths().size());
								}
							});
					break;
				}
			}
		}
	};

	private void bindViews() {
		imageGrid = getBinding().localGridView;
		contentEdit = getBinding().etContent;
		titleEdit = getBinding().etTopicTitle;
		tagView = getBinding().activityPostedTagLabel;
		// SafeClickListener wraps the tap so the tag dialog opens through onTagClick.
		tagView.setOnClickListener(new SafeClickListener(this::onTagClick));
	}

	/**
	 * 更新发布按钮状态
	 */
	private void updateSubmitButton() {
		// Checks run title, tag label, content in turn; any empty one greys out and disables the
		// button, and only all three filled turns it green.
		if (StringUtil.isEmpty(titleEdit.getText().toString())) {
			rightText.setTextColor(Color.parseColor("#cccccc"));
			rightText.setEnabled(false);
		} else if (StringUtil.isEmpty(tagView.getText().toString())) {
			rightText.setTextColor(Color.parseColor("#cccccc"));
			rightText.setEnabled(false);
		} else if (StringUtil.isEmpty(contentEdit.getText().toString())) {
			rightText.setTextColor(Color.parseColor("#cccccc"));
			rightText.setEnabled(false);
		} else {
			rightText.setTextColor(getResources().getColor(R.color.text_green));
			rightText.setEnabled(true);
		}
	}

	/**
	 * Position in originalPaths of the next image to compress; reset to 0 both when the chain
	 * finishes and when a compression fails.
	 */
	private int uploadIndex = 0;

	/**
	 * Compresses originalPaths sequentially by calling itself from each success callback, e.g.
	 * with 3 paths it compresses indices 0, 1 and 2, and on the fourth call uploadIndex equals 3,
	 * so it resets and calls uploadFiles.
	 */
	private void compressNextImage() {
		if (uploadIndex == originalPaths.size()) {
			uploadIndex = 0;
			uploadFiles();
		} else {
			MyCompressUtil.compressByCallback2(originalPaths.get(uploadIndex), 50,
				NewPostedActivity.this, new CompressListener() {
				@Override
				public void onFailed(String msg) {
					// A single failed compression ends the whole submit: files compressed so far
					// are deleted and the user can tap submit again.
					LogUtils.logInfo(msg);
					submitting = false;
					uploadIndex = 0;
					deleteTempFiles();
					hideLoading();
					showCustomToast("上传图片失败！");
				}

				@Override
				public void onSuccess(String path) {
					LogUtils.logInfo("compressPath ->" + path);
					compressedPaths.add(path);
					uploadIndex++;
					compressNextImage();
				}
			});

		}
	}

	private void deleteTempFiles() {
		for (int i = 0; i < compressedPaths.size(); i++) {
			File dir = new File(compressedPaths.get(i));

			// A name containing ".mp4" makes the whole parent directory of that file be emptied,
			// not just the file itself.
			if (dir.getName().contains(".mp4")) {
				for (File f : dir.getParentFile().listFiles()) {
					if (f.exists()) f.delete();
				}
			} else {
				if (dir.exists())
					dir.delete();
			}
		}
		// Cleared so the next upload attempt starts from an empty list instead of resending old
		// files.
		compressedPaths.clear();
	}

	/**
	 * Fetches the tag list once while the screen is set up; the dialog exists only after a
	 * non-empty list arrives.
	 */
	private void loadTags() {
		showLoading();
		HttpClient.get(this)
			.addHeader("Cookie",
				PreferenceUtils.getString2("Cookie"))
			.url("https://shop.example/aapi/tab")
			.build().execute(new BaseCallback<TopicTagResult>(this, this) {
			@Override
			public void onSuccess(TopicTagResult response, int id) {
				if (response.tabs == null || response.tabs.size() == 0) {
					showCustomToast("暂无标签");
				} else {
					NewPostedActivity.this.showTagDialog(response.tabs);
				}
			}
		});
	}

	/**
	 * Output of compressNextImage and input of uploadFiles; filled in the same order as
	 * originalPaths.
	 */
	private List<String> compressedPaths = new ArrayList<>();
	private ArrayList<String> originalPaths = new ArrayList<>();

	/**
	 * tagNames is built in the same order as tabs, so the index the dialog reports maps straight
	 * back to the matching TopicTag.
	 */
	private void showTagDialog(final List<TopicTag> tabs) {
		String[] tagNames = new String[tabs.size()];
		for (int i = 0; i < tabs.size(); i++) {
			tagNames[i] = tabs.get(i).name;
		}
		// The dialog is only built here; it is shown later from onTagClick.
		tagDialog = new AlertDialog.Builder(this)
			.setTitle("类型选择")
			.setItems(tagNames, (dialog, which) -> onTagSelected(tabs, dialog, which))
			.setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
			.create();
	}

	/**
	 * One watcher serves all three views, so setting the tag label by code also re-runs the button
	 * check.
	 */
	private void addTextWatchers() {
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateSubmitButton();
			}
		};
		contentEdit.addTextChangedListener(textWatcher);
		titleEdit.addTextChangedListener(textWatcher);
		tagView.addTextChangedListener(textWatcher);
	}

	/**
	 * Creates the picker only once; both callbacks rebuild the adapter and grid layout with the
	 * marker string "com.melvidex.everyenjoy.firstImage" appended last.
	 */
	private void initImagePicker() {
		if (imagePicker == null) {
			imagePicker = new PhotoPicker(this, new ImagePathsCallback() {
				@Override
				public void onPathsReady(List<String> paths) {
					ArrayList<String> imgs = new ArrayList<>();
					// When the adapter already has paths, the new ones are appended to that same
					// list object before the marker is added.
					if (imageAdapter.getPaths().size() > 0) {
						imgs = imageAdapter.getPaths();
					}
					imgs.addAll(paths);
					imgs.add("com.melvidex.everyenjoy.firstImage");
					imageAdapter = new PhotoGridAdapter(imgs, NewPostedActivity.this, handler);
					imageGrid.setAdapter(imageAdapter);
					GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
				}

				@Override
				public void onPathsChanged(ArrayList<String> paths) {
					// Here the picker's own changed list becomes the grid's list, with the marker
					// added back at the end.
					paths.add("com.melvidex.everyenjoy.firstImage");
					imageAdapter = new PhotoGridAdapter(paths, NewPostedActivity.this, handler);
					imageGrid.setAdapter(imageAdapter);
					GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
				}
			}, null);
		}
	}

	/**
	 * Takes a preset tag from the launching URI's "id" and "name" query values, applied only when
	 * the id is numeric, so parseInt cannot throw here.
	 */
	private void readIntentData() {
		String tagId = SchemeRouter.getQueryParam(getIntent().getData(), "id");
		String tagTitle = SchemeRouter.getQueryParam(getIntent().getData(), "name");
		if (!TextUtils.isEmpty(tagId) && StringUtil.isNumeric(tagId)) {
			tagView.setText(tagTitle);
			topicTagId = Integer.parseInt(tagId);
		}
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	/**
	 * Content, title and tag label are checked in that order and the first empty one decides the
	 * toast; an empty path list posts with no files, otherwise the compress, upload, submit chain
	 * starts.
	 */
	@Override
	protected void onRightClick() {
		super.onRightClick();
		if (submitting){ return; }
		if (StringUtil.isEmpty(contentEdit.getText().toString())) {
			showCustomToast("请将内容填写完整！");
			return;
		}
		if (StringUtil.isEmpty(titleEdit.getText().toString())) {
			showCustomToast("请将标题填写完整！");
			return;
		} else if (StringUtil.isEmpty(tagView.getText().toString())) {
			showCustomToast("请将选择类型！");
			return;
		}
		submitting = true;
		if (imageAdapter.getPaths().size() < 1) {
			submitTopic(null);
		} else {
			// The chain reads this snapshot of the adapter's paths by index.
			originalPaths = imageAdapter.getPaths();
			showLoading();
			compressNextImage();
		}
	}

	@Override
	protected void handleExtras(Bundle extras) {
		// Must run before initViews, which picks image or video mode from this value.
		videoPath = extras.getString(KEY_BUNDLE_VIDEO_PATH);
	}

	@Override
	protected void initViews() {
		bindViews();
		setToolbarTitle("发帖");
		readIntentData();
		leftLayout.setVisibility(View.VISIBLE);
		showRightText(getString(R.string.action_post));
		rightText.setTextColor(Color.parseColor("#cccccc"));
		rightText.setEnabled(false);

		// Without a video the grid starts with only the add marker; with one, the video path is
		// its single entry.
		if (TextUtils.isEmpty(videoPath)) {
			selectedPaths.add(0, "com.melvidex.everyenjoy.firstImage");
		}
		else
		{
			LogUtils.logInfo("videoPath : " + videoPath);
			selectedPaths.add(videoPath);
		}
		imageAdapter = new PhotoGridAdapter(selectedPaths, NewPostedActivity.this, handler);
		imageGrid.setAdapter(imageAdapter);
		GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
		loadTags();
		// Watchers are added last, so the text set by readIntentData does not trigger a button
		// update during setup.
		addTextWatchers();
	}

	/**
	 * Does nothing until loadTags has received a non-empty tag list.
	 */
	public void onTagClick(View view) {
		if (tagDialog != null) {
			tagDialog.show();
		}
	}

	@Override
	protected View getLoadingTarget() {
		return null;
	}

	/**
	 * which is the index the dialog reports, matching the order of tabs used to build tagNames.
	 */
	private void onTagSelected(final List tabs,DialogInterface dialog, int which) {
		tagView.setText(((TopicTag) tabs.get(which)).name);
		topicTagId = ((TopicTag) tabs.get(which)).id;
	}

	private void submitTopic(List<String> imageUrls) {
		showLoading();
		// The post is sent for the first stored plot with isDefault=1.
		DbHelper db = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
		List<PlotsResult> plots = db.findAllByWhere(PlotsResult.class, "isDefault=1");

		Map<String, String> params = new HashMap<>();
		params.put("gardenId", "" + plots.get(0).getId());
		params.put("type", "" + topicTagId);
		params.put("content", contentEdit.getText().toString());
		params.put("title", titleEdit.getText().toString());
		if (imageUrls != null) {
			StringBuilder urls = new StringBuilder();
			for (int i = 0; i < imageUrls.size(); i++) {
				urls.append(imageUrls.get(i)).append(",");
			}
			// Drops the trailing comma, e.g. ["a","b"] builds "a,b," and becomes "a,b"; only a
			// null or non-empty list reaches this method, so the substring end is never negative.
			urls = new StringBuilder(urls.substring(0, urls.toString().length() - 1));
			params.put("files", urls.toString());
		}

		HttpClient.post(this)
			.addHeader("Cookie",
				PreferenceUtils.getString2("Cookie"))
			.url("https://shop.example/aapi/topics")
			.params(params).build().execute(new BaseCallback<PostedResult>(this, false, this) {
			@Override
			public void onSuccess(PostedResult response, int id) {
				submitting = false;
				// The posted event carries this screen's topicType together with the server
				// result, under NewNeighborFragment's topic event code.
				TopicType topicType = new TopicType(NewPostedActivity.this.topicType, response);
				Event<TopicType> event
					= new Event<>(NewNeighborFragment.TOPIC_EVENT_CODE, topicType);
				EventBus.getDefault().post(event);
				showCustomToast("提交成功");
				NewPostedActivity.this.finish();
			}

			@Override
			protected void onFailed(
				int statusCode, String errMsg, PostedResult response) {
				submitting = false;
				hideLoading();
				// Shows the server's error message when a response body was parsed, otherwise a
				// generic failure text.
				showCustomToast(
					response == null ? "提交失败" : response.getErrMsg());
			}
		});
	}

	@Override
	protected void handleEvent(Event event) {
		if (event.getCode() == 226) {
			ArrayList<String> paths = (ArrayList<String>) event.getData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (imagePicker != null) {
			imagePicker.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application-wide flag when the screen goes away.
		EveryEnjoyApplication.isLocalPathChanged = false;
	}

	/**
	 * Session-refresh callback: a successful refresh runs uploadFiles again with the already
	 * compressed files.
	 */
	@Override
	public void onSuccess() {
		uploadFiles();
	}

	@Override
	public void onFailed() {
		onUploadFailed();
	}

	private void onUploadFailed() {
		submitting = false;
		deleteTempFiles();
		hideLoading();
		showCustomToast("上传图片失败！");
	}

	/**
	 * Sends every compressed file under the form field "files", named through
	 * BitmapUtil.getPhotoName.
	 */
	private void uploadFiles() {
		PostRequest postRequest = HttpClient.post(this);
		postRequest.url("https://203.0.113.10:8090/fileServer/file/upload");
		final int len = compressedPaths.size();
		for (int i = 0; i < len; i++) {
			String path = compressedPaths.get(i);
			postRequest.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
		}
		postRequest.build().execute(new StringCallback<String>() {
			@Override
			public String parseNetworkResponse(Response response, int id) throws Exception {
				return response.body().string();
			}

			@Override
			public void onError(okhttp3.Call call, Exception e1, int id) {
				submitting = false;
				deleteTempFiles();
				hideLoading();
				showCustomToast("上传图片失败！");
				e1.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				// Loading is hidden here even on success; submitTopic shows it again before
				// posting.
				hideLoading();
				List<String> urls;
				try {
					LogUtils.logInfo("response : " + response);
					JSONObject json = new JSONObject(response);
					urls = new ArrayList<>();
					JSONArray array = json.optJSONArray("data");
					// URLs are collected only when errno is 0 and data is a non-empty array;
					// anything else leaves the list empty and ends the submit.
					if (json.getInt("errno") == 0 && array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							urls.add(array.get(i).toString());
						}
					}
					if (urls.size() > 0) {
						submitTopic(urls);
					} else {
						submitting = false;
						deleteTempFiles();
						showCustomToast("未解析到urls");
					}
				} catch (JSONException e) {
					submitting = false;
					deleteTempFiles();
					showCustomToast("JSON解析异常");
					e.printStackTrace();
				}
			}
		});
	}
}
