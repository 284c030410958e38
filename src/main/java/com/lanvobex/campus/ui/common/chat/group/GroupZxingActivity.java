/*
 * Shows a group's QR code image together with the group name. The name comes from the serialized
 * GroupInfo extra. The code image is fetched with a separate long group-id extra, downloaded as a
 * raw response body and decoded into a Bitmap. The subscription is held so onDestroy can cancel
 * it.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.ui.common.chat.bean.GroupInfo;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupCodeRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class GroupZxingActivity extends BaseAppCompatActivity {
    /**
     * The long id sent in the code request. It is read separately from the GroupInfo carried under
     * key_group_info.
     */
    public static final String key_group_id = "key_group_id";
    public static final String key_group_info = "key.group.info";
    @BindView(R.id.ivZxing)
    AppCompatImageView ivZxing;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.ivGroupPic)
    CircleImageView ivGroupPic;

    private GroupInfo groupInfo;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_zxing);
        ButterKnife.bind(this);

        setCenterTitle("群二维码");
        setEnabledNavigation(true);

        groupInfo = (GroupInfo) getIntent().getSerializableExtra(key_group_info);
        tvGroupName.setText(groupInfo.name);
        queryZxing();
    }

    private void queryZxing() {
        GetGroupCodeRequest request = new GetGroupCodeRequest()
                .setId(getIntent().getLongExtra(key_group_id, 0));
        // The request runs on the io scheduler, and the results are delivered to the main thread.
        disposable = SysApplication.getApiService().downloadPic(request.url(), request.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody responseBody) throws Exception {
                        // decodeStream yields null for bytes that are not an image. RxJava 2's map
                        // treats a null result as an error, so such a response ends in the toast
                        // callback.
                        return BitmapFactory.decodeStream(responseBody.byteStream());
                    }
                })
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        ivZxing.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a download that is still in flight from touching the views after the
        // activity is destroyed.
        disposable.dispose();
    }
}
