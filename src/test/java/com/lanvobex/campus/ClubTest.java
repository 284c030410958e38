/*
 * Exercises the club screens end to end as student s1001, checking both the texts and toasts on
 * screen and the records in d.server's store afterwards. Helpers log in, open a named club from
 * the home screen's club entry, find a member row or the wallet balance in the store, and count
 * the items in the album tab's list. Every test logs in itself, through login() or openClub(). The
 * numbers a test asserts, such as balances, photo counts and record ids, follow from the store's
 * starting data plus that test's own steps.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanvobex.campus.ui.student.main.anassociation.activity.fragment.AlbumFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import campus.server.Store;

/** Clubs: list, detail tabs with album upload, joining (paid by wallet; Alipay and refusals are in WalletTest), logo, account book, withdrawal, invoices. */
public class ClubTest extends AppTest {

    private void login() throws Exception {
        // Waits until StudentMainActivity is showing before returning, so the following steps act
        // on the main screen rather than the login screen.
        d.login("s1001", "123456").waitFor("StudentMainActivity");
    }

    private void openClub(String name) throws Exception {
        login();
        d.steps("click tv_home_association; click text:" + name);
        // Fails at once if the click did not reach the detail screen, so a misspelt or missing
        // club name shows up here and not in a later assertion.
        assertEquals("ClubDetailsActivity", d.screen());
    }

    private Map<String, Object> member(int club, int user) {
        // Scans only the membership rows of the given club and compares user ids through
        // Store.same.
        for (Map<String, Object> m : d.server.store().where("communityMembers", "communityId", club)) {
            if (Store.same(m.get("userId"), user)) return m;
        }
        // Null means the user has no row in that club; a caller that reads a field from the result
        // will then throw a NullPointerException.
        return null;
    }

    private String wallet() {
        // Reads the money field of user 1's wallet as text, so callers compare it against a
        // two-decimal string such as "170.00".
        return Store.text(d.server.store().first("wallets", "userId", 1).get("money"));
    }

    private int albumSize() {
        // Searches the current activity's fragments for the album tab and returns its list
        // adapter's item count.
        for (Fragment f : ((FragmentActivity) d.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumFragment) return ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        }
        // Reached when the album tab has not been created yet, so this helper is only usable after
        // that tab was clicked.
        throw new IllegalStateException("no album tab");
    }

    @Test
    public void clubListSearchDetailTabsAndAlbumUpload() throws Exception {
        login();
        d.steps("click tv_home_association");
        // With no search term, all four clubs appear in the list.
        assertTrue(d.texts().containsAll(Arrays.asList("摄影协会", "篮球社", "围棋社", "书法协会")));
        ((TextView) d.find("editSearch")).setText("体育");
        ((TextView) d.find("editSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is fired through the keyboard's search action; the texts are read only after
        // d.settle() returns.
        d.settle();
        assertTrue(d.texts().contains("篮球社"));
        // The check needs both a match and a non-match, otherwise a search that was ignored would
        // still pass.
        assertFalse(d.texts().contains("摄影协会"));
        ((TextView) d.find("editSearch")).setText("");
        ((TextView) d.find("editSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing the term and searching again restores the full list, which the click on the
        // photography club below needs.
        d.settle();
        d.steps("click text:摄影协会");
        List<String> t = d.texts();
        // The student already belongs to the photography club, so the joined label, all four tabs
        // including the account book, and the description are shown.
        assertTrue(t.containsAll(Arrays.asList("已加入", "简介", "成员", "相册", "账本", "用镜头记录校园生活，定期组织外拍和摄影讲座。")));
        d.steps("click text:成员");
        assertTrue(d.texts().containsAll(Arrays.asList("张晓明", "社长", "王子豪", "成员")));
        d.steps("click text:相册");
        // The album starts with two photos; one upload through the floating menu's single-pick
        // option must raise both community 1's stored photo list and the count on screen to three.
        assertEquals(2, albumSize());
        tapMenu("clubdesuspendbutton");
        d.steps("click text:单选; pick " + picture());
        assertEquals("上传成功", d.toast());
        assertEquals(3, ((List<?>) d.server.store().byId("communities", 1).get("photos")).size());
        assertEquals(3, albumSize());
    }

    @Test
    public void joiningPaysTheFeeFromTheWallet() throws Exception {
        openClub("书法协会");
        // The student has not joined this club, so the apply label is shown instead of the joined
        // one.
        assertTrue(d.texts().contains("申请加入"));
        d.steps("click newstatus");
        // The application screen shows the club, the student's name, number and phone, and the fee
        // of 30.00.
        assertTrue(d.texts().containsAll(Arrays.asList("书法协会", "张晓明", "s1001", "13800000001", "30.00元")));
        d.steps("click btnApply; click text:钱包; click btnConfirm");
        // Choosing the wallet leads to the card password screen before any result screen.
        assertEquals("CardPayActivity", d.screen());
        d.steps("type codeandPassword 123456");
        assertEquals("WeChatPayResultActivity", d.screen());
        assertTrue(d.texts().contains("支付成功"));
        d.steps("click text:返回");
        assertEquals("ClubDetailsActivity", d.screen());
        assertTrue(d.texts().contains("已加入"));
        // The store now holds a member row for user 1 in club 4 with the ordinary member identity.
        assertEquals("成员", member(4, 1).get("identity"));
        // The fee was taken from the wallet: 170.00 + 30.00 means a starting balance of 200.00.
        assertEquals("170.00", wallet());
    }

    @Test
    public void fullOrNotYetOpenClubsOfferNoJoiningAndNonAdminsKeepTheLogo() throws Exception {
        openClub("篮球社");
        List<String> t = d.texts();
        // This club is full and keeps its description private, and a non-member gets no account
        // book tab.
        assertTrue(t.containsAll(Arrays.asList("成员已满", "社团简介暂未公开")));
        assertFalse(t.contains("账本"));
        d.steps("click newstatus");
        // Clicking the status button stays on the detail screen, because a full club offers no
        // application.
        assertEquals("ClubDetailsActivity", d.screen());
        d.steps("click communitylogo; click Selectapicture");
        // A non-admin can open the logo screen, but picking a picture is refused with a toast.
        assertEquals("修改社团图片只有管理员有权限", d.toast());
        // Two presses of back return to the club list, where the Go club shows the not-yet-started
        // status.
        d.steps("back; back; click text:围棋社");
        assertTrue(d.texts().contains("活动未开始"));
    }

    @Test
    public void adminChangesTheLogo() throws Exception {
        openClub("摄影协会");
        d.steps("click communitylogo");
        assertEquals("CommunityLogoActivity", d.screen());
        // The student administers the photography club, so the picked picture is uploaded and
        // saved as the new logo.
        d.steps("click Selectapicture; pick " + picture());
        assertEquals("修改成功", d.toast());
        String logo = (String) d.server.store().byId("communities", 1).get("communitylogo");
        // The assertion message is the stored logo itself, so a failure prints the value found;
        // the path must sit under /Campus/file/ and no longer be the default head.png.
        assertTrue(logo, logo.contains("/Campus/file/") && !logo.endsWith("head.png"));
    }

    @Test
    public void accountBookAndWithdrawal() throws Exception {
        openClub("摄影协会");
        d.steps("click text:账本");
        // The two totals differ by the single listed activity expense: 320.00 − 50.00 = 270.00.
        // That expense is still waiting for its invoices.
        assertTrue(d.texts().containsAll(Arrays.asList("320.00元", "270.00元", "活动支出-摄影外拍活动", "-50.00元", "等待提交发票", "校团委活动经费")));
        d.steps("click putforward");
        assertEquals("PutForwardActivity", d.screen());
        assertTrue(d.texts().contains("摄影外拍活动"));
        d.steps("click btn_Submission");
        // An empty amount is refused before anything else is checked.
        assertEquals("请输入费用", d.toast());
        d.steps("type extractAmount 300; type withdrawremak 购买器材; click btn_Submission");
        // 300 exceeds the 270.00 available, so the withdrawal is refused.
        assertEquals("社团金额不足，无法提现", d.toast());
        d.steps("type extractAmount 100; click btn_Submission");
        // 100 fits the balance, so the request is accepted and the screen returns to the club
        // details.
        assertEquals("提现申请已提交", d.toast());
        assertEquals("ClubDetailsActivity", d.screen());
        Map<String, Object> w = d.server.store().first("communityMoneyRecords", "withdrawremak", "购买器材");
        // The stored amount is written with two decimals, and the record links to activity id 4.
        assertEquals("100.00", w.get("trademoney"));
        assertTrue(Store.same(4, w.get("communityactivityid")));
    }

    @Test
    public void invoicesOfAWithdrawalAreHandedInOnce() throws Exception {
        openClub("摄影协会");
        d.steps("click text:账本; click text:活动支出-摄影外拍活动");
        assertEquals("DetailsOfExpenditureActivity", d.screen());
        // The expense detail shows its title, the 50.00 amount and its remark.
        assertTrue(d.texts().containsAll(Arrays.asList("活动支出-摄影外拍活动", "50.00元", "租借器材")));
        d.steps("click btnCommit");
        // The invoice amount is validated first.
        assertEquals("请输入发票金额", d.toast());
        d.steps("type editInvoiceMoney 48.5; click btnCommit");
        // With an amount given, a missing invoice picture is refused next.
        assertEquals("发票不能为空", d.toast());
        d.steps("click ivPic; pick " + picture() + "; click btnCommit");
        assertEquals("发票已提交", d.toast());
        Map<String, Object> r = d.server.store().byId("communityMoneyRecords", 3);
        // Record 3 is the 50.00 expense; after submission its status is "1", the amount 48.5 is
        // stored as "48.50", and one image is attached.
        assertEquals("1", r.get("withdrawstatus"));
        assertEquals("48.50", r.get("invoicemoney"));
        assertEquals(1, ((List<?>) r.get("invoiceimgs")).size());
        d.steps("click text:活动支出-摄影外拍活动");
        // Reopening the expense hides the commit button, so the invoices can be handed in only
        // once.
        assertFalse(d.find("btnCommit").isShown());
    }
}
