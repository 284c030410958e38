/*
 * Runs a topic search screen where results follow the text as it is typed, with no search button.
 * Every edit is pushed into a PublishSubject. After 500 ms with no further edit, the latest text
 * refreshes the options menu and, if non-empty, is posted to the activity-scoped
 * SearchKeyViewModel for the fragments to read. Two fragment containers are filled at once:
 * SearchTopicFragment in flTopic and SearchHotKeyFragment in flContent. A non-empty field adds a
 * "新建" item that creates a topic with the typed name; on success it broadcasts the topic on RxBus
 * and closes the screen.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.ui.student.dynamic.bean.event.LocationTopicEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.CreatedGambitRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.SearchKeyViewModel;
import com.lanvobex.campus.ui.student.dynamic.fragment.SearchHotKeyFragment;
import com.lanvobex.campus.ui.student.dynamic.fragment.SearchTopicFragment;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * 搜索话题投稿
 */
public class SearchTopicActivity extends BaseAppCompatActivity {

    @BindView(R.id.editSearch)
    AppCompatEditText editSearch;

    /**
     * Holds the debounce subscription; it is created in initView and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    private SearchKeyViewModel viewModel;
    /**
     * Receives the full field text after every edit; only the debounced output reaches the menu
     * and the view model.
     */
    private PublishSubject<String> subject = PublishSubject.create();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        ButterKnife.bind(this);
        setCenterTitle("搜索");
        setEnabledNavigation(true);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending debounce timer from posting to the view model or touching the
        // menu after the activity is gone. This relies on initView having run in onCreate.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void initView(){
        viewModel = ViewModelProviders.of(mActivity).get(SearchKeyViewModel.class);
        mCompositeDisposable=new CompositeDisposable();
        // Two separate helpers are needed because the two fragments live in different containers
        // and are visible together.
        FragmentHelper topicFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flTopic);
        topicFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(SearchTopicFragment.newInstance(true)));
        topicFragmentHelper.show(SearchTopicFragment.class.getSimpleName());

        FragmentHelper helper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        helper.addFragmentItem(new FragmentHelper.FragmentInfo(SearchHotKeyFragment.newInstance(true)));
        helper.show(SearchHotKeyFragment.class.getSimpleName());

        // For example, typing "a", "ab" and "abc" with 100 ms between keys emits only "abc", 500
        // ms after the last key. debounce delivers on RxJava's computation scheduler by default,
        // so observeOn moves the work back to the main thread before the menu or the view model is
        // touched.
        mCompositeDisposable.add(subject.debounce(500,TimeUnit
                .MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    supportInvalidateOptionsMenu();
                    // An emptied field still refreshes the menu, which removes the create item,
                    // but posts nothing, so the view model keeps the last non-empty key.
                    if(!TextUtils.isEmpty(keyword)){
                        viewModel.getSearchKey().postValue(keyword);
                    }
                }));

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                subject.onNext(s.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads the field directly rather than a flag, so the item reflects the text at the moment
        // the menu is rebuilt.
        if(!TextUtils.isEmpty(editSearch.getText().toString())){
            getMenuInflater().inflate(R.menu.menu_single_text, menu);
            menu.getItem(0).setTitle("新建");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked; any selection creates a topic before the base class sees the
        // item.
        createTopic();
        return super.onOptionsItemSelected(item);
    }

    /**创建话题*/
    private void createTopic(){
        String editKey = editSearch.getText().toString();
        if(TextUtils.isEmpty(editKey)){
            showToast("话题名字不能为空");
            return;
        }
        CreatedGambitRequest request = new CreatedGambitRequest(editKey);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if(JsonUtils.isJson(result)){
                    TopicKey topicKey = JsonUtils.getModel(result, TopicKey.class);
                    if(topicKey!=null) {
                        // Flags 1 to 3 end in a toast with the screen kept open. Flag 4 sends a
                        // LocationTopicEvent with the created TopicKey and finishes. Any other
                        // flag is ignored, and a body that is not JSON is shown as text.
                        switch (topicKey.flag) {
                            case 1://账号被封禁
                                showToast("账号被封禁,不能进行该操作");
                                break;
                            case 2://题名已经存在
                                showToast("题名已经存在，不能创建该话题");
                                break;
                            case 3://话题名包含敏感词
                                showToast("话题名包含敏感词，不能创建该话题");
                                break;
                            case 4://创建完成后
                                RxBus.getInstance().post(new LocationTopicEvent(null, topicKey));
                                finish();
                                break;
                        }
                    }
                }else{
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }
}
