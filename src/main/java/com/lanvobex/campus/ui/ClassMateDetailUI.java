/*
 * Shows read-only details of one student from a StudentBean passed as the BEAN extra. initView
 * fills in the name, avatar, number and class, hometown, year, university and college. The back
 * icon, the hidden top edit text and any menu item all simply finish the activity.
 */
package com.lanvobex.campus.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.StudentBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.view.XCRoundImageView;

public class ClassMateDetailUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_edit)
    TextView tvTopEdit;
    @BindView(R.id.iv_icon)
    XCRoundImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number_major)
    TextView tvNumberMajor;
    @BindView(R.id.tv_un)
    TextView tvUn;
    @BindView(R.id.tv_departmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_jiguan)
    TextView tvJiguan;
    private StudentBean bean;
    @Override
    protected void initView() {
        setContentView(R.layout.ui_classmate_detail);
        bind = ButterKnife.bind(this);
        setCenterTitle("详细信息");
        setEnabledNavigation(true);
        tvTopTitle.setText("详细信息");
        // The top edit text is hidden, so its "完成" label matters only if something shows it again;
        // the options menu carries the same label.
        tvTopEdit.setVisibility(View.GONE);
        tvTopEdit.setText("完成");
        // A failed read is only logged, which leaves bean null for the lines below.
        try {
            bean = (StudentBean) getIntent().getExtras().getSerializable("BEAN");
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        tvName.setText(bean.name);
        // isMan chooses between the male and female default avatars.
        if (bean.isMan) {
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_student_nan_default));
        }else {
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_student_nv_default));
        }
        // Example: number "2018001" and major "CS-1" are shown as "2018001-CS-1".
        tvNumberMajor.setText(bean.number+"-"+bean.major);
        tvJiguan.setText(bean.hometown);
        // A year of 0 is shown as an empty field instead of "0".
        tvYear.setText(bean.year==0?"":String.valueOf(bean.year));
        tvUn.setText(bean.university);
        tvDepartmentName.setText(bean.college);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text,menu);
        menu.getItem(0).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item finishes the activity; which item was chosen is not checked.
        finish();//编辑完成
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_retuen, R.id.tv_top_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.tv_top_edit:
                finish();
                break;
        }
    }
}
