/*
 * Hosts a search screen with one text field and a search button, swapping between a hot-key
 * fragment and a result fragment inside flContent. The isWrite extra picks the result fragment
 * once, in initView: SearchResultMainFragment when false, SearchTopicFragment when true. Typed
 * text reaches the fragments through an activity-scoped SearchKeyViewModel, and only when tvSearch
 * is clicked. Clearing the field returns to the hot-key fragment. In write mode a non-empty field
 * adds a "新建" menu item. Selecting it posts the text to the server as a new topic; on success the
 * created topic is broadcast on RxBus and the screen closes.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lanvobex.campus.ui.student.dynamic.fragment.SearchResultMainFragment;
import com.lanvobex.campus.ui.student.dynamic.fragment.SearchTopicFragment;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;

public class SearchDynamicActivity  extends BaseAppCompatActivity {

    @BindView(R.id.editSearch)
    AppCompatEditText editSearch;
    @BindView(R.id.tvSearch)
    AppCompatTextView tvSearch;

    private FragmentHelper mFragmentHelper;
    /**
     * Read once from the launching intent in initView; false when the extra is absent.
     */
    private boolean isWrite;
    /**
     * True whenever the search field holds at least one character and false when it is empty;
     * onCreateOptionsMenu reads it to decide whether to add the create item.
     */
    private boolean isKeyNull;
    private SearchKeyViewModel viewModel;

    /**
     * Puts isWrite under the key "isWrite", which initView reads back with the same key.
     */
    public static void startActivity(AppCompatActivity activity,boolean isWrite) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWrite", isWrite);
        Utils.startIntent(activity, SearchDynamicActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dynamic);
        ButterKnife.bind(this);
        setCenterTitle("搜索");
        setEnabledNavigation(true);
        initView();
    }

    private void initView(){
        isWrite=getIntent().getBooleanExtra("isWrite", false);
        // The view model is scoped to the activity, so any fragment that asks this activity's
        // provider for SearchKeyViewModel gets this same instance and the keys posted in
        // onViewClicked.
        viewModel = ViewModelProviders.of(mActivity).get(SearchKeyViewModel.class);
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        // Both fragments are registered up front and later chosen by their class's simple name;
        // only the hot-key list is shown at start.
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(SearchHotKeyFragment.newInstance(isWrite)));
        if(!isWrite){
            mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new SearchResultMainFragment()));
        }else{
            mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(SearchTopicFragment.newInstance(true)));
        }
        mFragmentHelper.show(SearchHotKeyFragment.class.getSimpleName());

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last character switches back to the hot-key fragment, while typing
                // does not switch fragments; that waits for the tvSearch click. Both branches
                // invalidate the menu so onCreateOptionsMenu runs again with the new isKeyNull.
                if(s.length()==0){
                    isKeyNull=false;
                    mFragmentHelper.show(SearchHotKeyFragment.class.getSimpleName());
                    supportInvalidateOptionsMenu();
                }else{
                    isKeyNull=true;
                    supportInvalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The create item exists only in write mode with text in the field; otherwise the menu
        // stays as the base class builds it.
        if(isWrite){
            if(isKeyNull){
                getMenuInflater().inflate(R.menu.menu_single_text, menu);
                menu.getItem(0).setTitle("新建");
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not checked: createTopic runs first, and then the base class
        // handles the same item.
        createTopic();
        return super.onOptionsItemSelected(item);
    }

    /**创建话题*/
    private void createTopic(){
        String editKey = editSearch.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a name made only of spaces
        // is still sent.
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
                        // Flags 1 to 3 show a toast and keep the screen open. Flag 4 broadcasts a
                        // LocationTopicEvent carrying the new TopicKey and then finishes. Any
                        // other flag does nothing, and a body that is not JSON is shown to the
                        // user as raw text.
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

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        String editKey = editSearch.getText().toString();
        if(TextUtils.isEmpty(editKey)){
            showToast("请输入搜索关键字");
            return;
        }
        // postValue queues the key for the view model's observers on the main thread. The fragment
        // shown next is chosen by isWrite, so it matches the one registered in initView.
        viewModel.getSearchKey().postValue(editKey);
        if(!isWrite){
            mFragmentHelper.show(SearchResultMainFragment.class.getSimpleName());
        }else{
            mFragmentHelper.show(SearchTopicFragment.class.getSimpleName());
        }

    }
}
