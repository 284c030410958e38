/*
 * Loads one dynamic post by the id in the launching intent, renders it according to its type, and
 * lets the user like, comment on, forward, collect, follow or delete it. onCreate reads the id,
 * and queryData requests the post. On success, setModel stores it in info, fills the views, adds
 * the delete menu for the owner, and builds the forward/comment fragment tabs. Each action handler
 * posts its own request. On success it updates the view and the matching counter in info, then
 * posts a DynamicStatusEvent on RxBus carrying dynmaicId so other screens can stay in sync.
 * Counters change locally from info, so they are only meaningful once setModel has replaced the
 * placeholder.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.CustomMediaPlayer.JZMediaIjkplayer;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.view.MyVideoPlayer;
import com.lanvobex.campus.ui.common.dorm.BannerUtils;
import com.lanvobex.campus.ui.common.dorm.DormMainActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;
import com.lanvobex.campus.ui.student.dynamic.bean.ImageEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.AttentionRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DelDynamicRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCollectRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCommentRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicLikeRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicTransmitRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.GetOneDynamicRequest;
import com.lanvobex.campus.ui.student.main.lifehome.activity.ExpandableTextView;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;
import com.lanvobex.campus.ui.student.main.lifehome.activity.fragment.CommentFragment;
import com.lanvobex.campus.ui.student.main.lifehome.activity.fragment.ForwardFragment;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DynamicDetailActivity extends BaseAppCompatActivity {
	@BindView(R.id.AtlasImg)
	AppCompatImageView AtlasImg;//图集图片
	@BindView(R.id.other_linear)
	LinearLayout otherLinear;//第三方头布局
	@BindView(R.id.videoplayer)
	MyVideoPlayer videoplayer;//视频播放
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;//图片集合
	@BindView(R.id.flVideo)
	FrameLayout flVideo;//视频
	@BindView(R.id.flPicTrue)
	FrameLayout flPicTrue;//图片
	@BindView(R.id.allAtlasFrame)
	FrameLayout allAtlasFrame;//图集
	@BindView(R.id.headportrait)
	CircleImageView headportrait;//头像
	@BindView(R.id.name)
	AppCompatTextView name;//姓名
	@BindView(R.id.tvAddress)
	AppCompatTextView tvAddress;//地理位置
	@BindView(R.id.lv)
	AppCompatTextView lv;//等级
	@BindView(R.id.time)
	AppCompatTextView time;//时间
	@BindView(R.id.follow)
	AppCompatTextView follow;//关注
	@BindView(R.id.id_source_textview)
	WeiBoContentText idSourceTextview;//内容
	@BindView(R.id.BrowseAndAddress)
	AppCompatTextView BrowseAndAddress;//浏览
	@BindView(R.id.Fabulous)
	AppCompatTextView Fabulous;//点赞
	@BindView(R.id.Reply)
	AppCompatTextView Reply;//评论
	@BindView(R.id.share)
	AppCompatTextView share;//分享
	@BindView(R.id.Collection)
	AppCompatTextView Collection;//收藏
	@BindView(R.id.AtlasImgnum)
	AppCompatTextView AtlasImgnum;//图集数量
	@BindView(R.id.abstracts)
	AppCompatTextView abstracts;//标题
	@BindView(R.id.content)
	AppCompatTextView mcontents;//内容
	@BindView(R.id.author)
	AppCompatTextView author;//作者
	@BindView(R.id.AtlasImgother)
	AppCompatImageView AtlasImgother;//第三方图片
	@BindView(R.id.haveconten)
	LinearLayout havecontent;//有内容
	@BindView(R.id.nocontent)
	LinearLayout nocontent;//无内容
	@BindView(R.id.ivHot)
	AppCompatImageView ivHot;//热门标签
	@BindView(R.id.flContent)
	FrameLayout flContent;//内容
	@BindView(R.id.flItemView)
	FrameLayout flItemView;//内容
	@BindView(R.id.id_expand_textview)
	TextView idExpandTextview;//转发
	@BindView(R.id.title)
	ExpandableTextView title; //折叠TextView
	@BindView(R.id.tvForwardContent)
	AppCompatTextView tvForwardContent;//转发
	@BindView(R.id.tab_layout_ds)
	TabLayout tabLayoutDs;

	/**
	 * Built in setModel; it owns the forward and comment fragments that it swaps inside flContent.
	 */
	private FragmentHelper mFragmentHelper;

	/**
	 * A placeholder so the click handlers and counter updates have an object before the request
	 * returns; setModel replaces it with the fetched post.
	 */
	private DynamicList info=new DynamicList(0);

	@Override
	public void onBackPressed() {
		// Jzvd returns true when a player consumed the back press, such as by leaving fullscreen,
		// and then the activity stays open.
		if (JzvdStd.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops and releases every Jzvd player when the screen is left, so audio does not keep
		// running in the background.
		Jzvd.releaseAllVideos();
	}


	/**
	 * Called from queryData with a fetched post. It fills the header and chooses between the
	 * removed-original text and the per-type content block. It then wires topic and @ clicks,
	 * counters, the owner's delete menu and the tab fragments.
	 */
	void setModel(DynamicList bean) {
		this.info=bean;
		ImageUtils.displayDefaultSex(mActivity, bean.headImgUrl, headportrait,bean.sex);
		name.setText(bean.name);
		time.setText(DateUtil.getFriendlytime(new Date(bean.createdDate)));
		// An empty or null level or title becomes "", so the joined label never shows "null"; for
		// example level "Lv3" with no title shows "Lv3".
		String levStr=(TextUtils.isEmpty(bean.level)?"":bean.level);
		String teamStr=(TextUtils.isEmpty(bean.title)?"":bean.title);
		lv.setText(levStr+teamStr);
		// hotTitle 0 hides the badge; 1 uses the default hot icon and any other value uses the
		// gray one.
		ivHot.setVisibility(bean.hotTitle==0?View.GONE:View.VISIBLE);
		ivHot.setImageResource(bean.hotTitle==1?R.mipmap.icon_hot_default:R.mipmap.icon_hot_gray);
		changeFollow(bean.attentionButton);
		changeCollection(bean.collect);
		String content="";
		// The removed branch builds "该" + noun + "已被管理员删除"; type 5 gives "该图册已被管理员删除", and an
		// unlisted type adds no noun.
		if (bean.originalFlag == 1 || bean.originalFlag == 2||bean.flag==2){
			//当原数据被删除的时候，标题显示转发的理由 我转发时填写的理由
			if (bean.dynamicId==0){
				tvForwardContent.setVisibility(View.GONE);
			}else {
				tvForwardContent.setText(bean.transmitReason);
				tvForwardContent.setVisibility(View.VISIBLE);
			}
			StringBuilder stringBuilder=new StringBuilder();
			stringBuilder.append("该");   //类型 1.活动链接 2、3、4.圈子 5.图册 6.文章
			if (bean.type==1){
				stringBuilder.append("活动链接");
			}else if (bean.type==2||bean.type==3||bean.type==4){
				stringBuilder.append("圈子");
			}else if (bean.type==5){
				stringBuilder.append("图册");
			}else if (bean.type==6){
				stringBuilder.append("文章");
			}
			stringBuilder.append("已被管理员删除");
			// With flag 2 the fragment area is hidden and only the message shows; otherwise the
			// message is prefixed with "@" and the original author's name.
			if (bean.flag==2){
				flContent.setVisibility(View.GONE);
				content=stringBuilder.toString();
			}else {
				content="@" + bean.originalUserName + " " + stringBuilder.toString();
			}
		}else {
			//当是原数据是的时候 第一个后面显示标题 我发布的时候标题内容 第二个是正文显示的转发理由 第三个是拼接 有理由和无理由@加原标题，  没有理由直接加原标题
			if (bean.dynamicId==0){
				tvForwardContent.setVisibility(View.GONE);
				if (TextUtils.isEmpty(bean.content)) {
					content = "";
				} else {
					content = bean.content;
				}
			}else {
				tvForwardContent.setText(bean.transmitReason);
				tvForwardContent.setVisibility(View.VISIBLE);
				// For example an original author "Tom" and content "hi" give "@Tom hi"; an empty
				// content leaves "@Tom ".
				content = "@" + bean.originalUserName + " " + (TextUtils.isEmpty(bean.content) ? "" : bean.content);
			}
			// For types 5 and 6 the HTML is reduced to its body text, so "<p>Hi</p>" becomes "Hi";
			// other types keep the raw string.
			Document document = Jsoup.parse(content);

			if (bean.type == 5 || bean.type == 6) {
				content = document.body().text();
			}
			// Each case reveals its own hidden container; type 2 has no case, so only the text
			// content is shown.
			switch (bean.type) {

				case 1:
					/*第三方数据*/
					otherLinear.setVisibility(View.VISIBLE);
					ImageUtils.displayDefault(mActivity, bean.imgUrl, AtlasImgother);
					abstracts.setText(bean.urlTitle);
					mcontents.setText(bean.urlText);
					author.setText(bean.articleAuthor);
					// BannerUtils decides the target: type 1 opens CardStatusActivity, any other
					// type opens DormMainActivity, both with clockUrl and banneractivityid.
					otherLinear.setOnClickListener(v -> BannerUtils.checkBannerType(mActivity, bean.banneractivityid, type -> {
						if (type == 1) {
							CardStatusActivity.startActivity(mActivity, bean.clockUrl, bean.banneractivityid);
						} else {
							DormMainActivity.startActivity(mActivity, bean.clockUrl, bean.banneractivityid);
						}
					}));
					break;

				case 3:
					/*图片*/
					flPicTrue.setVisibility(View.VISIBLE);
					// Turning off nested scrolling lets the grid scroll with the page instead of
					// on its own.
					recyclerView.setNestedScrollingEnabled(false);

					List<String> imgList = new ArrayList<>();
					if (bean.imgList != null && bean.imgList.size() > 0) {
						for (ImageEntity img : bean.imgList) {
							imgList.add(img.imgUrl);
						}
					}

					// The column count comes from Utils.getMaxCount; a result of 1 is widened to a
					// 2-column grid.
					int size = Utils.getMaxCount(imgList);
					if (size == 1) {
						recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
					} else {
						recyclerView.setLayoutManager(new GridLayoutManager(mActivity, size));
					}
					recyclerView.setAdapter(new DynamicPicAdapter(R.layout.item_dynamic_pic, imgList));
					break;
				case 4:

					/*视频*/
					flVideo.setVisibility(View.VISIBLE);
					videoplayer.setUp(bean.video, "", 1);
					videoplayer.showFull();
					// The cover image is loaded into the player's own thumbnail view.
					ImageUtils.displayDefault(mActivity, bean.videoImg, videoplayer.thumbImageView);
					break;
				case 5:
					//图册
					allAtlasFrame.setVisibility(View.VISIBLE);
					// Only the first image is shown as the cover. A tap gathers all URLs and
					// descriptions into two parallel lists in the same order. An empty or null
					// list shows the default banner and "0图", and sets no click listener.
					if (bean.imgList!=null&&bean.imgList.size()>0){
						ImageUtils.displayDefault(mActivity, bean.imgList.get(0).imgUrl, AtlasImg);
						/*图集*/
						AtlasImg.setOnClickListener(v -> {
							/*点击图集图片*/
							ArrayList<String> imgUrl = new ArrayList<>();
							ArrayList<String> imgDescribe = new ArrayList<>();
							for (ImageEntity img : bean.imgList) {
								imgUrl.add(img.imgUrl);
								imgDescribe.add(img.fileDescribe);
							}
							AtlasDetailActivity.startActivity(mActivity, imgDescribe, imgUrl);
						});
						// Three images give the label "3图".
						AtlasImgnum.setText(String.valueOf(bean.imgList.size() + "图"));

					}else {
						AtlasImg.setImageResource(R.drawable.home_banner_default);
						AtlasImgnum.setText(String.valueOf("0图"));
					}
					break;
				case 6:
					//文章
					otherLinear.setVisibility(View.VISIBLE);
					// A tap opens WebActivity with the article body and title.
					otherLinear.setOnClickListener(v -> WebActivity.startActivity(mActivity, bean.articleContent, bean.articleTitle, 1));
					mcontents.setText(bean.articleAbstract);
					author.setText(bean.articleAuthor);
					abstracts.setText(bean.articleTitle);
					ImageUtils.displayDefault(mActivity, bean.articleImg, AtlasImgother);
					break;
			}
		}

		//点击#话题#打开话题详情，点击@打开原作者主页
		idSourceTextview.getWeiBoContent(mActivity, content, new WeiBoContentText.OnClickInterface() {
			@Override
			public void onClick(String content, int type) {
				// The clicked text has its '#' removed, so "#Sports#" becomes "Sports", and is
				// matched by name. If several names match, the last one wins. With no match
				// nothing opens.
				String id="";
				String s1 = content.replace("#", "");
				List<DynamicList.GambitEntity> gambitList= bean.dynamicId==0?bean.gambitList:bean.originalGambitList;
				for (DynamicList.GambitEntity gambitEntity : gambitList) {
					if (s1.equals(gambitEntity.dynamicGambitName)) {
						id = String.valueOf(gambitEntity.dynamicGambitId);
					}
				}
				if (!TextUtils.isEmpty(id)) {
					TopicDetailActivity.startActivity(mActivity, Integer.valueOf(id));
				}
			}

			@Override
			public void onAtClick(String str, int type) {
				// The clicked text is not used; the original author's id and type always decide
				// whose page opens.
				UserDynamicListActivity.startActivity(mActivity,bean.originalUserId,bean.originalUserType);
			}
		}, 0);

		// attentionButton 0 hides the follow button; changeFollow has already styled it with 1
		// meaning followed.
		follow.setVisibility(bean.attentionButton== 0 ? View.GONE : View.VISIBLE);
		share.setText(String.valueOf(bean.transpondNumber));
		Reply.setText(String.valueOf(bean.commentNumber));
		changeLike(bean.like);
		Fabulous.setText(String.valueOf(bean.likeNumber));
		BrowseAndAddress.setText(String.valueOf("浏览"+bean.browseNumber));
		tvAddress.setText(bean.site);
		/*头像*/
		headportrait.setOnClickListener(v -> {
			// info is the same object as bean here, so this opens the poster's page.
			UserDynamicListActivity.startActivity(mActivity,info.userId,info.userType);
		});
		// The current user's id string is compared with the post owner's id. On a match the menu
		// is invalidated, so onCreateOptionsMenu runs again and adds the delete item.
		if (UserHelper.getUserId().equals(String.valueOf(bean.userId))){
			isDelMenu=true;
			//刷新菜单，显示删除项
			supportInvalidateOptionsMenu();
		}

		// Both fragments get the intent id, and the comment fragment also gets the owner's id. A
		// type extra of 0 shows the forward tab; any other value shows the comment tab.
		int type=getIntent().getIntExtra("type",0);
		mFragmentHelper=new FragmentHelper(mActivity,getSupportFragmentManager(),R.id.flContent);
		mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(ForwardFragment.newInstance(getIntent().getIntExtra("id",0))));
		mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(CommentFragment.newInstance(getIntent().getIntExtra("id",0),this.info.userId)));

		if (type==0){
			mFragmentHelper.show(ForwardFragment.class.getSimpleName());
		}else {
			mFragmentHelper.show(CommentFragment.class.getSimpleName());
			// Selecting tab 1 happens before the listener is attached, so the listener is not
			// triggered here; this is why the fragment is shown explicitly above.
			tabLayoutDs.getTabAt(1).select();
		}
		tabLayoutDs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// For a removed post a tab change only shows a toast and leaves the current
				// fragment in place.
				if (info!=null&&info.flag==2){
					showToast("该圈子已被管理员删除");
					return;
				}
				if (tab.getPosition()==0){
					mFragmentHelper.show(ForwardFragment.class.getSimpleName());
				}else {
					mFragmentHelper.show(CommentFragment.class.getSimpleName());

				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}


	/**
	 * likeStatus 0 shows the default heart; any other value shows the selected one.
	 */
	private void changeLike(int likeStatus){
		Utils.setCompoundDrawables(mActivity, likeStatus == 0 ? R.mipmap.icon_liked_default : R.mipmap.icon_liked_select, Fabulous,
				3);
	}


	/**
	 * collectStatus 0 shows "收藏" with the default icon; any other value shows "已收藏" with the
	 * selected icon.
	 */
	private void changeCollection(int collectStatus){
		Collection.setText(collectStatus == 0 ? "收藏" : "已收藏");
		Utils.setCompoundDrawables(mActivity, collectStatus == 0 ? R.mipmap.icon_collection_default : R.mipmap.icon_collection_select, Collection,
				3);
	}

	/**
	 * followStatus 1 gives "已关注" in opaque dark gray on a gray shape. Any other value gives "关注"
	 * in red on the default shape.
	 */
	void changeFollow(int followStatus){
		follow.setText(followStatus == 1 ? "已关注" : "关注");
		follow.setTextColor(followStatus == 1 ? 0xff383838 : 0xffff5358);
		follow.setBackgroundResource(followStatus == 1 ? R.drawable.bg_shape_circle_gray : R.drawable.bg_shape_circle);
	}

	/**
	 * Opens on the forward tab, type 0.
	 */
	public static void startActivity(AppCompatActivity activity, int id){
		startActivity(activity,id,0);
	}

	/**
	 * Both extras are read back later: "id" in onCreate and setModel, "type" in setModel.
	 */
	public static void startActivity(AppCompatActivity activity, int id,int type){
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putInt("type", type);
		Utils.startIntent(activity, DynamicDetailActivity.class, bundle);
	}

	/**
	 * Taken from the intent, 0 when missing; every request and every posted event uses it.
	 */
	private int dynamicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_detail);
		ButterKnife.bind(this);
		setCenterTitle("详情");
		// Read before initView because queryData builds its request from this id.
		dynamicId = getIntent().getIntExtra("id", 0);
		setEnabledNavigation(true);
		initView();
		JzvdStd.setMediaInterface(new JZMediaIjkplayer());

	}

	private void initView() {
		queryData();
	}

	/**
	 * A non-JSON reply or an unparsable model leaves the screen untouched. A post with flag 2
	 * shows a toast, posts the same event code 5 used for deletion, and finishes. A failed request
	 * swaps the content layout for the empty layout.
	 */
	private void queryData(){
		GetOneDynamicRequest request = new GetOneDynamicRequest(dynamicId);
		HttpUtil.startRetrofitCall(mActivity,
				SysApplication.getApiService().doPost(request.url(), request.getBody()),
				new RxRetrofitCallback<String>() {
					@Override
					public void onSuccess(String result, Object extra) {
						if (JsonUtils.isJson(result)) {
							DynamicList temp=JsonUtils.getModel(result,DynamicList.class);
							if (temp!=null){
								if (temp.flag==2){
									showToast("该圈子已被管理员删除");
									DynamicStatusEvent dynamicStatusEvent=new DynamicStatusEvent(5);
									dynamicStatusEvent.dynmaicId=dynamicId;
									RxBus.getInstance().post(dynamicStatusEvent);
									finish();
								}else {
									setModel(temp);
								}
							}
						}
					}

					@Override
					public void onFailure(int errCode, String message) {
						nocontent.setVisibility(View.VISIBLE);
						havecontent.setVisibility(View.GONE);
					}
				});
	}


	/**
	 * Stays false until setModel finds that the current user owns the post.
	 */
	private boolean isDelMenu=false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the single-item menu and retitles its first item; when false no items are added
		// before calling super.
		if (isDelMenu){
			getMenuInflater().inflate(R.menu.menu_single_text, menu);
			menu.getItem(0).setTitle("删除");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//删除动态
		showDelDynamicDialog();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The confirm button dismisses and then deletes; the cancel button only dismisses.
	 */
	private void showDelDynamicDialog(){
		DialogUtils.showDialog(mActivity)
				.setTitle("温馨提示")
				.setMessage("确认删除此条圈子吗？")
				.setPositiveButton("确定",(dialog, which) -> {
					dialog.dismiss();
					delDynamic();
				})
				.setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
				.create()
				.show();
	}

	private void delDynamic(){
		DelDynamicRequest request = new DelDynamicRequest(""+ dynamicId);
		HttpUtil.startRetrofitCall(mActivity,
				SysApplication.getApiService().doPost(request.url(), request.getBody()),
				new RxRetrofitCallback<String>() {
					// The reply body is not inspected. Any success posts event code 5 for this id
					// and closes the screen.
					@Override
					public void onSuccess(String result, Object extra) {
						DynamicStatusEvent dynamicStatusEvent=new DynamicStatusEvent(5);
						dynamicStatusEvent.dynmaicId=dynamicId;
						RxBus.getInstance().post(dynamicStatusEvent);
						finish();
					}

					@Override
					public void onFailure(int errCode, String message) {
						showToast(message);
					}
				});
	}

	//收藏
	private void dynamicCollect(){
		// The server returns the new collect state in "flag"; it drives both the button and event
		// code 3.
		DynamicCollectRequest request=new DynamicCollectRequest(dynamicId);
		HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),request.getBody()), new RxRetrofitCallback<String>() {
			@Override
			public void onSuccess(String result, Object extra) {
				if (JsonUtils.isJson(result)){
					int collect = JsonUtils.getInt(result, "flag");
					changeCollection(collect);
					DynamicStatusEvent dynamicStatusEvent=new DynamicStatusEvent(3);
					dynamicStatusEvent.collect=collect;
					dynamicStatusEvent.dynmaicId=dynamicId;
					RxBus.getInstance().post(dynamicStatusEvent);
				}
			}

			@Override
			public void onFailure(int errCode, String message) {
				showToast(message);
			}
		});
	}

	//点赞
	private void dynamicLike(){
		// The reply "flag" is the new like state: 0 or 1 applies, and any other value shows the
		// banned-account toast with no change.
		DynamicLikeRequest request=new DynamicLikeRequest().setType(1).setDynamicId(String.valueOf(dynamicId));
		HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),request.getBody()), new RxRetrofitCallback<String>() {
			@Override
			public void onSuccess(String result, Object extra) {
				if (JsonUtils.isJson(result)){
					int like = JsonUtils.getInt(result, "flag");
					if (like==0||like==1){
						changeLike(like);
						// The count is adjusted locally from info, so 12 becomes 13 on a like and
						// 11 on an unlike. The event's likeNumber field is given the returned
						// flag.
						int likeNumber = info.likeNumber;
						if (like==1){
							likeNumber++;
						}else {
							likeNumber--;
						}
						info.likeNumber=likeNumber;
						DynamicStatusEvent dynamicStatusEvent=new DynamicStatusEvent(0);
						dynamicStatusEvent.likeNumber=like;
						dynamicStatusEvent.dynmaicId=dynamicId;
						RxBus.getInstance().post(dynamicStatusEvent);
						Fabulous.setText(String.valueOf(likeNumber));
					}else {
						new ToastUtil(mActivity, R.layout.toast_center,"圈子账号被封禁,不能进行该操作").show();
					}
				}
			}

			@Override
			public void onFailure(int errCode, String message) {
				showToast(message);

			}
		});
	}


	//弹出输入框，type 1为评论，否则为转发
	private void showComment(int type){
		CommentFun.showInputComment(
				mActivity, type == 1 ? "评论" : "转发",
				new CommentFun.CommentDialogListener() {
					@Override
					public void onDismiss() {
					}

					@Override
					public void onShow(int[] location) {
					}

					@Override
					public void onClickPublish(Dialog dialog, EditText et, TextView title) {
						String h = et.getText().toString();
						// Type 1 sends a comment and any other type a forward; the dialog is
						// dismissed after dispatch, even for empty text.
						if (type == 1 ) {
							dynamicComment(h);
						} else {
							dynamicTransmit(h);
						}
						dialog.dismiss();
					}

				});
	}

	//评论
	private void dynamicComment(String data){
		// pid 0 makes this a top-level comment, sent with the current user's type and id.
		DynamicCommentRequest request=new DynamicCommentRequest().setContent(data).setPid(0).setDynamicId(String.valueOf(dynamicId)).setUserType(UserHelper.getUserType()).setUserId(UserHelper.getUserId());
		HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),request.getBody()), new RxRetrofitCallback<String>() {
			@Override
			public void onSuccess(String result, Object extra) {
				if (JsonUtils.isJson(result)){
					int flag = JsonUtils.getInt(result, "flag");
					//1账号被封禁，2包含敏感词，3橙子圈已删除，4评论成功，5评论或回复已被删除
					if (flag==4){
						int number = info.commentNumber;
						number++;
						info.commentNumber=number;
						DynamicStatusEvent event=new DynamicStatusEvent(2);
						event.commentNumber=number;
						event.dynmaicId=dynamicId;
						RxBus.getInstance().post(event);
						Reply.setText(String.valueOf(number));
					}else {
						switch (flag){
							case 1:
								new ToastUtil(mActivity, R.layout.toast_center,"账号被封禁,不能进行该操作").show();
								break;
							case 2:
								new ToastUtil(mActivity, R.layout.toast_center,"评论或回复内容包含敏感词，不能评论或者回复").show();
								break;
							case 3:
								new ToastUtil(mActivity, R.layout.toast_center,"该橙子圈已被删除").show();
								break;
							case 5:
								new ToastUtil(mActivity, R.layout.toast_center,"该评论或回复已被删除").show();
								break;
						}
					}
				}
			}

			@Override
			public void onFailure(int errCode, String message) {
				new ToastUtil(mActivity, R.layout.toast_center,message).show();
			}
		});
	}


	//转发
	private void dynamicTransmit(String data){
		DynamicTransmitRequest request=new DynamicTransmitRequest().setContent(data).setDynamicId(String.valueOf(dynamicId));
		HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),request.getBody()), new RxRetrofitCallback<String>() {
			@Override
			public void onSuccess(String result, Object extra) {
				if (JsonUtils.isJson(result)){
					int flag = JsonUtils.getInt(result, "flag");
					//2转发成功，其他为转发理由包含敏感词
					if (flag==2){
						int number = info.transpondNumber;
						number++;
						info.transpondNumber=number;
						DynamicStatusEvent event=new DynamicStatusEvent(1);
						event.shareNumber=number;
						event.dynmaicId=dynamicId;
						RxBus.getInstance().post(event);
						share.setText(String.valueOf(number));
					}else {
						new ToastUtil(mActivity, R.layout.toast_center,"转发理由包含敏感词，不能转发").show();
					}
				}
			}

			@Override
			public void onFailure(int errCode, String message) {
				new ToastUtil(mActivity, R.layout.toast_center,message).show();
			}
		});
	}

	//关注 、取消
	private void changeFollowStatus(int type){
		// Follows or unfollows the post's author; the type value is mapped from info.userType in
		// onViewClicked.
		AttentionRequest request=new AttentionRequest().setUserId(String.valueOf(info.userId)).setUserType(type);
		HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),request.getBody()), new RxRetrofitCallback<String>() {
			@Override
			public void onSuccess(String result, Object extra) {
				if (JsonUtils.isJson(result)){
					int follow = JsonUtils.getInt(result, "flag");
					changeFollow(follow);
					DynamicStatusEvent event=new DynamicStatusEvent(6);
					// A returned 0 is sent as follow 2 and any other value as follow 1. The
					// author's userId is included so other posts by the same author can update
					// too.
					if (follow==0){
						event.follow=2;
					}else {
						event.follow=1;
					}
					event.userId=info.userId;
					event.dynmaicId=dynamicId;
					RxBus.getInstance().post(event);
				}
			}

			@Override
			public void onFailure(int errCode, String message) {
				showToast(message);
			}
		});
	}

	/**
	 * Like, comment, collect and forward silently do nothing for a removed post with flag 2;
	 * follow has no such check.
	 */
	@OnClick({R.id.Fabulous, R.id.Reply,R.id.follow, R.id.share,R.id.Collection})
	public void onViewClicked(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.Fabulous:
				if (info!=null&&info.flag==2){
					return;
				}
				dynamicLike();
				break;
			case R.id.Reply:
				if (info!=null&&info.flag==2){
					return;
				}
				showComment(1);
				break;
			case R.id.Collection:
				if (info!=null&&info.flag==2){
					return;
				}
				dynamicCollect();
				break;
			case R.id.share:
				if (info!=null&&info.flag==2){
					return;
				}
				showComment(2);
				break;
			case R.id.follow:
				// User types 1 and 2 map to 1, type 3 maps to 2, and anything else stays 0.
				int userType=0;
				if (info.userType==1||info.userType==2){
					userType=1;
				}else if (info.userType==3){
					userType=2;
				}
				changeFollowStatus( userType);
				break;
		}
	}
}
