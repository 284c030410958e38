/*
 * Lets the logged-in user edit their profile avatar, sex and signature, then sends them to the
 * server as one multipart form. onCreate reads the user id and sex from the login JSON stored in
 * preferences, then sets the radio buttons and the avatar to match. Tapping the avatar opens a
 * two-item dialog that builds an ImageSelectHelper; its callback stores the chosen file path in
 * imageUrl and previews it. Tapping the finish button calls uploadImg. When the server reports
 * success, the stored login data is updated, other screens are notified over RxBus, and the
 * activity closes.
 */
package com.lanvobex.campus.ui.common.user;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.LoginBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.icon.SelectDialog;
import com.lanvobex.campus.icon.UIUtil;
import com.lanvobex.campus.utils.ImageUtil;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Content type declared for the avatar part in uploadImg, whatever format the picked file has.
	 */
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
	/**
	 * Request codes for the camera, file and crop intents; onActivityResult does not switch on
	 * them but forwards every result to mHeaderSelectHelper.
	 */
	private final int PHOTO_PICKED_FROM_CAMERA = 1;// 拍照获取
	private final int PHOTO_PICKED_FROM_FILE = 2;// 选择现有图片
	private final int CROP_FROM_CAMERA = 3;// 裁剪返回
	private EditText edit_er;
	private ImageView iv_head;
	private Button message_over;
	private RelativeLayout rlTopRe;
	private RelativeLayout rl_head;
	private RelativeLayout rl_xgsj, rl_xgxb;
	private RadioGroup radiogroup;
	private RadioButton sex_man_button, sex_woman_button;
	/**
	 * "1" for man, "0" for woman; set first by selector_sex and then by the radio listener, and
	 * sent as the sex form field.
	 */
	private String sex;
	private boolean isMan;
	private String usersex, singName;
	private String userId;
	OkHttpUtil okHttpUtil;
	OkHttpBean okHttpBeanBind;
	OkHttpBean.ContextBean contextBeanBind;
	private String item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_set);
		// The login JSON supplies the id sent on upload and the initial sex; a stored sex of "1"
		// means man, anything else (including a missing value) means woman.
		JSONObject userObject = OtherTools.creatJson(PreferenceUtil.getString(context, "logincontext"));
		JSONObject userJobObject = OtherTools.creatJson(PreferenceUtil.getString(context, "headImgUrl"));
		userId = userObject.optString("id");
		// This local shadows the sex field; the field itself is filled by selector_sex() below.
		String sex = userObject.optString("sex");
		isMan = sex.equals("1");
		setCenterTitle("完善资料");
		setEnabledNavigation(true);
		edit_er = (EditText) findViewById(R.id.edit_er);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		sex_man_button = (RadioButton) findViewById(R.id.sex_man_button);
		sex_woman_button = (RadioButton) findViewById(R.id.sex_woman_button);
		message_over = (Button) findViewById(R.id.message_over);
		iv_head.setOnClickListener(this);
		message_over.setOnClickListener(this);
		// Both selectors read isMan and the views, so they must run after the findViewById calls
		// and after isMan is set.
		selector_head();
		selector_sex();
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.sex_man_button:
						sex_woman_button.setBackgroundResource(R.drawable.select_no_woman);
						sex_man_button.setBackgroundResource(R.drawable.selector_man);
						// The qualifier is required because an unqualified sex here would capture
						// the effectively final local from onCreate, which cannot be assigned.
						UserSettingActivity.this.sex = "1";
						break;
					case R.id.sex_woman_button:
						sex_man_button.setBackgroundResource(R.drawable.selector_no_man);
						sex_woman_button.setBackgroundResource(R.drawable.selector_woman);
						UserSettingActivity.this.sex = "0";
						break;
				}
			}
		});
		sex_man_button.setOnClickListener(this);
		sex_woman_button.setOnClickListener(this);
	}

	private void selector_sex() {
		if (isMan) {
			sex_man_button.setBackgroundResource(R.drawable.selector_man);
			sex_woman_button.setBackgroundResource(R.drawable.select_no_woman);
			sex = "1";
		} else {
			sex_woman_button.setBackgroundResource(R.drawable.selector_woman);
			sex_man_button.setBackgroundResource(R.drawable.selector_no_man);
			sex = "0";
		}
	}
	/**
	 * A null avatar URL, or the literal text "null", means no avatar is set, so a default drawable
	 * is chosen by isMan; otherwise the URL is loaded as a circle.
	 */
	private void selector_head() {
		String headImgUrl = UserHelper.getLogin().headImgUrl;
		if (headImgUrl == null || "null".equals(headImgUrl)) {
			if (isMan)
				iv_head.setImageResource(R.drawable.personal_student_nan_default);
			else
				iv_head.setImageResource(R.drawable.personal_student_nv_default);
		} else {
			ImageUtils.displayCircle(mActivity, headImgUrl, iv_head, UserHelper.getSex());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_head:
				selectPhoto();
				break;
			case R.id.message_over:
				// The signature is trimmed and sent even when empty.
				singName = edit_er.getText().toString().trim();
				uploadImg(userId, sex, singName);
				break;
		}
	}
	//图库
	private void getIconFromPhoto() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_PICKED_FROM_FILE);
	}

	/**
	 * Rebuilt on each dialog pick; it stays null until the first pick, so onActivityResult ignores
	 * results that arrive before then.
	 */
	private ImageSelectHelper mHeaderSelectHelper;

	private void selectPhoto() {
		List<String> list = new ArrayList<>();
		list.add("拍照");
		list.add("相册");
		showDialog(new SelectDialog.SelectDialogListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the camera entry and 1 the album entry, in the order the labels
				// were added; both enable cropping, and the album is capped at one image.
				switch (position) {
					case 0:
						mHeaderSelectHelper = new ImageSelectHelper(mActivity).initCameraConfig()
							.setEnableCrop(true)
							.setCallBack(callBack);
						mHeaderSelectHelper.startGallery();
						break;
					case 1:
						mHeaderSelectHelper = new ImageSelectHelper(mActivity).initPhotoConfig()
							.setCallBack(callBack)
							.setEnableCrop(true)
							.setMax(1);
						mHeaderSelectHelper.startGallery();
						break;
				}
			}
		}, list);
	}

	/**
	 * Set by getIconFromCamera and read by doCrop as the image to crop.
	 */
	private Uri imgUri;      //指向照相后的文件

	// 构建Intent，传递图片的URI到MediaStore的摄像功能中
	private void getIconFromCamera() {
		// Nothing happens when external storage is not mounted.
		String state = Environment.getExternalStorageState(); //获取外部存储状态
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Build.VERSION.SDK_INT <= 23) {
				imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"avatar_" + String.valueOf(System.currentTimeMillis()) + ".png"));
			} else {
				imgUri = FileProvider.getUriForFile(this, "com.lanvobex.campus.provider", new File(Environment
					.getExternalStorageDirectory(), "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png"));
			}
			// Grants the receiving app read access to the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
			startActivityForResult(intent, PHOTO_PICKED_FROM_CAMERA);
		}
	}

	// 以透明窗口样式显示选择对话框
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
		dialog.show();
		return dialog;
	}

	/**
	 * Asks the system crop action for a 300x300 square with the bitmap returned in the result
	 * extras. With no handler it shows a toast; with exactly one it starts that component
	 * explicitly; with more than one it starts nothing.
	 */
	private void doCrop() {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(intent, 0);
		int size = listCam.size();
		if (size == 0) {
			UIUtil.showToast(this, "当前不支持裁剪图片!");
			return;
		} else {
			if (Build.VERSION.SDK_INT >= 24) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			intent.setDataAndType(imgUri, "image/*");
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);
			if (size == 1) {
				Intent i = new Intent(intent);
				ResolveInfo resolveInfo = listCam.get(0);
				i.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
				startActivityForResult(i, CROP_FROM_CAMERA);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, camera and album results would never reach the helper or its
		// callBack.
		if (mHeaderSelectHelper != null) {
			mHeaderSelectHelper.onResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Reads the bitmap that the return-data extra placed under "data", shows it with a corner
	 * radius equal to its width, and saves a copy as crop_<millis>.png.
	 */
	private void setCropImg(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			iv_head.setImageBitmap(ImageUtil.getRoundedCornerBitmap(photo, photo.getWidth()));
			saveBitmap(Environment.getExternalStorageDirectory() + "/crop_" + System.currentTimeMillis() + ".png", photo);
		}
	}

	/**
	 * Writes the bitmap as PNG, where the quality value 100 has no effect because PNG is lossless;
	 * the stream is closed in finally even after an IOException, and errors are only printed.
	 */
	private void saveBitmap(String fileName, Bitmap bitmap) {
		File file = new File(fileName);
		FileOutputStream fos = null;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	File file = new File(Environment.getExternalStorageDirectory(), "imgUri");
	RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
	private final OkHttpClient client = RetrofitUtil.okHttpClient();

	/**
	 * Empty until callBack stores a picked path; empty means the upload carries no image part.
	 */
	private String imageUrl = "";

	private void uploadImg(String uId, final String sex, String signature) {
		RequestBody requestBody;
		MultipartBody.Builder mbuilder = new MultipartBody.Builder()
			.setType(MultipartBody.FORM);
		// For example, a picked file a.png gives four parts (img as a.png, id, sex, signature);
		// without a pick only the last three are sent.
		if (!TextUtils.isEmpty(imageUrl)) {
			File file = new File(imageUrl);
			RequestBody body = RequestBody.create(MEDIA_TYPE_PNG, file);
			// 参数分别为， 请求key ，文件名称 ， RequestBody
			mbuilder.addFormDataPart("img", file.getName(), body);
			mbuilder.addFormDataPart("id", uId);
			mbuilder.addFormDataPart("sex", sex);
			mbuilder.addFormDataPart("signature", signature);
		} else {
			mbuilder.addFormDataPart("id", uId);
			mbuilder.addFormDataPart("sex", sex);
			mbuilder.addFormDataPart("signature", signature);
		}
		requestBody = mbuilder.build();
		final String url = "https://api.campus.example/Campus/user/updateUserInfo";
		final Request request = new Request.Builder()
			.url(url)// 地址
			.post(requestBody)// 添加请求体
			.build();
		// The call is asynchronous, and OkHttp runs its callbacks on a worker thread, which is why
		// the failure toast is posted through runOnUiThread.
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(() -> UserSettingActivity.this.showToast(e.getMessage()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The helper's cache directory is cleared on every response, before success is
				// checked.
				ImageSelectHelper.deleteCacheDirFile(mActivity);
				// The body can be read only once, so the parsed bean is kept in a field.
				contextBeanBind = OkHttpUtil.contextToBean(response.body().string());
				if (contextBeanBind.success) {
					JSONObject jsonObject = OtherTools.creatJson(contextBeanBind.data);
					// org.json optString returns "null" for a JSON null. A missing key gives an
					// empty string, which is not "null" and so takes the update branch.
					if(!"null".equals(jsonObject.optString("headImgUrl"))){
						String headImgUrl1 = JsonUtils.getString(contextBeanBind.data, "headImgUrl");
						LoginBean loginBean = UserHelper.getLogin();
						loginBean.headImgUrl = headImgUrl1;
						// sex is the final parameter captured when the upload started, not the
						// current radio state.
						loginBean.sex = sex;
						PreferenceUtil.putString(mActivity, "logincontext" ,new Gson().toJson(loginBean));
						// The URL is cleared and then rewritten with the value from the response.
						PreferenceUtil.putString(UserSettingActivity.this, "headImgUrl","");
						PreferenceUtil.putString(UserSettingActivity.this, "headImgUrl", jsonObject.optString("headImgUrl"));
						// Subscribers receive the new avatar URL so they can refresh, and then
						// this screen closes.
						RxBus.getInstance().post(new UpdataIconEvent(headImgUrl1));
						UserSettingActivity.this.finish();
					}else {
						UserSettingActivity.this.finish();
					}
				}
			}
		});
	}

	/**
	 * Handles what 311 by parsing the OkHttpBean it carries into contextBeanBind.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 311) {
				okHttpBeanBind = (OkHttpBean) msg.obj;
				contextBeanBind = OkHttpUtil.contextToBean(okHttpBeanBind.getContext());
				boolean success = contextBeanBind.success;
			}
		}
	};
	/**
	 * Only the first returned path is used; it is both kept for upload and shown at once.
	 */
	private ImageSelectHelper.CallBack callBack = new ImageSelectHelper.CallBack() {
		@Override
		public void onResult(List<String> files, int requestCode) {
			imageUrl = files.get(0);
			ImageUtils.displayCircle(mActivity, files.get(0), iv_head, UserHelper.getSex());
		}

		// Left empty, so results delivered through this path change nothing here.
		@Override
		public void onLocalResult(List<LocalMedia> data, int requestCode) {

		}
	};

}
