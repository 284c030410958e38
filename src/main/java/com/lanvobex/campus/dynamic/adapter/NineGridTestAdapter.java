/*
 * List adapter that renders campus posts, each as a row with the author's avatar, name, time and
 * school, the text or forwarded text, a like icon, the comment list and a nine-grid of images.
 * getView reuses rows through a ViewHolder kept in the view tag, binds the data for one position,
 * and installs like, comment and forward listeners. Each listener posts a JSON request through a
 * new OkHttpUtil, which is stored in a field. Results come back to the shared handler as what
 * codes 308, 321 and 322. The like result finds its target row through the zanView and zanBean
 * fields, which the most recent like click sets. Overlapping like requests therefore all update
 * the last row that was tapped.
 */
package com.lanvobex.campus.dynamic.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.dynamic.bean.DynamicBean;
import com.lanvobex.campus.dynamic.bean.Files;
import com.lanvobex.campus.dynamic.image.SmartImageView;
import com.lanvobex.campus.dynamic.view.NineGridTestLayout;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.CustomTagHandler;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NineGridTestAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Reassigned on every getView call, so it holds the holder of the row bound most recently, not
     * of any particular position.
     */
    ViewHolder viewholder = null;
    private ArrayList<Files> mlist;
    private ArrayList<DynamicBean> list;
    protected LayoutInflater inflater;
    private CustomTagHandler mTagHandler;
    private ListView list_dynamic;
    OkHttpUtil okHttpUtil;
    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;
    /**
     * Rebuilt from scratch for every row bound and passed to CommentFun for rendering.
     */
    ArrayList<CommentBean> allComment;
    private TextView tv_isgive;
    private ArrayList<CommentBean> commentlist;
    private final String numberId;
    /**
     * Shared by all rows. It is set to the height of a freshly inflated row, which is 0 before
     * layout, and later to the real height of the row whose comment or forward button was tapped.
     * The dialog's onShow uses it to scroll.
     */
    int itemHeight;
    private TextView tv_praise_count;
    // 最近一次点赞所在行的图标，点赞结果更新它
    private ImageView zanView;
    // 最近一次点赞所在行的数据
    private DynamicBean zanBean;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the adapter, so UI
     * updates here run on that thread. OkHttpUtil delivers an OkHttpBean in msg.obj, tagged with
     * the what code given at request time.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            OkHttpBean okHttpBean;
            JSONObject jo;
            switch (msg.what) {
                // result of a comment request
                case 321:
                    okHttpBean = (OkHttpBean) msg.obj;
                    // On a transport failure it shows a network-error toast and stops, leaving the
                    // row's state untouched.
                    if (okHttpBean.isHttpFaild()) {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Uses the okHttpUtil field, which the click that issued this request has just
                    // set.
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean.getContext());
                    JSONObject jsonObject = OtherTools.creatJson(contextBeanBind.data);
                    break;
                // result of a transmit request
                case 322:
                    okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                // result of a like request
                case 308:
                    okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean.getContext());
                    jo = OtherTools.creatJson(contextBeanBind.data);
                    // Writes the server's flag back into the bean, so when the row is rebound
                    // later it draws the same icon as set here ("1" gives the selected icon).
                    String isgive = jo.optString("flag");
                    zanBean.isgive = isgive;
                    if ("1".equals(isgive)) {
                        zanView.setImageResource(R.drawable.select_zan);
                    } else {
                        zanView.setImageResource(R.drawable.zan);
                    }
                    break;

            }

        }

        ;
    };

    /**
     * Stores the caller's list reference directly, so getCount and getView read it live; the
     * caller must call notifyDataSetChanged after changing it.
     */
    public NineGridTestAdapter(Context context, ArrayList<DynamicBean> list, ArrayList<CommentBean> commentlist, String numberId, ListView list_dynamic, CustomTagHandler tagHandler) {
        this.list = list;
        this.mContext = context;
        this.numberId = numberId;
        inflater = LayoutInflater.from(mContext);
        this.mTagHandler = tagHandler;
        this.commentlist = commentlist;
        this.list_dynamic = list_dynamic;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A null view means no recycled row exists: a new row is inflated and its holder is stored
        // in the tag. Otherwise the holder of the recycled row is reused.
        if (view == null) {
            //使用自定义的listitem的布局
            viewholder = new ViewHolder();
            view = inflater.inflate(R.layout.item_dynamic_20180402, null);
            //绑定控件
            viewholder.iv_head = (SmartImageView) view.findViewById(R.id.img_head);
            viewholder.up_username = (TextView) view.findViewById(R.id.up_username);
            viewholder.up_datetime = (TextView) view.findViewById(R.id.up_datetime);
            viewholder.up_schoole = (TextView) view.findViewById(R.id.up_schoole);
            viewholder.up_content = (TextView) view.findViewById(R.id.up_content);
            viewholder.layout_nine_grid = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
            viewholder.mContent = (LinearLayout) view.findViewById(R.id.comment_list);
            viewholder.up_dianzan = (RelativeLayout) view.findViewById(R.id.take_zan);
            viewholder.up_talke = (RelativeLayout) view.findViewById(R.id.up_talke);
            viewholder.up_fash = (RelativeLayout) view.findViewById(R.id.up_fash);
            viewholder.img_zan = (ImageView) view.findViewById(R.id.img_zan);
            viewholder.transmitReason = (TextView) view.findViewById(R.id.transmitReason);
            viewholder.zhuanfa = (LinearLayout) view.findViewById(R.id.zhuanfa);
            viewholder.oldUser = (TextView) view.findViewById(R.id.oldUser);
            view.setTag(viewholder);
            // The row has not been laid out yet, so getHeight returns 0 here.
            itemHeight = view.getHeight();
            int[] itemLocation = new int[2];
            view.getLocationOnScreen(itemLocation);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // The holder field is overwritten by the next getView call, so the listeners capture this
        // row's icon and view in final locals instead.
        final ImageView rowZan = viewholder.img_zan;
        final View row = view;
        // Listeners are replaced on every bind, so a recycled row always acts on its current
        // position.
        viewholder.up_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which row the pending 308 result should update.
                zanView = rowZan;
                zanBean = list.get(position);
                okHttpUtil = new OkHttpUtil(mContext);
                JSONObject json = new JSONObject();
                try {
                    json.put("userId", numberId);
                    json.put("id", list.get(position).id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The result arrives at handler with what code 308; the request body holds the
                // user id and the post id.
                okHttpUtil.requestJson("", "http://www.campus-app.example/Campus/user/dynamic/give", json, handler, 308);
            }
        });
        viewholder.up_talke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Measured at tap time, after layout, so the real row height is used for the
                // scroll.
                itemHeight = row.getHeight();
                CommentFun.showInputComment(mContext, "评论", new CommentFun.CommentDialogListener() {
                    @Override
                    public void onClickPublish(Dialog dialog, EditText editComment, TextView textView) {
                        final String commnetText = editComment.getText().toString();
                        // A comment that is empty or only whitespace is rejected with a toast, and
                        // the dialog stays open.
                        if (commnetText.trim().equals("")) {
                            Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        okHttpUtil = new OkHttpUtil(mContext);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("userId", numberId);
                            json.put("dynamicId", list.get(position).id);
                            json.put("pid", "0");
                            json.put("content", commnetText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The result comes back as what code 321; the dialog closes right after
                        // the request is issued, without waiting for the response.
                        okHttpUtil.requestJson("", "http://www.campus-app.example/Campus/user/dynamicComment/comment", json, handler, 321);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onShow(int[] commentLocation) {
                        if (list_dynamic != null) {
                            // Scrolls by the row height plus the vertical coordinate passed to
                            // onShow, animated over 1000 ms. For example, a 300 px row with 200
                            // gives a 500 px scroll.
                            list_dynamic.smoothScrollBy(itemHeight + commentLocation[1], 1000);
                        }
                    }
                });
            }
        });
        viewholder.up_fash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemHeight = row.getHeight();
                CommentFun.showInputComment(mContext, "转发", new CommentFun.CommentDialogListener() {
                    @Override
                    public void onClickPublish(Dialog dialog, EditText editComment, TextView textView) {
                        // Unlike a comment, a forward is sent even when its text is empty; the
                        // result comes back as what code 322.
                        final String commnetText = editComment.getText().toString();
                        okHttpUtil = new OkHttpUtil(mContext);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("dynamicId", list.get(position).id);
                            json.put("userId", numberId);
                            json.put("content", commnetText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        okHttpUtil.requestJson("", "http://www.campus-app.example/Campus/user/dynamic/transmit", json, handler, 322);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onShow(int[] commentLocation) {
                        if (list_dynamic != null) {
                            list_dynamic.smoothScrollBy(itemHeight + commentLocation[1], 1000);
                        }
                    }
                });
            }
        });
        //设置控件显示的内容（数据）
        setTextView(viewholder.up_username, list.get(position).nickname);
        // creatDate is read as epoch milliseconds and formatted in the default time zone as
        // month-day hour:minute, for example "03-05 14:30".
        Date date = new java.util.Date(list.get(position).creatDate);
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM-dd HH:mm");
        setTextView(viewholder.up_datetime, sdf.format(date));
        setTextView(viewholder.up_schoole, list.get(position).schoolName);
        // A dynamicId of "0" marks an original post: its content is shown and the forward block is
        // hidden. Otherwise the main text shows the forward reason, and the block shows the
        // original author and content.
        if ("0".equals(list.get(position).dynamicId)) {
            viewholder.zhuanfa.setVisibility(View.GONE);
            setTextView(viewholder.up_content, list.get(position).content);
        } else {
            viewholder.zhuanfa.setVisibility(View.VISIBLE);
            setTextView(viewholder.up_content, list.get(position).transmitReason);
            setTextView(viewholder.oldUser, list.get(position).oldUsername + ":");
            setTextView(viewholder.transmitReason, list.get(position).content);
        }
        // Only an isgive of exactly "1" draws the selected like icon; any other value, including
        // null, draws the plain one.
        if ("1".equals(list.get(position).isgive)) {
            viewholder.img_zan.setImageResource(R.drawable.select_zan);
        } else {
            viewholder.img_zan.setImageResource(R.drawable.zan);
        }
        // 防止ListView的item里面的控件抢夺焦点，写在View中
        ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        allComment = new ArrayList<CommentBean>();
        // The comment field is a JSON array string; optString and optLong fill missing keys with
        // "" and 0.
        JSONArray jsonArr = OtherTools.creatJsonArr(list.get(position).comment);
        for (int j = 0; j < jsonArr.length(); j++) {
            JSONObject jobj = jsonArr.optJSONObject(j);
            CommentBean comment = new CommentBean(jobj.optString("puname"), jobj.optLong("createdDate"), jobj.optLong("puserId"), jobj.optString("uname"), jobj.optLong("pid"), jobj.optLong("id"), jobj.optLong("userId"), jobj.optString("content"));
            allComment.add(comment);
        }

        CommentFun.parseCommentList(mContext, allComment, viewholder.mContent, viewholder.up_talke, mTagHandler);
        // A null headImgUrl or the literal string "null" falls back to the default avatar; any
        // other value is loaded as a circle image.
        if (list.get(position).headImgUrl == null || "null".equals(list.get(position).headImgUrl)) {
            viewholder.iv_head.setImageResource(R.drawable.personal_student_nan_default);
        } else {
            ImageUtils.displayCircle(mContext, list.get(position).headImgUrl, viewholder.iv_head, null);
        }

        JSONArray filesArr = list.get(position).files;
        // A new list is built for every bind, so each row gets its own image list.
        mlist = new ArrayList<Files>();    //这个集合里面存放图片

        for (int i = 0; i < filesArr.length(); i++) {
            JSONObject jobj = filesArr.optJSONObject(i);
            // Each file object becomes a Files holding its fileUrl and fileType.
            Files files = new Files(jobj.optString("fileUrl"), jobj.optString("fileType"));
            mlist.add(files);
        }


        viewholder.layout_nine_grid.setUrlList(mlist);
        return view;
    }

    /**
     * Maps null to an empty string, so a missing field clears any text left over from a recycled
     * row.
     */
    private void setTextView(TextView tv, String s) {
        if (s == null) {
            s = "";
        }
        tv.setText(s);
    }


    /**
     * Caches the child views of a row so that recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private SmartImageView iv_head;        //头像
        private TextView up_username;        //用户名
        private TextView up_datetime;        //发表时间
        private TextView up_schoole;        //发表学校
        private TextView up_content;        //发表内容
        private NineGridTestLayout layout_nine_grid;    //九宫格图片布局
        private LinearLayout mContent;        //评论列表
        private RelativeLayout up_dianzan;        //点赞
        private RelativeLayout up_fash;        //转发
        private RelativeLayout up_talke;        //评论（对帖子）
        private ImageView img_zan;        //点赞图标
        /**
         * These three views make up the forward block: oldUser shows the original author with a
         * trailing colon, and transmitReason shows the original content.
         */
        private TextView transmitReason;
        private LinearLayout zhuanfa;
        private TextView oldUser;

    }
}
