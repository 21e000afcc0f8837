/*
 * Covers the paid side of the account screens, ChargeActivity, BillsActivity and FeedBackActivity,
 * plus PayHelper, each against a fresh AppServer. openCharge waits until the product list has
 * loaded before a test touches the page. Dialogs are reached through ShadowDialog.getLatestDialog
 * and driven with tap(), which flushes the main looper after each click. Most checks read the
 * server's recorded requests, users, bills and feedback. The last test points AppConfig.server at
 * a second server that refuses or half-answers requests, and checks that each screen reports
 * failure.
 */
package com.mg.aidhzj.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.cloud.pay.PayHelper;
import com.mg.aidhzj.dialog.PayDialog;
import com.mg.aidhzj.dialog.ShowVipXieyiDialog;
import com.mg.aidhzj.dialog.UseCouponDialog;
import com.mg.aidhzj.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * The Robolectric application, used as the context for logins and PayHelper.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() {
        server = LocalServer.start();
    }

    private ChargeActivity openCharge() {
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        GridView grid = charge.findViewById(R.id.m_vip_gv);
        // The product list arrives asynchronously, so the grid is ready only once its adapter is
        // set and holds the three plans.
        LocalServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        return charge;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        // The looper is flushed so any dialog or intent the click causes is in place before the
        // next assertion.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog latest() {
        // The most recently created dialog, whether or not it is still showing, which is why one
        // test also checks isShowing.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void chargeListsProductsAndAsksGuestsToLogIn() {
        ChargeActivity charge = openCharge();
        assertEquals("会员中心", text(charge, R.id.m_title_tv));
        GridView grid = charge.findViewById(R.id.m_vip_gv);
        // sorted by price, highest first; the first plan is selected
        assertEquals("年度会员", ((com.mg.aidhzj.manager.bean.ChargeInfo) grid.getAdapter().getItem(0)).getTitle());
        assertEquals("确认协议并开通：￥199", text(charge, R.id.m_pay_tv));
        // Choosing another plan rewrites the pay button's price at once, with no looper flush
        // needed.
        grid.performItemClick(null, 2, 2);
        assertEquals("确认协议并开通：￥29.9", text(charge, R.id.m_pay_tv));
        // "点击查看" in the tips shows the VIP benefits
        TextView tips = charge.mTipTv;
        android.text.Spanned spanned = (android.text.Spanned) tips.getText();
        spanned.getSpans(60, 64, android.text.style.ClickableSpan.class)[0].onClick(tips);
        assertTrue(latest() instanceof com.mg.aidhzj.dialog.EquityDialog);
        assertTrue(latest().isShowing());
        // the member agreement opens as a web page
        tap(charge.findViewById(R.id.m_xieyi_tv));
        assertEquals("会员协议", shadowOf(charge).getNextStartedActivity().getStringExtra("title"));
        // a guest is sent to log in first
        tap(charge.findViewById(R.id.pay_ll));
        // A guest who taps pay gets the common dialog asking them to log in, and its right button
        // opens LoginActivity.
        assertEquals("您尚未登录，请先登录!", ((TextView) latest().findViewById(R.id.dialog_common_content)).getText().toString());
        tap(latest().findViewById(R.id.dialog_common_tv_rigth));
        assertEquals(LoginActivity.class.getName(), shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
        // leaving: no coupon for a guest
        charge.onBackPressed();
        assertTrue(charge.isFinishing());
    }

    @Test
    public void payingNeedsAgreementThenChooserAndStaysUnpaid() {
        String id = LocalServer.login(app, "13800138000");
        ChargeActivity charge = openCharge();
        ((GridView) charge.findViewById(R.id.m_vip_gv)).performItemClick(null, 1, 1);
        // Pay first shows the agreement dialog; confirming it opens PayDialog, and picking Alipay
        // asks for one more confirmation.
        tap(charge.findViewById(R.id.pay_ll));
        assertTrue(latest() instanceof ShowVipXieyiDialog);
        tap(latest().findViewById(R.id.m_sure_tv));
        assertTrue(latest() instanceof PayDialog);
        tap(latest().findViewById(R.id.m_alipay_ll));
        assertTrue(((TextView) latest().findViewById(R.id.dialog_common_content)).getText().toString().startsWith("即将使用支付宝支付"));
        tap(latest().findViewById(R.id.dialog_common_tv_rigth));
        // The payment never completes in the test, so the page reports it unfinished, and the
        // order stays unpaid with no VIP granted.
        LocalServer.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // server.last returns the most recent request recorded under that code, here the order
        // creation.
        AppServer.Req order = server.last("1144");
        assertEquals("69.9", order.param.getString("fee"));
        assertEquals("vip_quarter", order.param.getString("productName"));
        assertFalse(server.users.get(id).orders.get(0).getBooleanValue("paid"));
        assertFalse(server.users.get(id).vip);
        assertFalse(VipManager.getInstance().isVip());
    }

    @Test
    public void leavingOffersTheCouponOnce() {
        LocalServer.login(app, "13800138001");
        ChargeActivity charge = openCharge();
        // The coupon loads after the page opens, so back is pressed only once charge.coupon is
        // set.
        LocalServer.await(() -> charge.coupon != null);
        // With a coupon held, the first back press shows UseCouponDialog and does not finish the
        // page.
        charge.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(charge.isFinishing());
        assertTrue(latest() instanceof UseCouponDialog);
        assertEquals("10", ((TextView) latest().findViewById(R.id.m_price_tv)).getText().toString());
        // Discounted price: ￥199 for the first plan minus the ￥10 coupon gives 189.
        assertEquals("189", ((TextView) latest().findViewById(R.id.m_discount_price_tv)).getText().toString());
        // The "ShowCoupou" flag records that the offer was shown.
        assertEquals(Boolean.TRUE, SPUtils.get("ShowCoupou", false));
        tap(latest().findViewById(R.id.m_close_iv));
        // the kept coupon now shows on the page and lowers the first plan's price
        assertEquals(View.VISIBLE, charge.findViewById(R.id.m_get_coupon_ll).getVisibility());
        // Closing the dialog keeps the coupon; the pay text now reads 189.0, a computed number
        // rather than the plan's listed price.
        assertEquals("确认协议并开通：￥189.0", text(charge, R.id.m_pay_tv));
        // With the flag already set, the second back press finishes without offering the coupon
        // again.
        charge.onBackPressed();
        assertTrue(charge.isFinishing());
    }

    @Test
    public void billsListAndInvoiceApplicationReachesServer() {
        String id = LocalServer.login(app, "13800138002");
        // The bill is seeded straight into the server's user record, so the page has something to
        // list.
        server.users.get(id).bills.add(AppServer.json("type", "13", "bill_id", "b1", "tradeno", "T100", "fee", "69.9", "header_type", "2", "email", "a@b.cn", "phone", "13800138002"));
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        ListView list = bills.findViewById(R.id.m_bill_lv);
        // Bills load asynchronously; the list is read only once its single row is there.
        LocalServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("消费记录", text(bills, R.id.m_title_tv));
        // getView with a null convertView builds a fresh row so its price text can be read.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("￥69.9", ((TextView) row.findViewById(R.id.m_price_tv)).getText().toString());
        list.performItemClick(row, 0, 0);
        Dialog invoice = latest();
        // The invoice dialog prefills the phone field from the bill.
        assertEquals("13800138002", ((EditText) invoice.findViewById(R.id.person_num_et)).getText().toString());
        tap(invoice.findViewById(R.id.apply_for));
        // With no header title, the application is refused locally and nothing is sent.
        assertEquals("请填写完整的信息!", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.person_name_et)).setText("张三");
        tap(invoice.findViewById(R.id.apply_for));
        // A successful application finishes BillsActivity; the request is then checked field by
        // field.
        LocalServer.await(bills::isFinishing);
        AppServer.Req apply = server.last("1177");
        assertEquals("b1", apply.param.getString("bill_id"));
        assertEquals("2", apply.param.getString("header_type"));
        assertEquals("张三", apply.param.getString("header_title"));
        // The request carries invoice_type 1, and the server marks the bill's state "1".
        assertEquals(1, apply.param.getIntValue("invoice_type"));
        assertEquals("1", server.users.get(id).bills.get(0).getString("state"));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackReachesServer() {
        String id = LocalServer.login(app, "13800138003");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("举报", text(feedback, R.id.m_title_tv));
        // An empty report is refused locally.
        tap(feedback.findViewById(R.id.m_submit_tv));
        assertEquals("请输入举报内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.m_content_et)).setText("有违规内容");
        ((EditText) feedback.findViewById(R.id.m_contact_et)).setText("13800138003");
        tap(feedback.findViewById(R.id.m_submit_tv));
        LocalServer.await(feedback::isFinishing);
        assertEquals("有违规内容", server.users.get(id).feedback.get(0).getString("advice"));
        // The report is stored with the type "违法违规", which the test never entered.
        assertEquals("违法违规", server.users.get(id).feedback.get(0).getString("type"));
        // A successful submit only finishes the page and starts no other activity.
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void refusedOrIncompleteRepliesEndInFailure() throws Exception {
        String id = LocalServer.login(app, "13800138004");
        // The bill list is loaded from the normal server before the switch, so the invoice dialog
        // can still be opened afterwards.
        server.users.get(id).bills.add(AppServer.json("type", "13", "bill_id", "b2", "tradeno", "T200", "fee", "29.9", "header_type", "2", "header_title", "李四", "email", "c@d.cn", "phone", "13800138004"));
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        ListView list = bills.findViewById(R.id.m_bill_lv);
        LocalServer.await(() -> list.getAdapter().getCount() == 1);
        // a server that refuses the product list and answers "0" without the fields that go with it
        AppServer partial = new AppServer(0);
        // The product list request is refused with a non-zero status.
        partial.on("1041", r -> AppServer.json("status", "100001", "descinfo", "服务繁忙"));
        // Status "0" with none of the fields that normally accompany success, for the charge file,
        // order and invoice codes.
        for (String code : new String[]{"1039", "1112", "1177"}) partial.on(code, r -> AppServer.json("status", "0"));
        // Requests made from here on go to the partial server.
        AppConfig.server = partial.url();
        try {
            // no product list and no charge file: the page shows no plans
            ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
            GridView grid = charge.findViewById(R.id.m_vip_gv);
            LocalServer.await(() -> grid.getAdapter() != null);
            // With neither a product list nor a charge file, the grid gets an adapter but no
            // plans.
            assertEquals(0, grid.getAdapter().getCount());
            // Calling PayHelper directly puts the yearly order through the partial server; the
            // incomplete reply ends in the network-error toast.
            PayHelper.getInstance(app).startPayment("vip_year", "1", 199, 199, 1, charge);
            LocalServer.await(() -> "网络错误，请检查网络".equals(ShadowToast.getTextOfLatestToast()));

            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            tap(latest().findViewById(R.id.apply_for));
            // The half-answered invoice reply counts as a failed application.
            LocalServer.await(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));

            FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            ((EditText) feedback.findViewById(R.id.m_content_et)).setText("有违规内容");
            tap(feedback.findViewById(R.id.m_submit_tv));
            // The feedback failure is shown as "提交失败：" plus the network message, and the page
            // stays open for another try.
            LocalServer.await(() -> "提交失败：网络错误，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(feedback.isFinishing());
        } finally {
            // Stops the partial server even when an assertion fails.
            partial.stop();
        }
    }
}
