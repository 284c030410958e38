/*
 * Lets a club administrator replace the club's logo: it shows the current logo, opens a
 * single-image gallery with circular crop, uploads the compressed file, saves the returned path as
 * the logo, and broadcasts the new icon. Control runs from OnClick to the ImageSelectHelper
 * gallery, then onActivityResult, callBack.onLocalResult, uploadImg, and finally
 * GetGetCommunityInfoRequest. The club id, admin flag and selection list are fields read across
 * these steps. paths stores the upload response, and the final save handler reads it.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.anassociation.request.UpdateCommunityLogoquest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommunityLogoActivity extends BaseActivity {

    @BindView(R.id.communitylogo)
    CircleImageView communitylogoimg;
    @BindView(R.id.Selectapicture)
    AppCompatTextView Selectapicture;

    private int ifadmin;
    private long id;
    private List<String> paths;


    /**
     * ifadmin is passed as text and parsed as an integer in onCreate, so it must hold digits; only
     * "1" allows editing.
     */
    public static void startActivity(AppCompatActivity context, long id, String communitylogo, String ifadmin) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("communitylogo", communitylogo);
        bundle.putString("ifadmin", ifadmin);

        Utils.startIntent(context, CommunityLogoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communitylogoactivitylayout);
        ButterKnife.bind(this);

        setCenterTitle("社团LOGO");
        setEnabledNavigation(true);
        // If the id extra is missing, id falls back to 0.
        id = Long.valueOf(getIntent().getLongExtra("id", 0));
        ifadmin = Integer.valueOf(getIntent().getStringExtra("ifadmin"));
        // The logo URL handed in by the caller is shown until a new upload succeeds.
        ImageUtils.displayCircle(this, getIntent().getStringExtra("communitylogo"), communitylogoimg);


    }

    @OnClick({R.id.Selectapicture})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.Selectapicture:
                // Only ifadmin == 1 opens the picker; any other value shows a refusal toast.
                if (ifadmin == 1) {
                    isduoxuan = false;
                    // A new helper is built on each tap, limited to one image with cropping and a
                    // circular dimmed overlay, and it receives the current selectList.
                    mHeaderSelectHelper = new ImageSelectHelper(mActivity).initPhotoConfig()
                            .setCallBack(callBack)
                            .setEnableCrop(true)
                            .setcircleDimmedLayer(true)
                            .selectionMedia(selectList)
                            .setMax(1);
                    mHeaderSelectHelper.startGallery();
                } else showToast("修改社团图片只有管理员有权限");
                break;
        }
    }


    //用于上传的图片集合
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Never set to true in this class, so onLocalResult always replaces the selection instead of
     * appending to it.
     */
    private boolean isduoxuan = false;
    private ImageSelectHelper mHeaderSelectHelper;//头像选择

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the helper, which delivers the picked media to callBack.
        mHeaderSelectHelper.onResult(requestCode, resultCode, data);

    }


    private ImageSelectHelper.CallBack callBack = new ImageSelectHelper.CallBack() {
        @Override
        public void onResult(List<String> result, int type) {
        }

        @Override
        public void onLocalResult(List<LocalMedia> result, int type) {
            List<LocalMedia> ll = new ArrayList<>();
            //单选时，或多选且结果变少时，以回调结果为准，覆盖之前的选择；否则追加
            if (!isduoxuan || (selectList.size() > 0 && selectList.size() > result.size())) {
                selectList = result;
            } else {
                selectList.addAll(result);
            }

            ll = new ArrayList<>();

            //按裁剪路径去重
            Set<String> set = new HashSet<>();
            for (LocalMedia e : selectList) {
                if (set.add(e.getCutPath())) {
                    ll.add(e);
                }
            }
            selectList = ll;
            uploadImg();
        }
    };

    public void uploadImg() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < selectList.size(); i++) {
            File file = new File(selectList.get(i).getCompressPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        // The parts are copied into a new list to pass to uploadImg.
        List<MultipartBody.Part> parts = builder.build().parts();
        List<MultipartBody.Part> partList = new ArrayList<>(parts);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().uploadImg("http://www.campus-api.example/Campus/unionnotification/saveUnionFiles", partList), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object extra) {
                // A JSON array of path strings counts as success; any other body is shown to the
                // user as a toast.
                if (JsonUtils.isJsonArray(result)) {
                    paths = JsonUtils.getListModel(result, String.class);
                    String dataimg = "";
                    // Paths are joined with semicolons, e.g. ["a", "b"] gives "a;b"; a single pick
                    // gives just that path.
                    for (int i = 0; i < paths.size(); i++) {
                        if (i == 0) {
                            dataimg = paths.get(i);
                        } else {
                            dataimg += (";" + paths.get(i));
                        }

                    }
                    LogUtil.e("dataimg", dataimg);

                    GetGetCommunityInfoRequest(id, dataimg);

                } else showToast(result);
            }

            @Override
            public void onFailure(int code, String error) {
                showToast(error);

            }
        });
    }

    private void GetGetCommunityInfoRequest(Long id, String communitylogo) {

        UpdateCommunityLogoquest request = new UpdateCommunityLogoquest()
                .seid(id)
                .setcommunitylogo(communitylogo)
                ;
        // The request object supplies both the endpoint URL and the body for the save call.
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object extra) {
                showToast(result);
                // After the save succeeds, the first uploaded path is shown and posted as an
                // UpdataIconEvent on RxBus so subscribers can refresh the icon.
                ImageUtils.displayCircle(CommunityLogoActivity.this, paths.get(0), communitylogoimg);
                RxBus.getInstance().post(new UpdataIconEvent(paths.get(0)));


            }

            @Override
            public void onFailure(int code, String error) {
                showToast(error);

            }
        });
    }


}
