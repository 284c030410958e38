/*
 * Offers a fixed list of four year-group classes, with no request, and lets the user tick any of
 * them as recipients. initView builds the models and the adapter. Each tap toggles one model and
 * rebuilds the menu, whose title counts the ticked classes. The menu action posts the ticked class
 * ids and names on RxBus as a ChooseMemberEvent and closes the screen.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassActivity extends BaseAppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SimpleRecyclerAdapter<ClassName> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_choose_be_onduty_member);
    /**
     * Array order fixes the ids handed out in initView, so the third entry gets id 3.
     */
    private String[] strClass = {"大一班级", "大二班级", "大三班级", "大四班级"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_class);
        ButterKnife.bind(this);
        setCenterTitle("选择接收人");
        setEnabledNavigation(true);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        int num = 0;
        for (ClassName name : listAdapter.getDataList()) {
            if (name.isCheck) num++;
        }
        // With none ticked the title is plain: 0 ticked shows 完成, and 2 ticked shows 完成(2).
        if (num > 0) {
            menu.getItem(0).setTitle("完成" + "(" + num + ")");
        } else {
            menu.getItem(0).setTitle("完成");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // names and ids are parallel lists in display order; an empty selection still posts an
        // event with empty lists.
        for (ClassName name : listAdapter.getDataList()) {
            if (name.isCheck) {
                names.add(name.name);
                ids.add(String.valueOf(name.id));
            }
        }
        RxBus.getInstance().post(new ChooseMemberEvent(ids, names, null));
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // class ids start at 1
        List<ClassName> list = new ArrayList<>();
        for (int i = 0; i < strClass.length; i++) {
            list.add(new ClassName(false, strClass[i], i + 1));
        }
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_line_color), 1));
        // The data is set before the adapter is attached, so the first layout shows all four
        // classes unticked.
        listAdapter.setDataList(list)
                .setOnBindViewListener((position, info, icv) -> {
                    ViewHolder holder = new ViewHolder(icv);
                    holder.setModel(info);
                    icv.setOnClickListener(v -> {
                        // A tap redraws that row and rebuilds the menu so its count follows.
                        info.isCheck = !info.isCheck;
                        listAdapter.notifyItemChanged(position);
                        supportInvalidateOptionsMenu();
                    });
                });
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Row model; row taps change isCheck, which is the only field changed after construction.
     */
    private class ClassName {
        public boolean isCheck;
        public String name;
        public int id;

        public ClassName(boolean isCheck, String name, int id) {
            this.isCheck = isCheck;
            this.name = name;
            this.id = id;
        }
    }

    static class ViewHolder {
        @BindView(R.id.ivCheck)
        AppCompatImageView ivCheck;
        @BindView(R.id.tvMemberName)
        AppCompatTextView tvMemberName;
        @BindView(R.id.tvNum)
        AppCompatTextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(ClassName model) {
            ivCheck.setImageResource(model.isCheck ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            tvMemberName.setText(model.name);
            // Classes carry no number, so the count view is hidden.
            tvNum.setVisibility(View.GONE);
        }

    }
}
