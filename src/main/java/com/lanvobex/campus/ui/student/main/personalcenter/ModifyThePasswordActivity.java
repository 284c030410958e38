/*
 * Changes the logged-in user's password in two steps on one screen. In step one the user types the
 * old password and taps the "下一步" menu item, which sends a check request. On success the item's
 * title is blanked, and that empty title marks step two. In step two the second field and the
 * confirm button appear, btn_sure validates the new password typed twice, and a modify request is
 * sent. On success the session is ended, stored login data is cleared, other activities are
 * finished and LoginActivity opens. The toolbar back arrow and the back key both read the item's
 * title to step back from step two or to leave.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.student.main.personalcenter.request.CheckOldPasswordRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.ModifyPassRequest;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.NotifyUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RegexUtil;

import org.json.JSONObject;

public class ModifyThePasswordActivity extends BaseActivity {

  @BindView(R.id.tx_passwordone)
  AppCompatTextView txPasswordone;
  @BindView(R.id.passwordone)
  AppCompatEditText passwordone;
  @BindView(R.id.passwordonelinear)
  LinearLayout passwordonelinear;
  @BindView(R.id.passwordtwo)
  AppCompatEditText passwordtwo;
  @BindView(R.id.passwordtwolinear)
  LinearLayout passwordtwolinear;
  @BindView(R.id.btn_sure)
  Button btnSure;
  /**
   * Null until the user first picks a menu item, so before that both back paths just finish. After
   * that its title is the step marker, where empty means step two.
   */
  private MenuItem mitem;
  /**
   * Set only after the server accepts the old password. Stepping back refills passwordone with it,
   * and the modify request sends it along with the new password.
   */
  String oldPassword;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.modifythepasswordactivitylayout);
    ButterKnife.bind(this);
    setCenterTitle("修改密码");
    setEnabledNavigation(true);
    // Same branching as the back key in onKeyDown, so both ways of going back behave alike.
    mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mitem != null) {
          // An empty title means step two. Going back hides the second field and the confirm
          // button, restores the label and the menu title, and refills the old password instead of
          // closing the screen.
          if (TextUtils.isEmpty(mitem.getTitle())) {
            passwordtwolinear.setVisibility(View.GONE);
            txPasswordone.setText("原  密  码");
            btnSure.setVisibility(View.GONE);
            mitem.setTitle("下一步");
            passwordone.setText(oldPassword);
          } else {
            finish();
          }
        } else {
          finish();
        }
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_single_text, menu);
    // onOptionsItemSelected compares the title against this exact string, so the two must stay the
    // same.
    menu.getItem(0).setTitle("下一步");
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Kept so the back handlers can later read and reset this item's title.
    mitem = item;
    // In step two the title is empty, so tapping the item does nothing until going back restores
    // the title.
    if (item.getTitle().equals("下一步")) {
      if (TextUtils.isEmpty(passwordone.getText().toString())) {
        showToast("请输入密码");
      } else {
        GetCheckOldPasswordRequest(passwordone.getText().toString(), item);
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows the step-two views. The two back handlers undo exactly these three changes.
   */
  public void showView() {
    passwordtwolinear.setVisibility(View.VISIBLE);
    txPasswordone.setText("新  密  码");
    btnSure.setVisibility(View.VISIBLE);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (mitem != null) {
        if (TextUtils.isEmpty(mitem.getTitle())) {
          passwordtwolinear.setVisibility(View.GONE);
          txPasswordone.setText("原  密  码");
          btnSure.setVisibility(View.GONE);
          mitem.setTitle("下一步");
          passwordone.setText(oldPassword);
        } else {
          finish();
        }
      } else {
        finish();
      }
      // Returning true consumes the back key, so the default handling does not also finish the
      // activity when the user only steps back.
      return true;
    }
    else
    {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * 校验旧密码
   */
  private void GetCheckOldPasswordRequest(final String oldPasswords, final MenuItem item) {
    CheckOldPasswordRequest request = new CheckOldPasswordRequest(oldPasswords);
    HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()),
        new RxRetrofitCallback<String>() {
          @Override public void onSuccess(String response, Object tag) {
            // Saved before the field is cleared, because passwordone is reused for the new
            // password in step two.
            oldPassword=oldPasswords;
            // Blanking the title is what switches the screen into step two, both for the menu
            // check and for the back handlers.
            item.setTitle("");
            passwordone.setText("");
            passwordtwo.setText("");
            showView();
          }

          @Override public void onFailure(int errCode, String msg) {
            showToast(msg);
            // Clears the field for another try; the title is unchanged, so the screen stays in
            // step one.
            passwordone.setText("");
          }
        });
  }

  /**
   * 更改密码
   */
  private void GetModifyPassRequest(String oldPassword, String whetherPassword, String password) {
    ModifyPassRequest request = new ModifyPassRequest(oldPassword, whetherPassword, password);
    HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()),
        new RxRetrofitCallback<String>() {
          @Override public void onSuccess(String response, Object tag) {
            showToast(response);
            // Tells the server to end the current session before the stored session id is blanked
            // on the next line.
            okHttpUtil.requestJson(sessionId,"https://campus.example/Campus/logout", new JSONObject(), null, 257);
            PreferenceUtil.putString(mActivity, "sessionid", "");
            PreferenceUtil.putString(mActivity, "courselist", "");
            PreferenceUtil.putBoolean(mActivity, "Firstentry", false);
            PreferenceUtil.putBoolean(mActivity, "OrangeIsFull", false);
            NotifyUtil notifyUtil=new NotifyUtil(mActivity,1);
            notifyUtil.clear();
            UserManager.getInstance().getUser().logout();
            // Finishes every tracked activity except this one. This one is finished last, after
            // the login screen has been started.
            for (Activity activity: ActivityControll.activityList){
              if (!(activity instanceof ModifyThePasswordActivity)){
                activity.finish();
              }
            }
            // Stored in the field inherited from the base class, then passed to startActivity
            // below.
            ModifyThePasswordActivity.this.intent =new Intent(mActivity,LoginActivity.class);
            showToast("密码修改成功");
            startActivity(intent);
            mActivity.finish();

          }

          @Override public void onFailure(int errCode, String msg) {
            showToast(msg);
          }
        });
  }


  /**
   * Checks run in order: empty new password, empty confirmation, mismatch, then
   * RegexUtil.isPassword. For example, "abc123" and "abc124" stop at the mismatch toast. A request
   * is sent only when the regex check returns true.
   */
  @OnClick(R.id.btn_sure) public void onClick() {
    if (TextUtils.isEmpty(passwordone.getText().toString())) {
      showToast("请输入新密码");
    }else if (TextUtils.isEmpty(passwordtwo.getText().toString())) {
      showToast("请再次输入密码");
    }else if (!passwordone.getText().toString().equals(passwordtwo.getText().toString())){
      showToast("两次输入内容不一致,请重新输入");
    } else if(RegexUtil.isPassword(mActivity,passwordtwo.getText().toString())){
      // Both new-password arguments get the same text, since the check above has already required
      // the two fields to be equal.
      GetModifyPassRequest(oldPassword,passwordone.getText().toString(),passwordtwo.getText().toString());
    }


  }
}
