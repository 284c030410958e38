/*
 * Connects LoginActivity's layout to its fields and click handler. The constructor looks up ten
 * views by id and fails at once if any is missing or of the wrong type. Five of them get debounced
 * click listeners that all call the same onViewClicked. Those five views are also kept in this
 * binding's fields so unbind can still detach their listeners after it has cleared the activity's
 * fields. unbind may run only once; a second call throws.
 */
package com.lanvobex.campus.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.School;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.student.StudentMainActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.ForgetThePasswordActivity;
import com.lanvobex.campus.ui.teacher.TeacherMainActivity;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RegexUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.StatusBarDarkMode;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.LineClearEditText;
import com.lanvobex.campus.view.LoginPopupWindow;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds LoginActivity's views and clicks, as ButterKnife's processor would. */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone, which the guard in
     * unbind checks.
     */
    private LoginActivity target;
    /**
     * This and the next four fields keep the clickable views apart from the activity's fields,
     * because unbind nulls those fields first and still needs these views to remove their
     * listeners.
     */
    private View viewbtn_login;
    private View viewtv_forget;
    private View viewtv_school;
    private View viewview_school;
    private View viewrl_school;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        View view;
        // Throws IllegalStateException naming the field when the id is absent or the view has a
        // different type, so a layout change shows up when the activity binds rather than as a
        // later null pointer.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", LineClearEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", LineClearEditText.class);
        target.ckRemember = Utils.findRequiredViewAsType(source, R.id.ck_remember, "field 'ckRemember'", CheckBox.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        // Found untyped first and cast separately, because the same view object is also needed to
        // attach the listener and to store for unbind.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewbtn_login = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before the current
        // one has been handled, so a quick double tap on login calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; its id is what lets one shared handler tell the five
                // clickable views apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
        target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
        viewtv_forget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
        target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
        viewtv_school = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View, so the cast check accepts any view type at this id.
        view = Utils.findRequiredView(source, R.id.view_school, "field 'viewSchool' and method 'onViewClicked'");
        target.viewSchool = Utils.castView(view, R.id.view_school, "field 'viewSchool'", View.class);
        viewview_school = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onViewClicked'");
        target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
        viewrl_school = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Fails fast on a second call instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references lets the view tree be freed once the binding is
        // released.
        target.etUsername = null;
        target.etPwd = null;
        target.btnLogin = null;
        target.ckRemember = null;
        target.scrollView = null;
        target.ll_root = null;
        target.tvSchool = null;
        target.rlSchool = null;
        target.viewSchool = null;
        target.tvForget = null;
        // Each listener captures target, so removing the listeners keeps the views from holding on
        // to the activity after unbind.
        viewbtn_login.setOnClickListener(null);
        viewbtn_login = null;
        viewtv_forget.setOnClickListener(null);
        viewtv_forget = null;
        viewtv_school.setOnClickListener(null);
        viewtv_school = null;
        viewview_school.setOnClickListener(null);
        viewview_school = null;
        viewrl_school.setOnClickListener(null);
        viewrl_school = null;
    }
}
