/*
 * Loads one withdrawal record by id and shows its title, amount and remark. If the record already
 * has invoice images, the editable grid is replaced by a read-only one and the commit button is
 * hidden. Otherwise the user picks up to nine pictures through ImageSelectHelper and types an
 * amount. Commit then runs two requests in order: uploadInvoices posts the files, and only its
 * JSON-array reply leads to updateExpend, which saves the returned paths with the amount and
 * closes the screen. onActivityResult forwards the gallery result to the helper that started it.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetExpendDetail;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetExpendDetailRequest;
import com.lanvobex.campus.ui.student.main.anassociation.request.UpdateExpendDetailsRequest;
import com.lanvobex.campus.ui.student.main.secondclass.activity.adapter.GridImageAdapter;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 支出详情: one withdrawal from a club's account book. While its invoices are missing the admin
 * adds invoice pictures and the invoiced amount; once handed in they are only shown.
 */
public class DetailsOfExpenditureActivity extends BaseActivity {

    private EditText editInvoiceMoney;
    private RecyclerView rvInvoice;
    private GridImageAdapter picAdapter;
    /**
     * The same list object is given to picAdapter and to the picker as preselection; picker
     * results are copied into it in place, so the adapter keeps seeing it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Kept in a field because onActivityResult must pass the gallery result to the helper that
     * opened the gallery; null until the first pick.
     */
    private ImageSelectHelper mSelectHelper;
    /**
     * 0 when the "id" extra is missing.
     */
    private int recordId;

    public static void startActivity(AppCompatActivity activity, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Utils.startIntent(activity, DetailsOfExpenditureActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_of_expenditure);
        setCenterTitle("支出详情");
        setEnabledNavigation(true);
        recordId = getIntent().getIntExtra("id", 0);
        editInvoiceMoney = findViewById(R.id.editInvoiceMoney);
        rvInvoice = findViewById(R.id.rvInvoice);
        rvInvoice.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The first callback opens the picker from the add tile; the second removes the picture at
        // the tapped position.
        picAdapter = new GridImageAdapter(mActivity, this::pickInvoices, position -> {
            selectList.remove(position);
            picAdapter.notifyItemRemoved(position);
            // The range update makes the tiles after the removed one rebind with their new
            // positions.
            picAdapter.notifyItemRangeChanged(position, selectList.size());
        });
        picAdapter.setList(selectList);
        // Matches the picker's setMax(9), so the grid and the gallery agree on the limit.
        picAdapter.setSelectMax(9);
        rvInvoice.setAdapter(picAdapter);
        findViewById(R.id.btnCommit).setOnClickListener(v -> {
            // The amount is checked before the pictures, and only for emptiness, not for its
            // number format.
            if (TextUtils.isEmpty(editInvoiceMoney.getText().toString())) {
                showToast("请输入发票金额");
            } else if (selectList.size() == 0) {
                showToast("发票不能为空");
            } else {
                uploadInvoices();
            }
        });
        queryDetail();
    }

    private void queryDetail() {
        GetExpendDetailRequest request = new GetExpendDetailRequest().setid(recordId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                GetExpendDetail detail = JsonUtils.getModel(result, GetExpendDetail.class);
                ((TextView) findViewById(R.id.tvTitle)).setText(detail.getTitle());
                ((TextView) findViewById(R.id.tvTradeMoney)).setText(detail.getTrademoney() + "元");
                ((TextView) findViewById(R.id.tvRemark)).setText(detail.getWithdrawremak());
                // Any stored image counts as handed in; a null or empty list leaves the screen
                // editable.
                boolean handedIn = detail.getInvoiceimgs() != null && detail.getInvoiceimgs().size() > 0;
                if (handedIn) {
                    // Invoices already on record are shown as they are and can no longer change.
                    editInvoiceMoney.setText(detail.getInvoicemoney());
                    editInvoiceMoney.setEnabled(false);
                    // A fresh adapter replaces picAdapter here, so the add and delete tiles of the
                    // editable grid go away.
                    SimpleRecyclerAdapter<GetExpendDetail.InvoiceimgsBean> invoiceAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_image);
                    invoiceAdapter.setDataList(detail.getInvoiceimgs()).setOnBindViewListener((position, img, itemView) -> {
                        // The delete icon in the shared grid item layout is hidden, since stored
                        // invoices can't be removed.
                        itemView.findViewById(R.id.ivDel).setVisibility(View.GONE);
                        ImageUtils.displayDefault(mActivity, img.getImg(), (ImageView) itemView.findViewById(R.id.ivPic));
                    });
                    rvInvoice.setAdapter(invoiceAdapter);
                    findViewById(R.id.btnCommit).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void pickInvoices() {
        mSelectHelper = new ImageSelectHelper(mActivity)
                .initPhotoConfig()
                .setCallBack(new ImageSelectHelper.CallBack() {
                    @Override
                    public void onResult(List<String> list, int which) {

                    }

                    @Override
                    public void onLocalResult(List<LocalMedia> list, int which) {
                        // Clearing and refilling, instead of assigning a new list, keeps
                        // picAdapter bound to the same object.
                        selectList.clear();
                        selectList.addAll(list);
                        picAdapter.notifyDataSetChanged();
                    }
                })
                .setEnableCrop(false)
                .selectionMedia(selectList)
                .setMax(9);
        mSelectHelper.startGallery();
    }

    private void uploadInvoices() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (LocalMedia media : selectList) {
            // The compressed file is used when the picker produced one; otherwise the original
            // path is used.
            File file = new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
            // Every picture becomes a form part under the same name "files".
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The parts are copied out of the built body because uploadImg takes a list of parts.
        List<MultipartBody.Part> parts = new ArrayList<>(builder.build().parts());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().uploadImg("http://www.campus-service.example/Campus/unionnotification/saveUnionFiles", parts), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if (JsonUtils.isJsonArray(result)) {
                    // A reply such as an array of two paths "p1" and "p2" becomes the single
                    // string "p1;p2".
                    List<String> paths = JsonUtils.getListModel(result, String.class);
                    // Stored paths are joined with ";", as the club album does.
                    updateExpend(TextUtils.join(";", paths));
                } else {
                    // Any other reply is shown as a message and nothing is saved to the record.
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void updateExpend(String imgsstr) {
        // The amount is sent as the raw text typed in the box.
        UpdateExpendDetailsRequest request = new UpdateExpendDetailsRequest()
                .setid(recordId)
                .setimgsstr(imgsstr)
                .setinvoicemoney(editInvoiceMoney.getText().toString());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // Any success body is shown and the screen closes; the reply is not parsed.
                showToast(result);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when the picker was never opened in this instance.
        if (mSelectHelper != null) {
            mSelectHelper.onResult(requestCode, resultCode, data);
        }
    }
}
