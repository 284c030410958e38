/*
 * Shows the details of one campus activity, chosen by an "id" long extra, and lets the user act on
 * it through a floating suspend-button menu. onResume fetches the details. The first successful
 * fetch builds five tab fragments from the raw JSON. Every fetch fills the header views and
 * relabels the menu buttons from the apply, sign and codesign counters. Picked photos are uploaded
 * as multipart files, and the returned paths are saved against the activity. Events to and from
 * other screens go through the RxBus. The shared field getStudentsecondclassscore stays null until
 * the first fetch succeeds.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.bean.event.ReleaseEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.icon.SelectDialog;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.ScanQRUI;
import com.lanvobex.campus.ui.common.CustomMediaPlayer.JZMediaIjkplayer;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveCommunicationFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveDetailFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveMemberFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActivePhotoFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveVideoFragment;
import com.lanvobex.campus.ui.student.main.secondclass.menu.SuspendButtonLayoutNew;
import com.lanvobex.campus.ui.student.main.secondclass.model.DataBean;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.ui.student.main.secondclass.request.AddUnionactivityphotoRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.ApplyActivitymemberRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetUnionactivityDetailsRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetsigncodeRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SecondActiveDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.Activitytitle)
    AppCompatTextView Activitytitle;
    @BindView(R.id.Sponsor)
    AppCompatTextView Sponsor;
    @BindView(R.id.Coverimage)
    AppCompatImageView Coverimage;
    @BindView(R.id.Activitytype)
    AppCompatTextView Activitytype;
    @BindView(R.id.State)
    AppCompatTextView State;
    @BindView(R.id.rb1)
    AppCompatRadioButton rb1;
    @BindView(R.id.rb2)
    AppCompatRadioButton rb2;
    @BindView(R.id.rb3)
    AppCompatRadioButton rb3;
    @BindView(R.id.rb4)
    AppCompatRadioButton rb4;
    @BindView(R.id.rb5)
    AppCompatRadioButton rb5;
    @BindView(R.id.rbTabMenu)
    RadioGroup rbTabMenu;
    @BindView(R.id.editTitle)
    AppCompatEditText editTitle;
    @BindView(R.id.tx_release)
    AppCompatTextView txRelease;
    @BindView(R.id.re_release)
    RelativeLayout reRelease;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.layouts)
    SuspendButtonLayoutNew layouts;
    private AccountExtra accountExtra;
    private FragmentHelper mFragmentHelper;
    /**
     * Read from the "id" intent extra in onCreate, with 0 when the extra is absent; every request
     * in this screen is keyed by it.
     */
    private Long id;//活动id
    private CompositeDisposable mCompositeDisposable;
    /**
     * Indexed by the server's 1-based type code, so type 1 maps to index 0 and type 7 to index 6.
     */
    private String[] typevalue = {"思想成长","实践学习","志愿公益","创新创业",
            "文体活动","社会工作","技能特长"
    };
    /**
     * Indexed by the 1-based status code, so status 4 maps to status[3], the published state.
     */
    private String[] status = {"审核中", "审核通过待发布", "已驳回", "已发布","已结束"};
    /**
     * Latest parsed activity details. It is null until the first fetch succeeds, and the menu and
     * tab code reads it.
     */
    private GetUnionactivityDetails getStudentsecondclassscore;
    private TwodimensionalcodePop twodimensionalcodePop;
    /**
     * Set by selectPhoto before the gallery opens; the picker callback reads it to tell a shrunken
     * multi-select from a new addition.
     */
    private boolean isduoxuan = false;
    private ImageSelectHelper mHeaderSelectHelper;
    /**
     * Images waiting to be uploaded. It is also passed back to the gallery as the current
     * selection, and it is cleared after the photos are saved on the server.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Receives picker results that are forwarded from onActivityResult through
     * mHeaderSelectHelper.
     */
    private ImageSelectHelper.CallBack callBack = new ImageSelectHelper.CallBack() {

        @Override
        public void onLocalResult(List<LocalMedia> data, int flag) {
            List<LocalMedia> imagearr = new ArrayList<>();
            if (selectList.size() > 0) {
                // A multi-select that returns fewer items than are held means the user deselected
                // some, so the list is replaced. Example: held [A,B], returned [A] gives [A]. In
                // all other cases the result is appended, so a single pick C gives [A,B,C].
                if (selectList.size() > data.size() && isduoxuan) {//减
                    selectList = data;
                } else {
                    //加
                    selectList.addAll(data);
                }
            } else {
                //加
                selectList.addAll(data);
            }
            // Duplicates are removed by compressed path, keeping the first occurrence in order;
            // HashSet.add returns false for a path it has already seen.
            List<LocalMedia> removadup = new ArrayList<>();
            Set<String> mSet = new HashSet<>();
            for (LocalMedia l : selectList) {
                if (mSet.add(l.getCompressPath())) {
                    removadup.add(l);
                }

            }
            selectList = removadup;
            // Each pick triggers an upload of the whole deduplicated list.
            uploadImg();
        }

        @Override
        public void onResult(List<String> data, int flag) {
        }
    };
    /**
     * Server paths from the last successful upload; queryaddUnionactivityphoto reads them after
     * the save call succeeds.
     */
    private List<String> paths;

    /**
     * Posts every selected image's compressed file to a fixed upload endpoint, then passes the
     * returned paths on to be saved against the activity.
     */
    public void uploadImg() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < selectList.size(); i++) {
            //压缩图片
            File file1 = new File(selectList.get(i).getCompressPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file1);//表单类型
            // All files share the form part name "files", so the server receives them as one
            // repeated field.
            builder.addFormDataPart("files", file1.getName(), requestFile);
        }
        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> list = new ArrayList<>(multipartBody.parts());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().uploadImg("http://www.campus.example/Campus/unionnotification/saveUnionFiles"
                , list), new RxRetrofitCallback<String>() {

            public void onSuccess(String result, Object tag) {
                // A JSON array of path strings means success; any other body is shown to the user
                // as a message.
                if (JsonUtils.isJsonArray(result)) {

                    paths = JsonUtils.getListModel(result, String.class);
                    String data = "";
                    // Joins the paths with semicolons, so ["a.jpg","b.jpg"] becomes "a.jpg;b.jpg"
                    // and a single path stays unchanged.
                    for (int i = 0; i < paths.size(); i++) {
                        if (i == 0) {
                            data = paths.get(i);
                        } else {
                            data = data + ";" + paths.get(i);
                        }
                    }
                    LogUtil.e("dataimg", data + "");
                    queryaddUnionactivityphoto(id, data);


                } else {
                    showToast(result);

                }
            }

            public void onFailure(int code, String msg) {
                showToast(msg);

            }
        });
    }

    /**
     * Saves the joined photo paths to activity id. On success it can also feed the new images to
     * listeners on the bus.
     */
    private void queryaddUnionactivityphoto(final Long id, String activityphoto) {
        AddUnionactivityphotoRequest addUnionactivityRequest = new AddUnionactivityphotoRequest().setactivityphoto(activityphoto).setid(id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(addUnionactivityRequest.url(), addUnionactivityRequest.getBody()), new RxRetrofitCallback<String>() {

            public void onSuccess(String result, Object tag) {
                // Uses the paths field that uploadImg set, so it depends on that upload finishing
                // first.
                for (int i = 0; i < paths.size(); i++) {
                    // Posts one DataBean per path only when the "isSecondNoMore" preference is
                    // true; when it is false, nothing is posted.
                    if (PreferenceUtil.getBoolean(SecondActiveDetailActivity.this, "isSecondNoMore", false)) {
                        DataBean dataBean = new DataBean();
                        dataBean.setImgurl(paths.get(i));
                        if (i == paths.size() - 1) {
                            // The last bean carries the noMore flag, so a receiver can tell when
                            // the batch ends.
                            dataBean.setNoMore(true);
                        }
                        RxBus.getInstance().post(dataBean);
                    }
                }
                showToast(result);
                // Clearing here makes the next gallery pick start from an empty selection rather
                // than upload the old images again.
                selectList.clear();
            }

            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * When true, Construction leaves the menu alone so that the album-mode button set by Change
     * survives data reloads.
     */
    private boolean isPhonte;//当前是否为活动相册页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_active_detail);
        ButterKnife.bind(this);
        setCenterTitle("活动详情");
        setEnabledNavigation(true);
        // Places the floating menu button; details are not loaded from here, because onResume runs
        // right after onCreate and fetches them.
        layouts.setPosition(true, 80);

        id = getIntent().getLongExtra("id", 0);
        mCompositeDisposable = new CompositeDisposable();
        // Listens for icon events: "Uploadapicture" opens the photo chooser, and "Eliminate"
        // clears the input box and hides the keyboard. The isFinishing checks skip UI work on a
        // closing screen.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(UpdataIconEvent.class)
                .subscribe(new Consumer<UpdataIconEvent>() {
                    @Override
                    public void accept(UpdataIconEvent event) throws Exception {
                        if ("Uploadapicture".equals(event.imageUrl)) {//发布帖子上传图片
                            if (!mActivity.isFinishing()) {
                                selectPhoto();
                            }
                        } else if ("Eliminate".equals(event.imageUrl)) {
                            if (!mActivity.isFinishing()) {
                                //改变输入框内容
                                editTitle.setText("");
                                //隐藏键盘
                                KeyBoardUtils.hideKeyBoard(mActivity, txRelease);
                            }
                        }
                    }
                })

        );


        txRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a prompt; non-empty text goes out as a ReleaseEvent for
                // whichever subscriber posts it.
                if (editTitle.getText().toString().length() > 0) {
                    RxBus.getInstance().post(new ReleaseEvent(editTitle.getText().toString()));
                } else {
                    showToast("请输入你要发布的问题");
                }
            }
        });
        // Child buttons are dispatched by their label text, which Construction sets, so any
        // relabelling must keep these strings in step.
        layouts.setOnSuspendListener(new SuspendButtonLayoutNew.OnSuspendListener() {
            @Override
            public void onChildButtonClick(int index, String obj) {
                if ("动态二维码".equals(obj)) {
                    // Uses the loaded details' codesign value as the identity, so it depends on a
                    // successful fetch; that label only appears after Construction has run.
                    GetsigncodeRequestRequest(id, (long) getStudentsecondclassscore.getCodesign());
                }
                if ("报名".equals(obj)) {
                    GetApplyActivitymemberRequest(id);
                }
                if ("签到".equals(obj)) {
                    intent = new Intent(mActivity, ScanQRUI.class);
                    intent.putExtra("set_qr", "活动签到");
                    startActivity(intent);
                }
                if ("签退".equals(obj)) {
                    intent = new Intent(mActivity, ScanQRUI.class);
                    intent.putExtra("set_qr", "活动签退");
                    startActivity(intent);
                }
                // The menu is collapsed after every child click, whatever label was matched.
                layouts.closeSuspendButton();

            }

            @Override
            public void onButtonStatusChanged(int status) {

            }
        });
    }

    /**
     * Disposes the bus subscription and the last QR download so their callbacks stop touching
     * views after destroy.
     */
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Shared by the sign-in and sign-out branches, each of which overwrites it before starting the
     * scanner.
     */
    protected Intent intent;//实例化intent对象

    /**
     * Offers single select, multi select or camera. The chosen helper is stored so that
     * onActivityResult can route its result to callBack.
     */
    private void selectPhoto() {
        final List<String> arr = new ArrayList<>();
        arr.add("单选");
        arr.add("多选");
        arr.add("拍照");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        isduoxuan = false;
                        // Single select allows one image and multi select allows nine; both
                        // preload selectList as the current selection.
                        mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                                .initPhotoConfig()
                                .setCallBack(callBack)
                                .setEnableCrop(false)
                                .selectionMedia(selectList)
                                .setMax(1);
                        mHeaderSelectHelper.startGallery();
                        break;
                    case 1:
                        isduoxuan = true;
                        mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                                .initPhotoConfig()
                                .setCallBack(callBack)
                                .setEnableCrop(false)
                                .selectionMedia(selectList)
                                .setMax(9);
                        mHeaderSelectHelper.startGallery();
                        break;
                    case 2:
                        isduoxuan = false;
                        // The camera path sets no selection or limit, and clears isduoxuan so that
                        // its result is always appended.
                        mHeaderSelectHelper = new ImageSelectHelper(mActivity).initCameraConfig()
                                .setCallBack(callBack);
                        mHeaderSelectHelper.startGallery();
                        break;
                }
            }
        }, arr);
    }

    /**
     * 弹出选择工具对话框
     *
     * @param listener
     * @param itemlist
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> itemlist) {
        // Shows the chooser with a transparent frame style and returns it already visible.
        SelectDialog dialog = new SelectDialog(mActivity, R.style.transparentFrameWindowStyle,
                listener, itemlist);
        dialog.show();
        return dialog;
    }

    /**
     * @Description: 重新加载数据
     */
    protected void onResume() {
        super.onResume();
        // Reloads the details on every return to the foreground, so the menu reflects changes made
        // on other screens, such as a scan.
        queryGetUnionactivityDetailsRequest(id);
    }

    /**
     * Ensures that showView builds the fragments only once, however many times the details are
     * reloaded.
     */
    private boolean isEstablish = false;//是否创建actfragemnt
    /**
     * Indexed by the 1-based sign code: 1 is the first label and 6 is the last, so sign 2 shows
     * the signed-in label.
     */
    private String[] Sign = {"签到", "已签到", "未签到", "签退", "参与成功", "参与失败",};

    /**
     * Builds the five tab fragments from the first JSON result and wires the tab group to switch
     * between them, starting on the detail tab.
     */
    private void showView(String result) {
        isEstablish = true;
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(SecondActiveDetailFragment.newInstance(result)));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(SecondActiveVideoFragment.newInstance(result)));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(SecondActiveMemberFragment.newInstance(id, result)));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(SecondActiveCommunicationFragment.newInstance(id, result)));
        // The photo fragment is also kept in a field, apart from its registration with the helper.
        secondActivePhotoFragment = SecondActivePhotoFragment.newInstance(id, result);
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(secondActivePhotoFragment));
        mFragmentHelper.show(SecondActiveDetailFragment.class.getSimpleName());
        rbTabMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        mFragmentHelper.show(SecondActiveDetailFragment.class.getSimpleName());
                        Change(false,1);
                        reRelease.setVisibility(View.GONE);
                        break;
                    case R.id.rb2:
                        mFragmentHelper.show(SecondActiveVideoFragment.class.getSimpleName());
                        Change(false,2);
                        reRelease.setVisibility(View.GONE);
                        break;
                    case R.id.rb3:
                        mFragmentHelper.show(SecondActiveMemberFragment.class.getSimpleName());
                        Change(false,3);
                        reRelease.setVisibility(View.GONE);
                        break;
                    case R.id.rb4:
                        mFragmentHelper.show(SecondActiveCommunicationFragment.class.getSimpleName());
                        Change(false,4);
                        // The release input bar is shown only for the communication tab and hidden
                        // on every other tab.
                        reRelease.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb5:
                        mFragmentHelper.show(SecondActivePhotoFragment.class.getSimpleName());
                        reRelease.setVisibility(View.GONE);
                        // The album tab changes the menu only when details exist; before that it
                        // just shows the fragment.
                        if(getStudentsecondclassscore!=null){
                            Change(true,5);
                        }
                        break;
                }
            }
        });
    }
    private SecondActivePhotoFragment secondActivePhotoFragment;
    /**
     * Switches the floating menu between its normal mode (isShow false) and album mode (isShow
     * true). index is not read in the shown body.
     */
    private void Change(boolean isShow,int index){
      // Leaving the album restores the menu icon, shows and then collapses the menu, clears
      // isPhonte, and rebuilds the child buttons from the current details.
      if(!isShow){
          if (getStudentsecondclassscore != null) {
              layouts.setMainCloseImageResource(R.mipmap.moremenus);
              layouts.setMainOpenImageResource(R.mipmap.moremenus);
              layouts.showSuspendButton();
              layouts.closeSuspendButton();
              //默认屏幕必是需要显示控钻图标   //默认屏幕必是需要显示
              layouts.DonotdisplaySuspendButton(false,1);
              isPhonte = false;
              Construction(getStudentsecondclassscore);
          }
      }else {
          // An iswork value of 1 allows photo upload, so the add-picture icon is shown. Any other
          // value hides the button while still marking album mode.
          if (getStudentsecondclassscore.getIswork() == 1) {
              //显示活动相集
              mFragmentHelper.show(SecondActivePhotoFragment.class.getSimpleName());
              //加载控钻图标
              layouts.setMainCloseImageResource(R.mipmap.addpicturestoactivity);
              layouts.setMainOpenImageResource(R.mipmap.addpicturestoactivity);
              //切换时让其折叠起来比较好的体验方式
              layouts.hideSuspendChildButton();
              // Set so that later reloads skip Construction and keep the album button in place.
              isPhonte = true;
              //默认屏幕必是需要显示控钻图标   //默认屏幕必是需要显示
              layouts.DonotdisplaySuspendButton(true,5);

          } else {
              isPhonte = true;
              layouts.hideSuspendButton(true);
          }
      }
    }

    /**
     * Signs the user up for the activity. On success it reloads the details so the menu drops the
     * sign-up option.
     */
    private void GetApplyActivitymemberRequest(Long id) {
        ApplyActivitymemberRequest getUnionactivityDetailsRequest = new ApplyActivitymemberRequest().setunionactivityid(id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getUnionactivityDetailsRequest.url(), getUnionactivityDetailsRequest.getBody()), new RxRetrofitCallback<String>() {

            public void onSuccess(String result, Object tag) {
                showToast("报名成功");
                //重新加载数据
                queryGetUnionactivityDetailsRequest(id);
                // Broadcasts a refresh marker to other screens; this screen's own subscriber
                // ignores it, because the marker matches neither label it handles.
                RxBus.getInstance().post(new UpdataIconEvent("ssss"));

            }

            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Holds only the most recent QR download; each request replaces it.
     */
    private Disposable disposable;

    /**
     * Downloads the activity's sign-in QR image for the given identity and shows it in a popup.
     */
    private void GetsigncodeRequestRequest(Long id, Long identity) {
        GetsigncodeRequest getsigncodeRequest = new GetsigncodeRequest();
        getsigncodeRequest.setid(id);
        getsigncodeRequest.setidentity(identity);
        // The network call runs on the io scheduler. Because observeOn comes before map, the
        // bitmap is decoded on the main thread.
        disposable = SysApplication.getApiService().downloadPic(getsigncodeRequest.url(), getsigncodeRequest.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody responseBody) throws Exception {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                            return bitmap;
                        } finally {
                            // The body is closed in finally, so the connection is released even
                            // when decoding throws.
                            responseBody.close();
                        }
                    }
                })
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   twodimensionalcodePop = new TwodimensionalcodePop(SecondActiveDetailActivity.this, bitmap);
                                   // Anchored to rb1 only to reach the window; the popup is
                                   // centered on screen.
                                   twodimensionalcodePop.showAtLocation(rb1, Gravity.CENTER, 0, 0);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Download or decode errors are shown as a message and no popup
                                   // opens.
                                   showToast(throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Fetches the activity details, then updates the header, the tabs (first time only) and the
     * menu from them.
     */
    private void queryGetUnionactivityDetailsRequest(Long id) {
        GetUnionactivityDetailsRequest getUnionactivityDetailsRequest = new GetUnionactivityDetailsRequest().setid(id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getUnionactivityDetailsRequest.url(), getUnionactivityDetailsRequest.getBody()), new RxRetrofitCallback<String>() {

            public void onSuccess(String result, Object tag) {
                //判断返回数据格式是否为json
                if (JsonUtils.isJson(result)) {
                    // Stored in the shared field that the menu handlers and Change read later.
                    getStudentsecondclassscore = JsonUtils.getModel(result, GetUnionactivityDetails.class);
                    ImageUtils.displayGlideRound(SecondActiveDetailActivity.this, getStudentsecondclassscore.getCoverimage(), Coverimage);
                    Activitytitle.setText(getStudentsecondclassscore.getTitle());
                    Sponsor.setText(getStudentsecondclassscore.getSponsor());
                    // Type and status are 1-based codes turned into labels, e.g. type 3 gives
                    // typevalue[2].
                    Activitytype.setText(!TextUtils.isEmpty(getStudentsecondclassscore.getType() + "") ? typevalue[getStudentsecondclassscore.getType() - 1] : "");
                    State.setText(!TextUtils.isEmpty(getStudentsecondclassscore.getStatus() + "") ? status[getStudentsecondclassscore.getStatus() - 1] : "");
                    //创建
                    if (!isEstablish) {
                        // Fragments receive the raw JSON only from this first result; later
                        // reloads refresh the header and menu only.
                        showView(result);
                    }
                    Construction(getStudentsecondclassscore);
                } else {
                    showToast(result);
                }
            }

            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * @Description: 根据接口返回的数据更新View视图
     */
    public void Construction(GetUnionactivityDetails getStudentsecondclassscore) {
        //相册页不做处理直接跳过
        if (isPhonte) {
            // In album mode the menu has already been set by Change, so a reload leaves it
            // untouched.
            return;
        } else {
            //加载控钻图标
            layouts.showSuspendButton();

            // Chooses the menu from which of apply, sign and codesign are nonzero. All zero hides
            // the button; exactly one nonzero gets a single button; all three get three; exactly
            // two get two buttons.
            if (getStudentsecondclassscore.getApply() == 0 && getStudentsecondclassscore.getSign() == 0 && getStudentsecondclassscore.getCodesign() == 0) {
                //都等于零进入管理 (隐藏控钻对象)
                layouts.hideSuspendButton(false);
                //默认屏幕必是需要显示控钻图标   //默认屏幕必是需要显示
                layouts.DonotdisplaySuspendButton(true,1);
            } else {
                // Sign alone: slot 1 shows the Sign label for that code, e.g. sign 3 shows
                // Sign[2], and slots 2 and 3 are hidden.
                if (getStudentsecondclassscore.getSign() != 0 && getStudentsecondclassscore.getApply() == 0 && getStudentsecondclassscore.getCodesign() == 0) {
                    //如果用户签到签退 并且参加成功或者失败隐藏(隐藏私有小气泡)
                    layouts.hideSuspendButtonnew(2);
                    //如果用户签到签退 并且参加成功或者失败隐藏(隐藏私有小气泡)
                    layouts.hideSuspendButtonnew(3);
                    //签到 显示 (签到或者已签到)  Sign数组 sign取值
                    String data = Sign[getStudentsecondclassscore.getSign() - 1];
                    layouts.setChildImageTxt(1, data);
                } else {
                    // Codesign alone gives a single dynamic QR code button.
                    if (getStudentsecondclassscore.getCodesign() != 0 && getStudentsecondclassscore.getSign() == 0 && getStudentsecondclassscore.getApply() == 0) {
                        layouts.setChildImageTxt(1, "动态二维码");
                        //如果用户签到签退 并且参加成功或者失败隐藏(隐藏私有小气泡)
                        layouts.hideSuspendButtonnew(2);
                        //如果用户签到签退 并且参加成功或者失败隐藏(隐藏私有小气泡)
                        layouts.hideSuspendButtonnew(3);
                    } else {
                        // Apply alone gives a single sign-up button.
                        if (getStudentsecondclassscore.getApply() != 0 && getStudentsecondclassscore.getSign() == 0 && getStudentsecondclassscore.getCodesign() == 0) {
                            //显示报名
                            layouts.setChildImageTxt(1, "报名");

                            //如果用户签到签退 并且参加成功或者失败隐藏(隐藏私有小气泡)
                            layouts.hideSuspendButtonnew(2);
                            //如果用户签到签退 并且参加成功或者失败隐藏(隐藏私有小气泡)
                            layouts.hideSuspendButtonnew(3);
                        } else {

                            //每个判断有一个不等于0则进入管理
                            if (getStudentsecondclassscore.getCodesign() != 0 && getStudentsecondclassscore.getSign() != 0 && getStudentsecondclassscore.getApply() != 0) {
                                // All three nonzero: slot 1 carries the sign label, slot 2 the QR
                                // code and slot 3 sign-up.
                                if (getStudentsecondclassscore.getCodesign() != 0 && getStudentsecondclassscore.getSign() != 0 && getStudentsecondclassscore.getApply() != 0) {
                                    //签到
                                    String data = Sign[getStudentsecondclassscore.getSign() - 1];
                                    layouts.setChildImageTxt(1, data);
                                    //动态二维码
                                    layouts.setChildImageTxt(2, "动态二维码");
                                    //报名
                                    layouts.setChildImageTxt(3, "报名");
                                }
                            } else {
                                // Exactly two are nonzero here, so the zero one decides the pair.
                                // Example: sign 2, apply 1, codesign 0 gives the signed-in label
                                // and sign-up, and slot 3 is hidden.
                                if (getStudentsecondclassscore.getCodesign() == 0) {
                                    String data = Sign[getStudentsecondclassscore.getSign() - 1];
                                    layouts.setChildImageTxt(1, data);
                                    //报名
                                    layouts.setChildImageTxt(2, "报名");
                                }
                                if (getStudentsecondclassscore.getSign() == 0) {
                                    //动态二维码
                                    layouts.setChildImageTxt(1, "动态二维码");
                                    //报名
                                    layouts.setChildImageTxt(2, "报名");
                                }
                                if (getStudentsecondclassscore.getApply() == 0) {
                                    String data = Sign[getStudentsecondclassscore.getSign() - 1];
                                    layouts.setChildImageTxt(1, data);
                                    //动态二维码
                                    layouts.setChildImageTxt(2, "动态二维码");
                                }
                                //如果用户签到签退 并且参加成功或者失败隐藏(隐藏私有小气泡)
                                layouts.hideSuspendButtonnew(3);
                            }

                        }

                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Lets the video player consume the back press first, so only an unconsumed press leaves
        // the screen.
        if(JzvdStd.backPress()){
            return;
        }

        // Tells listeners that the user is leaving this detail screen, before the activity
        // finishes.
        RxBus.getInstance().post(new DynamicBrowseEvent(true, 11100011));
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
        // Puts the Ijk media interface back in place for the next player.
        JzvdStd.setMediaInterface(new JZMediaIjkplayer());


    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes picker and camera results to the last helper, which reports them through
        // callBack; no result is handled before a chooser has been opened.
        if (mHeaderSelectHelper != null) {
            mHeaderSelectHelper.onResult(requestCode, resultCode, data);
        }
    }
}
