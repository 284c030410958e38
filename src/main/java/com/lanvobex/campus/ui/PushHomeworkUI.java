/*
 * Lets a user build one homework item from a subject, a class, some text and at most one picture,
 * posts it as JSON, then swaps the form for a success or failure panel. The lifecycle hooks lay
 * out the screen, show the name stored in the saved login data and track whether the text box
 * holds content. The subject and the class are picked in child screens whose results come back to
 * onActivityResult under request codes 101 and 102. Those results set the flags that checkContent
 * needs before anything is sent. The server reply arrives on handler as message 257, the same code
 * passed to requestJson.
 */
package com.lanvobex.campus.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.ImageUtil;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushHomeworkUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_choice_lesson)
    TextView tvChoiceLesson;
    @BindView(R.id.tv_choice_major)
    TextView tvChoiceMajor;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fail_message)
    TextView tvFailMessage;
    @BindView(R.id.tv_success_major)
    TextView tvSuccessMajor;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_submit_success)
    Button btnSuccess;
    @BindView(R.id.ll_push)
    LinearLayout llPushhomework;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_faild)
    LinearLayout llFaild;
    @BindView(R.id.btn_submit_faild)
    Button btnFaild;

    /**
     * Class name from the class picker, shown again on the success panel after submission.
     */
    String major;
    /**
     * String form of the MAJORID extra, which becomes "0" when the picker returns no such extra.
     */
    private String classId;

    private String courseId;
    /**
     * Holds the encoded picture, kept at zero or one entry by onActivityResult, and sent as
     * attachmentList only when non-empty.
     */
    private JSONArray imgArray;
    private String content;
    /**
     * Set once a subject result arrives, and the first check in checkContent.
     */
    private boolean flag_courseDeteil;

    OkHttpUtil okHttpUtil;
    private boolean flag_content;
    /**
     * Cleared whenever a new subject is picked, so a class chosen for an earlier subject cannot be
     * sent with a later one.
     */
    private boolean flag_class;
    String courseDetail;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the binding looks up every
        // annotated view by id and fails on any it cannot find.
        setContentView(R.layout.ui_pushhomework);
        bind = ButterKnife.bind(this);

        setCenterTitle("布置作业");
        setEnabledNavigation(true);
        tvTopTitle.setText("布置作业");
    }

    @Override
    protected void initData() {
        // optString does not throw when the name key is absent, so missing login data leaves the
        // label blank rather than crashing.
        JSONObject jsonObject = OtherTools.creatJson(PreferenceUtil.getString(context, "logincontext"));
        tvName.setText(jsonObject.optString("name"));
        // A fresh empty array means no attachment until a picture is picked.
        imgArray = new JSONArray();
        okHttpUtil = new OkHttpUtil(this);
        btnSubmit.setEnabled(true);
    }

    @Override
    protected void initEvent() {

        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // This runs on every edit, so clearing the box after typing blocks submission again.
            // The text is trimmed first, so text of only spaces is tested the same as an empty
            // box.
            @Override
            public void afterTextChanged(Editable s) {
                if (isNullStr(s.toString().trim())){
                    flag_content=false;
                }else {
                    flag_content=true;

                }
            }
        });
    }

    @OnClick({R.id.iv_retuen, R.id.tv_choice_lesson, R.id.tv_choice_major, R.id.iv_pic, R.id.btn_submit,R.id.btn_submit_success,R.id.btn_submit_faild})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.tv_choice_lesson:
                // Passes FROM = 3 to the picker, and its result comes back under request code 101.
                intent = new Intent(this, ChoiceLessonUI.class);
                intent.putExtra("FROM", 3);
                startActivityForResult(intent, 101);

                break;
            case R.id.tv_choice_major:
                // Class picking needs a subject result first, because the class list forwarded as
                // CHOICE_CLASS_LIST comes from that result.
                if (isNullStr(courseId)) {
                    LogUtil.e(classId + "-" + courseId);
                    showToast("请先选择科目");
                } else {
                    intent = new Intent(this, ChoiceMajorUI.class);
                    intent.putExtra("FROM", 3);
                    intent.putExtra("CHOICE_CLASS_LIST", courselist);
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.iv_pic:
                // Asks any app that can supply an image, and the chosen URI returns under request
                // code 100.
                Intent innerIntent = new Intent();
                innerIntent.setType("image/*");
                innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(innerIntent, 100);
                break;
            case R.id.btn_submit:
                // checkContent also copies the text into content, so it must run before the JSON
                // is built.
                if (checkContent()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("classId", classId);
                        jsonObject.put("courseId", courseId);
                        jsonObject.put("content", content);
                        // With no picture, the attachmentList key is left out entirely rather than
                        // sent as an empty array.
                        if (imgArray.length()>0){
                            jsonObject.put("attachmentList",imgArray);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 257 is the what-code that handler looks for. The progress display is shown
                    // only when requestJson returns true, and handleMessage dismisses it.
                    if (okHttpUtil.requestJson(sessionId, "http://www.campus-server.example/Campus/teacher/homework/update",jsonObject,handler,257)){
                        progressShow();
                    }
                }

                break;
            // The success and failure panels each have a button that closes the screen.
            case R.id.btn_submit_success:
                finish();
                break;
            case R.id.btn_submit_faild:
                finish();
                break;
        }
    }
    /**
     * Class list from the last subject result, forwarded unchanged to the class picker.
     */
    String courselist ="";

    /**
     * Checks subject, then class, then text, and stops at the first one missing. For example, with
     * a subject chosen but no class, only the class prompt appears, even if the text is empty too.
     * The text is stored untrimmed.
     */
    private boolean checkContent() {
        if (!flag_courseDeteil) {
            showToast("请先选择科目");
            return false;
        }
        if (!flag_class) {
            showToast("请选择班级");
            return false;
        }
        if (!flag_content) {
            showToast("请填写作业内容");
            return false;
        }
        content = etContent.getText().toString();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, so earlier choices stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Uri imgPath = data.getData();

                    ContentResolver resolver = getContentResolver();
                    try {
                        // If the URI cannot be opened, FileNotFoundException jumps to the catch
                        // before the array is touched, so the previous picture stays in place.
                        InputStream in = resolver.openInputStream(imgPath);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            closeQuietly(in);
                        }
                        // only the most recently picked picture is sent
                        while (true) {
                            if (imgArray.length() > 0) {
                                imgArray.remove(0);
                            } else {
                                break;
                            }
                        }
                        // ImageUtil turns the bitmap into a string that becomes the single array
                        // entry. The same bitmap is shown as the preview.
                        String imgStr = ImageUtil.getImgStr(bitmap);
                        LogUtil.e("布置的长度："+imgStr.length());
                        imgArray.put(imgStr);
                        ivPic.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    break;
                case 101:
                    // A new subject invalidates the earlier class: the flag is cleared and the
                    // label reset, so the user must pick a class again before submitting.
                    flag_class=false;
                    tvChoiceMajor.setText("请选择");
                    flag_courseDeteil = true;
                    courseDetail = data.getStringExtra("LESSON");
                    // A missing LESSONID extra yields 0, which becomes the string "0".
                    courseId = String.valueOf(data.getIntExtra("LESSONID", 0));
                    courselist = data.getStringExtra("CHOICE_CLASS_LIST");
                    tvChoiceLesson.setText(courseDetail);
                    LogUtil.e("101：" + courseDetail + "-" + courseId+ "-" + courselist);
                    break;
                case 102:
                    flag_class=true;
                    major = data.getStringExtra("MAJOR");
                    classId = String.valueOf(data.getIntExtra("MAJORID", 0));
                    tvChoiceMajor.setText(major);
                    LogUtil.e("102：" + major + "-" + classId);
                    break;
            }
        }
        // Runs for every result, including codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ignores null and prints any close failure instead of throwing, so an image that is already
     * decoded is still used.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the activity's thread, so handleMessage runs there and may
     * change views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before what is checked, so any message ends the progress display.
            progressDismiss();
            if (msg.what==257){
                OkHttpBean bean = (OkHttpBean) msg.obj;
                LogUtil.e(bean.toString());
                OkHttpBean.ContextBean contextBean = OkHttpUtil.contextToBean(bean.getContext());
                // When dontGoLogin returns false, nothing on this screen changes.
                if (contextBean.dontGoLogin(PushHomeworkUI.this)) {
                    // The form is hidden and exactly one result panel is shown. The success panel
                    // repeats the class name held in major.
                    llPushhomework.setVisibility(View.GONE);
                    if (contextBean.success) {
                        llSuccess.setVisibility(View.VISIBLE);
                        tvSuccessMajor.setText(major);
                    } else {
                        llFaild.setVisibility(View.VISIBLE);
                        tvFailMessage.setText(contextBean.message);
                    }
                }
            }
        }
    };

}
