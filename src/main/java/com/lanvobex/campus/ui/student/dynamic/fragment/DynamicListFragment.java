/*
 * Shows one paged feed of posts in a pull-to-refresh RecyclerView, with the filter chosen by the
 * dynamicType argument. onViewCreated reads the arguments and starts the first load. queryData
 * builds a request from page, refreshType and date, and its callback merges the returned records
 * into list and advances page. For the main feed, queryHotTopic keeps a type-0 header entry
 * holding hot topic keys in the same list. RxBus events and the activity-scoped FragmentViewModel
 * let other screens patch single rows or force a reload, and onDestroyView disposes the bus
 * subscriptions.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.LifeEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.event.VideoState;
import com.lanvobex.campus.ui.student.dynamic.adapter.DynamicListAdapter;
import com.lanvobex.campus.ui.student.dynamic.bean.Dynamic;
import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;
import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicListRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.HotTopicKeyRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.FragmentViewModel;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:动态列表
 */
public class DynamicListFragment extends BaseFragment {

  /**
   * These are the values of the dynamicType argument; onViewCreated picks the load and refresh
   * behaviour from them and queryData maps them to request filters.
   */
  public static final int Dynamic_Main = 0;               //学生动态主列表
  public static final int Dynamic_Hot = 1;                 //热点动态列表
  public static final int Dynamic_Topic = 2;              //话题动态列表
  public static final int Dynamic_Follow = 3;            //关注动态列表
  public static final int Dynamic_SearchForThings = 4;  //搜索动态列表
  public static final int Dynamic_Topics = 5;           //话题详情
  public static final int Dynamic_MyCollection = 6;    //我的收藏


  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;

  Unbinder unbinder;

  /**
   * Next page to request; reset to 1 before refreshes and raised only when a response has records,
   * so a failed or empty page is requested again on the next load-more.
   */
  private int page = 1;
  private int dynamicType;
  private int topicId;
  private FragmentViewModel mFragmentViewModel;

  /**
   * Set when the view is created and on every first load or refresh. Load-more requests send it so
   * later pages stay tied to that moment, while first loads and refreshes send the current time.
   */
  private long date;
  /**
   * Backing list given to listAdapter; type-0 entries are the hot-topic header and the rest come
   * from server records, so every change here is followed by an adapter notify call.
   */
  private List<DynamicList> list = new ArrayList<>();
  private DynamicListAdapter listAdapter;
  /**1为首次加载，2为刷新，3为加载更多；dynamicType=0时会传给接口*/
  private int refreshType = 1;
  private CompositeDisposable mCompositeDisposable;

  /**
   * Arguments are read back in onViewCreated, where a missing key falls back to 0, which is
   * Dynamic_Main for the type.
   */
  public static DynamicListFragment newInstance(int dynamicType, int topicId) {
    Bundle bundle = new Bundle();
    bundle.putInt("dynamicType", dynamicType);
    bundle.putInt("topicId", topicId);
    DynamicListFragment fragment = new DynamicListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Without arguments nothing is loaded and no listeners or subscriptions are set up.
    if (getArguments() == null) {
      return;
    }
    date = System.currentTimeMillis();
    dynamicType = getArguments().getInt("dynamicType", 0);
    topicId = getArguments().getInt("topicId", 0);

    // The header request and queryData below run in parallel and either may finish first, which is
    // why queryHotTopic looks for an existing header before inserting one.
    if (dynamicType == Dynamic_Main) {
      queryHotTopic();
    }
    mCompositeDisposable = new CompositeDisposable();
    initView();
    // Scoped to the activity, so DynamicMainFragment, which gets it the same way, sees the same
    // instance.
    mFragmentViewModel = ViewModelProviders.of(mActivity).get(FragmentViewModel.class);
    // For these three types pull-to-refresh is off, and reloads come only from LifeEvent posts
    // with a matching Dynamic_Type; the first load uses refreshType 2, so it takes the same page-1
    // clear as a refresh.
    if (dynamicType == Dynamic_Hot || dynamicType == Dynamic_Topic || dynamicType == Dynamic_SearchForThings) {
      smartRefreshLayout.setEnableRefresh(false);
      page = 1;
      refreshType = 2;
      queryData();
      mCompositeDisposable.add(RxBus.getInstance().toObservable(LifeEvent.class).subscribe(new Consumer<LifeEvent>() {
        @Override
        public void accept(LifeEvent event) throws Exception {
          if (event.isRefresh && dynamicType == event.Dynamic_Type) {
            page = 1;
            refreshType = 2;
            queryData();
          }
        }
      }));
    } else {
      if(dynamicType == Dynamic_Main){
        queryData();
        // The observer follows the activity's lifecycle, not this view's. A DYNAMIC_LIST_REFRESH
        // entry for the student main screen starts the layout's auto refresh, which runs the
        // refresh listener set in initView.
        mFragmentViewModel.getFragment().observe(mActivity, entity -> {
          if(entity!=null) {
            if (entity.isStudentMain && entity.key.equals(FragmentEntity.DYNAMIC_LIST_REFRESH)) {
              smartRefreshLayout.autoRefresh();
            }
          }
        });
      }else{
        queryData();
      }
    }
  }

  private void initView() {
    // Pull-to-refresh scrolls to the top, restarts at page 1 with refreshType 2 and, for the main
    // feed, reloads the header too.
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      recyclerView.scrollToPosition(0);
      refreshType = 2;
      page = 1;
      if (dynamicType == Dynamic_Main) {
        queryHotTopic();
      }
      queryData();

    });
    // Load-more keeps page as the last successful response left it and sends the stored date, so
    // later pages stay relative to the last refresh.
    smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
      refreshType = 3;
      queryData();
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    listAdapter = new DynamicListAdapter(list, mActivity);
    listAdapter.setDynamicType(dynamicType);
    recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_layout_color), (int) DensityUtils.dp2px(10f)));
    recyclerView.setAdapter(listAdapter);
    // Each attached row is passed to Jzvd. When a row that contains the current Jzvd leaves the
    // window, all videos are released and a VideoState(false, 1) is posted, unless currentScreen
    // is 3.
    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

      @Override
      public void onChildViewAttachedToWindow(View view) {
        Jzvd.onChildViewAttachedToWindow(view,R.id.videoplayer);
      }

      @Override
      public void onChildViewDetachedFromWindow(View view) {
        if (JzvdMgr.getCurrentJzvd() != null && JzvdMgr.getCurrentJzvd().currentScreen != 3) {
          Jzvd jzvd = JzvdMgr.getCurrentJzvd();
          // The cast assumes every row view is a ViewGroup, and indexOfChild finds direct children
          // only.
          if ((((ViewGroup) view).indexOfChild(jzvd)) != -1) { //当前视频滑出view外
            if(jzvd.currentState== 5){
              Jzvd.releaseAllVideos();
              RxBus.getInstance().post(new VideoState(false,1));
            }else {
              Jzvd.releaseAllVideos();
              RxBus.getInstance().post(new VideoState(false,1));
            }
          }
        }
      }

    });

    // index stays -1 when dynmaicId is not positive or the post is not loaded, so the per-row
    // cases below then do nothing.
    mCompositeDisposable.add(RxBus.getInstance().toObservable(DynamicStatusEvent.class)
        .subscribe(event -> {
          if (event != null) {
            int index = -1;
            if (event.dynmaicId > 0) {
              for (int j = 0; j < list.size(); j++) {
                if (list.get(j).id == event.dynmaicId) {
                  index = j;
                  break;
                }
              }
            }
            switch (event.dynamicStatus) {
              case 0:   //喜欢信息
                if (index != -1) {
                  // event.likeNumber is stored as the like flag and also picks the count step: 0
                  // lowers likeNumber by one and any other value raises it, so a post with 5 likes
                  // and event.likeNumber 1 shows 6.
                  list.get(index).like = event.likeNumber;
                  if (event.likeNumber == 0) {
                    list.get(index).likeNumber--;
                  } else {
                    list.get(index).likeNumber++;
                  }
                  listAdapter.notifyItemChanged(index);
                }
                break;
              case 1:  //发表信息
                refreshType = 2;
                page = 1;
                queryData();
                break;
              case 2:  //评论信息
                if (index != -1) {
                  list.get(index).commentNumber = event.commentNumber;
                  listAdapter.notifyItemChanged(index);
                }
                break;
              case 3:  //收藏信息
                if (index != -1) {
                  list.get(index).collect = event.collect;
                  listAdapter.notifyItemChanged(index);
                }
                break;
              case 4: //插入新动态
                if (event.dynamic != null && list.size() > 0) {
                  // A type-0 header at position 0 stays first, so the new post goes to position 1;
                  // without it the post goes to 0. A null post or an empty list falls back to a
                  // page-1 reload.
                  if(list.get(0).type==0){
                    list.add(1,event.dynamic);
                    listAdapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(1);

                  }else{
                    list.add(0,event.dynamic);
                    listAdapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                  }
                } else {
                  refreshType = 2;
                  page = 1;
                  queryData();
                }
                break;
              case 5: //删除动态
                if (index != -1) {
                  listAdapter.removeData(index);
                }
                break;
              case 6:  //更新用户的关注状态
                // The follow feed reloads because its content depends on who is followed. Other
                // feeds set attentionButton on every loaded post by that user and then redraw the
                // whole list.
                if (dynamicType == Dynamic_Follow) {
                  page = 1;
                  refreshType = 2;
                  queryData();
                } else {
                  if (event.userId > 0) {
                    for (DynamicList entity : list) {
                      if (entity.userId == event.userId) {
                        entity.attentionButton = event.follow;
                      }
                    }
                  }
                  listAdapter.notifyDataSetChanged();
                }
                break;
            }
          }
        })
    );
  }

  /**
   * Requests 10 items for the current page. Only the main feed sends refreshType, and Topic,
   * SearchForThings and Topics all send topicId through setDynamicGambitId.
   */
  private void queryData() {
    DynamicListRequest request = new DynamicListRequest()
        .setPageSize(10)
        .setPageNumber(page);
    if(dynamicType == Dynamic_Main){
      request.setType(refreshType);
    }

    if (dynamicType == Dynamic_Hot) {
      request.setHotFlag("1");
    } else if (dynamicType == Dynamic_Topic || dynamicType == Dynamic_SearchForThings || dynamicType == Dynamic_Topics) {
      request.setDynamicGambitId(String.valueOf(topicId));
    } else if (dynamicType == Dynamic_Follow) {
      request.setAttention("1");
    }else if(dynamicType == Dynamic_MyCollection){
      request.setCollect("1");
    }

    if (refreshType == 3) {
      request.setGetDate(date);
    } else {
      date = System.currentTimeMillis();
      request.setGetDate(date);
    }
    HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
      @Override
      public void onSuccess(String result, Object extraData) {
        // Posted after every response, before the view check, for the three types whose reloads
        // are driven by LifeEvent.
        if (dynamicType == Dynamic_Topic || dynamicType == Dynamic_SearchForThings || dynamicType == Dynamic_Hot) {
          RxBus.getInstance().post(new LifeEvent(false, 0));
        }
        // ButterKnife's unbind nulls the bound views, so a response that arrives after
        // onDestroyView stops here.
        if (smartRefreshLayout == null) {
          return;
        }
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();

        if(JsonUtils.isJson(result)){
          Dynamic dynamic = JsonUtils.getModel(result,Dynamic.class);
          if(dynamic!=null) {
            if (dynamic.records != null && dynamic.records.size() > 0) {

              // A first load on page 1 drops the posts but keeps any type-0 header that
              // queryHotTopic already added; i-- keeps the index on the element that moved into
              // the removed slot.
              if (page == 1 && refreshType == 1) {
                for (int i = 0; i < list.size(); i++) {
                  if (list.get(i).type != 0) {
                    list.remove(i);
                    i--;
                  }
                }
              }

              // The main feed never clears its header: a refresh removes only non-header entries
              // before appending, and other refresh types just append. Other feeds clear
              // everything on page 1.
              if (dynamicType == Dynamic_Main) {

                if (refreshType == 2) {
                  for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).type != 0) {
                      list.remove(i);
                      i--;
                    }
                  }
                  list.addAll(dynamic.records);
                } else {
                  list.addAll(dynamic.records);
                }
              } else {
                if (page == 1) {
                  list.clear();
                }
                list.addAll(dynamic.records);
              }
              listAdapter.notifyDataSetChanged();
              // After a refresh that returns records, page becomes 2, so the next load-more asks
              // for page 2.
              page++;
            } else {
              // An empty first load retries through the refresh listener. That listener sets
              // refreshType to 2, so an empty retry does not trigger this again.
              if (refreshType == 1) {
                if (page == 1) {
                  smartRefreshLayout.autoRefresh();
                }
              }

              // Only the follow feed empties its list when page 1 returns no records.
              if(dynamicType == Dynamic_Follow){
                if(page==1){
                  list.clear();
                  listAdapter.notifyDataSetChanged();
                }
              }
            }
          }
        }
      }

      @Override
      public void onFailure(int status, String msg) {
        if (dynamicType == Dynamic_Topic || dynamicType == Dynamic_SearchForThings || dynamicType == Dynamic_Hot) {
          RxBus.getInstance().post(new LifeEvent(false, 0));
        }
        // A failed page-1 request empties the whole list, including the main feed's header; a
        // failed load-more keeps the rows.
        if(page ==1){
          list.clear();
          listAdapter.notifyDataSetChanged();
        }
        if (smartRefreshLayout == null) {
          return;
        }
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
      }
    });
  }

  /**
   * Fetches hot topic keys for the main feed's header. A non-empty result updates the first type-0
   * entry or, if there is none, inserts one at position 0, and scrolls to it. A null or empty
   * result removes the first type-0 entry.
   */
  private void queryHotTopic() {
    HotTopicKeyRequest request = new HotTopicKeyRequest();
    HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
      @Override
      public void onSuccess(String result, Object extraData) {
        List<TopicKey> topicKeys = JsonUtils.getListModel(result,TopicKey.class);
        if (topicKeys != null && topicKeys.size() > 0) {
          if (list != null && list.size() > 0) {
            boolean isAdd = false;
            for (int i = 0; i < list.size(); i++) {
              if (list.get(i).type == 0) {
                list.get(i).topicKeys = topicKeys;
                listAdapter.notifyItemChanged(i);
                recyclerView.smoothScrollToPosition(i);
                isAdd = true;
                break;
              }
            }
            if (!isAdd) {
              DynamicList entity = new DynamicList(0);
              entity.topicKeys = topicKeys;
              list.add(0, entity);
              listAdapter.notifyDataSetChanged();
              recyclerView.smoothScrollToPosition(0);
            }
          } else {
            DynamicList entity = new DynamicList(0);
            entity.topicKeys = topicKeys;
            list.add(0, entity);
            listAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
          }
        } else {
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == 0) {
              list.remove(i);
              listAdapter.notifyDataSetChanged();
              break;
            }
          }

        }

      }

      @Override
      public void onFailure(int status, String msg) {
        // A failure only shows the message; the list and any header are left unchanged.
        showToast(msg);
      }
    });
  }

  /**
   * Disposing ends the RxBus subscriptions made for this view before the views are unbound.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mCompositeDisposable.dispose();
    unbinder.unbind();
  }
}
