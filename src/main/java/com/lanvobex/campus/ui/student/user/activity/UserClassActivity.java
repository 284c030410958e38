/*
 * Shows the user's class. It requests the class record, fills the header with the record's head
 * image, name and department, and builds four tab fragments from the same record. The head-image
 * edit icon appears only when isAdmin is 2. Tapping it opens a camera-or-album dialog, and the
 * picker callback stores the pick and uploads it at once. The first returned file URL is then
 * posted as the class head image, shown in the header and announced with a RefreshEvent.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.icon.SelectDialog;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.UploadFile;
import com.lanvobex.campus.ui.student.user.bean.ClassInfo;
import com.lanvobex.campus.ui.student.user.bean.event.RefreshEvent;
import com.lanvobex.campus.ui.student.user.bean.request.ClassInfoRequest;
import com.lanvobex.campus.ui.student.user.bean.request.UpdateClassHeadRequest;
import com.lanvobex.campus.ui.student.user.fragment.UserClassAttendanceFragment;
import com.lanvobex.campus.ui.student.user.fragment.UserClassFeeFragment;
import com.lanvobex.campus.ui.student.user.fragment.UserClassMemberFragment;
import com.lanvobex.campus.ui.student.user.fragment.UserClassMyFragment;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的班级，有功能权限控制
 */
public class UserClassActivity extends BaseAppCompatActivity {

    @BindView(R.id.ivHeadView)
    CircleImageView ivHeadView;
    @BindView(R.id.ivHeadViewSet)
    AppCompatImageView ivHeadViewSet;
    @BindView(R.id.tvClassName)
    AppCompatTextView tvClassName;
    @BindView(R.id.tvClassNameDes)
    AppCompatTextView tvClassNameDes;
    @BindView(R.id.tab_layout_class)
    TabLayout tabLayout;

    /**
     * Created in initView after the class record loads, together with the tab listener that uses
     * it.
     */
    private FragmentHelper fragmentHelper;
    /**
     * Replaced on each dialog choice; onActivityResult forwards to the most recent one.
     */
    private ImageSelectHelper mHeaderSelectHelper;
    /**
     * Holds the latest pick, which is both the upload source and the album's preselection.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private ImageSelectHelper.CallBack callBack = new ImageSelectHelper.CallBack() {
        @Override
        public void onResult(List<String> list, int requestCode) {

        }

        @Override
        public void onLocalResult(List<LocalMedia> list, int requestCode) {
            // Any result replaces the list and starts the upload at once, with no confirm step.
            localMediaList = list;
            uploadFile();
        }
    };
    /**
     * Dialog labels; index 0 starts the camera and index 1 the album in showPhoto.
     */
    private String[] strTags= new String[]{"相机","相册"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_class);
        ButterKnife.bind(this);
        setCenterTitle("我的班级");
        setEnabledNavigation(true);
        initData();
    }

    private void initData() {
        // Runs once from onCreate, and the page, fragments included, is built only from a
        // successful JSON response.
        ClassInfoRequest classInfoRequest = new ClassInfoRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(classInfoRequest.url(),classInfoRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object extraData) {
                // A non-JSON response is dropped without a message.
                if(JsonUtils.isJson(response)){
                    ClassInfo classInfo = JsonUtils.getModel(response, ClassInfo.class);
                    setClassInfo(classInfo);
                }
            }

            @Override
            public void onFailure(int i, String message) {
                showToast(message);
            }
        });
    }

    private void setClassInfo(ClassInfo classInfo) {
        // A record that fails to parse leaves the header unset and creates no fragments.
        if(classInfo == null){
            return;
        }
        // An empty or null URL shows the bundled default head image instead of loading one.
        if(TextUtils.isEmpty(classInfo.headImgUrl)){
            ivHeadView.setImageResource(R.mipmap.img_head_default);
        }else {
            ImageUtils.displayDefault(mActivity, classInfo.headImgUrl,ivHeadView);
        }
        tvClassName.setText(classInfo.name);
        tvClassNameDes.setText(classInfo.departmentName);
        // Any isAdmin value other than 2 hides the edit icon and removes its space.
        ivHeadViewSet.setVisibility(classInfo.isAdmin == 2 ? View.VISIBLE : View.GONE);
        initView(classInfo);
    }

    private void initView(ClassInfo classInfo) {
        fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        // Each fragment gets the same ClassInfo. They are added in tab order, and show is later
        // called with the simple class name of the fragment to display.
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(UserClassAttendanceFragment.newInstance(classInfo)));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(UserClassMemberFragment.newInstance(classInfo)));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(UserClassFeeFragment.newInstance(classInfo)));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(UserClassMyFragment.newInstance(classInfo)));
        // Attendance is shown first, matching tab 0.
        fragmentHelper.show(UserClassAttendanceFragment.class.getSimpleName());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions 0, 1 and 2 pick attendance, members and fees; any other position falls
                // through to the last fragment.
                if (position == 0) {
                    // 考勤
                    fragmentHelper.show(UserClassAttendanceFragment.class.getSimpleName());
                } else if (position == 1) {
                    // 成员
                    fragmentHelper.show(UserClassMemberFragment.class.getSimpleName());
                } else if (position == 2) {
                    // 费用
                    fragmentHelper.show(UserClassFeeFragment.class.getSimpleName());
                }else {
                    // 我的
                    fragmentHelper.show(UserClassMyFragment.class.getSimpleName());
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Utils.reflex(tabLayout);
    }


    @OnClick(R.id.ivHeadViewSet)
    public void onViewClicked() {
        showPhoto();
    }

    //上传文件
    private void uploadFile() {

        Map<String, String> maps = new HashMap<>();
        // Both this upload and the invoice upload send fileType "2"; only uploadType differs.
        maps.put("fileType","2");
        maps.put("uploadType","2");

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every picked image is uploaded, but only the first returned URL is used, and the album
        // picker is capped at one.
        for (int i =0;i < localMediaList.size();i++){
            File file = new File(localMediaList.get(i).getCompressPath()) ;
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        List<MultipartBody.Part> parts = new ArrayList<>(builder.build().parts());

        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                .uploadFileText("http://upload.example/Campus/fileupload/upload",maps,parts),new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object extraData) {
                // A non-array or empty response ends the flow silently and leaves the head
                // unchanged.
                if(JsonUtils.isJsonArray(response)){
                    List<UploadFile> fileList = JsonUtils.getListModel(response,UploadFile.class);
                    if(fileList != null && fileList.size() > 0){
                        // Only the first URL becomes the class head.
                        UploadFile uploadFile = fileList.get(0);
                        postHeadImgUrl(uploadFile.fileUrl);
                    }
                }
            }
            @Override
            public void onFailure(int i, String message) {
                showToast(message);
            }
        });
    }

    private void postHeadImgUrl(String fileUrl) {
        UpdateClassHeadRequest updateClassHeadRequest = new UpdateClassHeadRequest(fileUrl);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(updateClassHeadRequest.url(),updateClassHeadRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object extraData) {
                showToast(response);
                // The header changes only after the server accepts the new URL, and it shows the
                // same URL that was sent.
                ImageUtils.displayDefault(mActivity, fileUrl,ivHeadView);
                // Sets the second and third flags of the RefreshEvent, where the invoice screen
                // sets only the first.
                RxBus.getInstance().post(new RefreshEvent(false,true,true));
            }

            @Override
            public void onFailure(int i, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 选择图片上传类型
     */
    private void showPhoto() {
        // Both branches enable cropping; the album branch also preselects localMediaList and
        // limits the pick to one image.
        SelectDialog dialog = new SelectDialog(mActivity, R.style.transparentFrameWindowStyle, (view1, view, position, id) -> {
            switch (position) {
                case 0:
                    // 表示照相机拍照
                    mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                            .initCameraConfig()//生成拍照及配置
                            .setEnableCrop(true)
                            .setCallBack(callBack);
                    mHeaderSelectHelper.startGallery();//启动
                    break;
                case 1:
                    // 表示图片选择
                    mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                            .initPhotoConfig()//生成图片选择及配置
                            .setCallBack(callBack)
                            .setEnableCrop(true)
                            .selectionMedia(localMediaList)
                            .setMax(1);
                    mHeaderSelectHelper.startGallery();//启动
                    break;
                default:
                    break;
            }
        }, Arrays.asList(strTags));
        dialog.show();//显示
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (mHeaderSelectHelper != null) {
            mHeaderSelectHelper.onResult(requestCode,resultCode,data);
        }
    }
}
