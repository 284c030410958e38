/*
 * Shows the outcome of a payment or related action: onCreate reads the title, code and type extras
 * packed by startActivity, then picks the image, result text and button set from them. Unless type
 * is 909 or 111, a PayCount timer runs for five seconds, updating a seconds label each tick and
 * then calling onBackPressed. Both buttons also end in onBackPressed. That method finishes every
 * tracked activity of the listed payment-flow types, this one included. The code and type fields
 * are shared by onCreate, PayCount and onBackPressed, and onDestroy cancels the timer.
 */
package com.lanvobex.campus.ui.common.paycenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.ui.RechargeUI;
import com.lanvobex.campus.ui.common.card.CardPayActivity;
import com.lanvobex.campus.ui.common.card.PayMsgActivity;
import com.lanvobex.campus.ui.student.main.anassociation.ApplyForAdmissionActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.ChangePhoneNumberActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.event.RewardEvent;
import com.lanvobex.campus.ui.student.user.activity.RechargeClassFeeActivity;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.wxapi.WXPayEntryActivity;

public class WeChatPayResultActivity extends BaseAppCompatActivity {

    @BindView(R.id.pay_image)
    ImageView payImage;
    @BindView(R.id.pay_result)
    TextView payResult;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.pay_back)
    Button payBack;
    @BindView(R.id.Tellhim)
    Button Tellhim;

    /**
     * Stays null when the countdown is skipped, which is why onDestroy checks it before
     * cancelling.
     */
    private PayCount payCount;
    /**
     * code chooses the result family and type refines its wording; they default to -1 and 0 when
     * the extras are missing.
     */
    private int code, type;

    /**
     * * 路由跳转
     */
    public static void startActivity(AppCompatActivity activity, String title, int code, int type) {
        // The keys "title", "code" and "type" must match the ones onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("code", code);
        bundle.putInt("type", type);
        Utils.startIntent(activity, WeChatPayResultActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_pay_result);
        ButterKnife.bind(this);
        // Captured by the click lambdas below so each of them calls this activity's onBackPressed.
        final WeChatPayResultActivity activity = this;
        setCenterTitle(getIntent().getStringExtra("title"));
        // A missing code extra yields -1, which matches no case and lands in the failure branch.
        code = getIntent().getIntExtra("code", -1);
        type = getIntent().getIntExtra("type", 0);
        // Code 0 and 111 always get the success image. Code 99 succeeds only with type 909 and
        // code 100 only with type 1001, so code 100 with type 1002 shows the failure image and
        // text.
        if (code == 0) {
            payImage.setImageResource(R.drawable.successimage);
            payResult.setText(type == 0 ? "充值成功" : "支付成功");
        } else if (code == 99) {
            payImage.setImageResource(type == 909 ? R.drawable.successimage : R.drawable.failimage);
            payResult.setText(type == 909 ? "打赏成功" : "打赏失败");
        } else if (code == 100) {
            payImage.setImageResource(type == 1001 ? R.drawable.successimage : R.drawable.failimage);
            payResult.setText(type == 1001 ? "购买成功" : "购买失败");
        } else if (code == 111) {
            payImage.setImageResource(R.drawable.successimage);
            payResult.setText("你已成功更换绑定手机号");
        } else {
            payImage.setImageResource(R.drawable.failimage);
            payResult.setText(type == 0 ? "充值失败" : "支付失败");
        }
        // A second chain on code configures the buttons independently of the result image and text
        // chosen above.
        if (code == 99) {
            // A successful reward shows the Tellhim button, hides the countdown label and restyles
            // payBack as the alternative action.
            if (type == 909) {
                Tellhim.setVisibility(View.VISIBLE);
                payTime.setVisibility(View.GONE);
                payBack.setText("默默打赏");
                payBack.setTextColor(getResources().getColor(R.color.black));
                payBack.setBackgroundResource(R.drawable.bg_shape_oranges);
            } else {
                Tellhim.setVisibility(View.GONE);
                payBack.setText("返回橙子仓库");
            }
        } else if (code == 111) {
            // For code 111 both the countdown label and payBack are hidden, and
            // setEnabledNavigation(true) is called instead.
            payTime.setVisibility(View.GONE);
            payBack.setVisibility(View.GONE);
            setEnabledNavigation(true);
        } else if (code == 100) {
            payBack.setText("返回橙子收购站");
        } else {
            payBack.setText(type == 0 ? "返回钱包" : "返回");
        }
        // 5000 ms in total, ticking every 1000 ms; onFinish then runs onBackPressed.
        if (type != 909 && type != 111) {
            payCount = new PayCount(5000, 1000);
            payCount.start();
        }
        // Routing through onBackPressed makes a tap run the same activity-finishing loop as the
        // countdown does.
        payBack.setOnClickListener(view -> activity.onBackPressed());
        Tellhim.setOnClickListener(view -> {
            // The event is posted before leaving, so subscribers receive RewardEvent(true) while
            // this screen is still in the activity list.
            RxBus.getInstance().post(new RewardEvent(true));
            activity.onBackPressed();
        });
    }

    /**
     * Inner, non-static class, so it can read type and payTime and call the enclosing activity's
     * onBackPressed.
     */
    public class PayCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        PayCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resolves to the enclosing activity's onBackPressed, so an automatic return finishes
            // the same activities as a button tap.
            onBackPressed();
        }

        @Override
        public void onTick(long l) {
            // The label depends only on type. The seconds use integer division, so 3200 ms
            // remaining shows 3.
            if (type == 0) {
                payTime.setText((l / 1000) + "s后跳转回钱包首页");
            } else if (type == 2) {
                payTime.setText((l / 1000) + "s后跳转回社团详情");
            } else if (type == 3) {
                payTime.setText((l / 1000) + "s后跳转回我的班级首页");
            } else if (type == 909 || type == 919) {
                payTime.setText((l / 1000) + "s后跳转回橙子仓库");
            } else if (type == 1001 || type == 1002) {
                payTime.setText((l / 1000) + "s后跳转回橙子收购站");
            } else {
                payTime.setText((l / 1000) + "s回到早起打卡首页");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling onBackPressed on an activity that has already
        // been destroyed.
        if (payCount != null) {
            payCount.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then every activity in
        // ActivityControll.activityList whose type is listed is finished.
        super.onBackPressed();
        // The code 0 list leaves PayMsgActivity alive, while every other code finishes it as well.
        if (code == 0) {
            for (Activity f : ActivityControll.activityList) {
                if ((f instanceof WeChatPayResultActivity) || (f instanceof WXPayEntryActivity) || (f instanceof RechargeUI)
                        || (f instanceof ApplyForAdmissionActivity) || (f instanceof CardPayActivity)
                        || (f instanceof ChangePhoneNumberActivity)
                        || (f instanceof RechargeClassFeeActivity)) {
                    f.finish();
                }
            }
        } else {
            for (Activity f : ActivityControll.activityList) {
                if ((f instanceof WeChatPayResultActivity) || (f instanceof WXPayEntryActivity) || (f instanceof RechargeUI)
                        || (f instanceof CardPayActivity) || (f instanceof PayMsgActivity) || (f instanceof ApplyForAdmissionActivity)
                        || (f instanceof ChangePhoneNumberActivity)
                        || (f instanceof RechargeClassFeeActivity)) {
                    f.finish();
                }
            }
        }

    }
}
