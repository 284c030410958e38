/*
 * Lets the user attach up to three invoice images to a fee item passed in the launching intent,
 * then submit them. Images come from a camera or album picker chosen in a dialog. The picker
 * callback merges each result into selectList, which the grid adapter displays and the commit
 * button uploads. Submitting makes two requests in sequence: the images go up as a multipart form,
 * then the returned file URLs, joined by commas, are posted with the fee id and remark, after
 * which a refresh event is broadcast and the screen closes.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.icon.SelectDialog;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.UploadFile;
import com.lanvobex.campus.ui.student.main.secondclass.activity.adapter.GridImageAdapter;
import com.lanvobex.campus.ui.student.user.bean.event.RefreshEvent;
import com.lanvobex.campus.ui.student.user.bean.request.AddInvoiceRequest;
import com.lanvobex.campus.ui.student.user.binder.Fee;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateInvoiceActivity extends BaseAppCompatActivity {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvReasons)
    AppCompatTextView tvReasons;
    @BindView(R.id.tvMoney)
    AppCompatTextView tvMoney;
    @BindView(R.id.tvHandlers)
    AppCompatTextView tvHandlers;
    @BindView(R.id.rvInvoice)
    RecyclerView rvInvoice;
    @BindView(R.id.input_remark)
    AppCompatEditText inputRemark;
    @BindView(R.id.btn_commit)
    AppCompatTextView btnCommit;

    /**
     * Read from the "feeItem" intent extra in onCreate; initView and addInvoice read its fields,
     * so the extra must be present.
     */
    private Fee feeItem;
    /**
     * Replaced on every dialog choice; onActivityResult forwards picker results only to the most
     * recent helper.
     */
    private ImageSelectHelper mHeaderSelectHelper;
    /**
     * Dialog labels; in showDialog index 0 starts the camera and index 1 the album.
     */
    private String[] selectStr = new String[]{"拍照", "相册选择"};
    private GridImageAdapter picAdapter;
    /**
     * Current images, shared by the grid adapter, the album picker's preselection and uploadFile.
     * onLocalResult reassigns it, so it hands the adapter the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Camera and album results both arrive through onLocalResult; onResult is left empty.
     */
    private ImageSelectHelper.CallBack callBack = new ImageSelectHelper.CallBack() {
        @Override
        public void onResult(List<String> list, int requestCode) {

        }

        @Override
        public void onLocalResult(List<LocalMedia> list, int requestCode) {
            // The album picker (request code 1) returns its whole selection. A result shorter than
            // the current list, or of the same size, means the user deselected images, so the
            // result replaces the list instead of being appended.
            if(selectList.size() > 0 && selectList.size() >= list.size() && requestCode == 1){
                selectList = list;
            }else {
                // Otherwise, as for a camera result, a first pick or a larger album selection,
                // entries whose path contains "http" are dropped before appending. i steps back
                // after each removal so the item shifted into that slot is not skipped; this edits
                // the list passed in.
                for (int i=0;i<list.size();i++){
                    LocalMedia media = list.get(i);
                    String path = media.getPath();
                    if(path.contains("http")){
                        list.remove(i);
                        i--;
                    }
                }
                selectList.addAll(list);
            }

            // De-duplicates by compressed path, keeping the first occurrence, while entries with
            // "http" in either path are always kept. Example: selectList holds A and the album
            // returns A, B; 1 is less than 2, so both are appended to give A, A, B, which this
            // loop reduces to A, B.
            List<LocalMedia> newList = new ArrayList<>();
            Set<String> paths = new HashSet<>();
            for (LocalMedia media : selectList) {
                if(media.getCompressPath().contains("http") || media.getPath().contains("http")){
                    newList.add(media);
                }else if(paths.add(media.getCompressPath())){
                    newList.add(media);
                }
            }
            selectList = newList;
            // setList is needed because selectList now refers to a new list object.
            picAdapter.setList(selectList);
            picAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Arguments follow View.OnLayoutChangeListener, so i3 is the new bottom and i7 the old bottom;
     * zero bottoms, as on a first layout, are ignored.
     */
    private View.OnLayoutChangeListener layoutChangeListener = (view, i, i1, i2, i3, i4, i5, i6, i7) -> {
        int listNumHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // With a 1920-pixel display the threshold is 640: shrinking from 1920 to 1000 scrolls to
        // 320, and growing back by more than 640 scrolls to 10, near the top.
        if (i7 != 0 && i3 != 0 && i7 - i3 > listNumHeight /3) {
            //软件盘弹起后所占高度阀值
            scrollView.smoothScrollTo(0, listNumHeight /6);
        } else if (i7 != 0 && i3 != 0 && i3 - i7 > listNumHeight /3) {
            scrollView.smoothScrollTo(0, 10);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_invoice);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("发票上传");
        feeItem = (Fee) getIntent().getSerializableExtra("feeItem");
        initView();
    }

    private void initView() {
        tvReasons.setText(feeItem.reasons);
        tvMoney.setText(feeItem.money);
        tvHandlers.setText(feeItem.handlers);

        // The first lambda runs when the add tile is tapped and opens the source dialog. The
        // second removes the image at the given position, and notifyItemRangeChanged refreshes the
        // items after it so their positions match the shortened list.
        picAdapter = new GridImageAdapter(this, () -> showDialog(), position -> {
            selectList.remove(position);
            picAdapter.notifyItemRemoved(position);
            picAdapter.notifyItemRangeChanged(position,selectList.size());
        });
        picAdapter.setList(selectList);
        // Matches the album picker's setMax(3) in showDialog.
        picAdapter.setSelectMax(3);
        rvInvoice.setAdapter(picAdapter);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Nothing is sent without at least one image; otherwise the upload chain starts.
        if(selectList.size() == 0){
            showToast("发票不能为空");
        }else {
            uploadFile();
        }
    }

    private void showDialog(){
        // Only the album branch preselects selectList and caps the pick at three without cropping;
        // the camera branch sets neither.
        SelectDialog dialog = new SelectDialog(mActivity, R.style.transparentFrameWindowStyle, (view1, view, position, id) -> {
            switch (position) {
                case 0:
                    // 表示照相机拍照
                    mHeaderSelectHelper = new ImageSelectHelper(mActivity, 0)
                            .initCameraConfig()//生成拍照及配置
                            .setCallBack(callBack);
                    mHeaderSelectHelper.startGallery();//启动
                    break;
                case 1:
                    // 表示图片选择
                    mHeaderSelectHelper = new ImageSelectHelper(mActivity, 1)
                            .initPhotoConfig()//生成图片选择及配置
                            .setCallBack(callBack)
                            .setEnableCrop(false)
                            .selectionMedia(selectList)
                            .setMax(3);
                    mHeaderSelectHelper.startGallery();//启动
                    break;
                default:
                    break;
            }
        }, Arrays.asList(selectStr));
        dialog.show();//显示
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps the listener from being registered twice when the activity resumes
        // again.
        rootView.removeOnLayoutChangeListener(layoutChangeListener);
        rootView.addOnLayoutChangeListener(layoutChangeListener);
    }

    //上传文件
    private void uploadFile() {
        // The class-head upload in UserClassActivity sends uploadType "2" instead of "1".
        Map<String, String> maps = new HashMap<>();
        maps.put("fileType","2");
        maps.put("uploadType","1");

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each image is sent from its compressed path as a "files" part; the builder is built only
        // to collect the parts that the API method takes.
        for (int i =0;i < selectList.size();i++){
            File file = new File(selectList.get(i).getCompressPath()) ;
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        List<MultipartBody.Part> parts = new ArrayList<>(builder.build().parts());

        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                .uploadFileText("http://upload.example/Campus/fileupload/upload",maps,parts),new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object extraData) {
                // Expects a JSON array of UploadFile entries. A non-array or empty response ends
                // the flow silently, with no toast and no invoice request.
                if(JsonUtils.isJsonArray(response)){
                    List<UploadFile> list = JsonUtils.getListModel(response,UploadFile.class);
                    if(list != null && list.size() > 0){
                        StringBuffer sbBusinessLicenseUrl = new StringBuffer();
                        for (UploadFile uploadFile : list) {
                            sbBusinessLicenseUrl.append(uploadFile.fileUrl);
                            sbBusinessLicenseUrl.append(",");
                        }
                        // Each URL is followed by a comma and the last one is cut here, so URLs a
                        // and b become "a,b". The list is non-empty, so at least one comma exists.
                        addInvoice(sbBusinessLicenseUrl.substring(0,sbBusinessLicenseUrl.length() - 1));
                    }
                }
            }

            @Override
            public void onFailure(int i, String message) {
                showToast(message);
            }
        });
    }

    private void addInvoice(String invoiceUrl) {
        String remarkEdit = inputRemark.getText().toString();
        // The remark goes as typed, or as an empty string when the field is blank.
        AddInvoiceRequest addInvoiceRequest = new AddInvoiceRequest(feeItem.id,invoiceUrl,remarkEdit.isEmpty() ? "" :remarkEdit);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                .doPost(addInvoiceRequest.url(), addInvoiceRequest.getBody()),new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object extraData) {
                showToast(response);
                // Broadcasts a RefreshEvent with only its first flag set so subscribers can
                // reload, then closes the screen.
                RxBus.getInstance().post(new RefreshEvent(true,false,false));
                finish();
            }

            @Override
            public void onFailure(int i, String message) {
                showToast(message);
            }
        });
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
