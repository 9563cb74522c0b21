/*
 * Exercises the wallet screens as user 1: the wealth page's balances and gift pages, buying gifts
 * from a popup, buying coins and recharging cash through Alipay, and the WeChat recharge button.
 * Results are read back from the backend store. Without a shadow the tests expect Alipay payments
 * to fail. The paid tests swap in PaidPayTask as a Robolectric shadow, which needs com.alipay.sdk
 * instrumented so the shadow can replace pay.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.BuyCoinActivity;
import yule.beilian.com.ui.activity.ChongzhiActivity;
import yule.beilian.com.ui.activity.PersonalMoneyActivity;
import yule.beilian.com.ui.view.NoScrollGridView;

public class WalletTest extends ScreenTestBase {

    /** An Alipay answer of a completed payment, for the paid branches only. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            // orderInfo and showLoading are ignored, so every pay call gets this same answer.
            return "resultStatus={9000};memo={};result={paid}";
        }
    }

    @Before
    public void logIn() {
        ProjectApplication.userId = 1;
    }

    /**
     * Waits for any toast and returns it. A caller that expects a second toast must reset
     * ShadowToast first, as weChatRechargeReportsNoWeChatApp does.
     */
    static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject user() {
        return backend.store.byId("users", 1);
    }

    private PersonalMoneyActivity wealth() {
        PersonalMoneyActivity money = launch(PersonalMoneyActivity.class, null);
        ViewPager pager = (ViewPager) money.findViewById(R.id.viewpager);
        // The page is ready once the pager has its first page and the rmb balance text is
        // non-empty.
        waitFor(() -> pager.getChildCount() > 0 && ((TextView) money.findViewById(R.id.rmb_num)).length() > 0);
        return money;
    }

    /** Taps gift i of the first page and buys num of it in the popup. */
    private void buyGift(PersonalMoneyActivity money, int i, String num) {
        // Only the pager's first child is used, so i must stay below that page's 8 gifts.
        GridView page = (GridView) ((ViewPager) money.findViewById(R.id.viewpager)).getChildAt(0);
        page.getAdapter().getView(i, null, page).performClick();
        // The popup is taken as the latest PopupWindow the application showed, so it must have
        // opened during the click above.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.gift_num_details)).setText(num);
        popup.findViewById(R.id.gift_buy).performClick();
    }

    @Test
    public void myWealthShowsBalancesAndGiftPages() {
        PersonalMoneyActivity money = wealth();
        assertEquals("120", ((TextView) money.findViewById(R.id.activity_personal_money_gold_number)).getText().toString());
        assertEquals("0元", ((TextView) money.findViewById(R.id.rmb_num)).getText().toString());
        assertEquals("9个", ((TextView) money.findViewById(R.id.activity_personal_money_num)).getText().toString());
        ViewPager pager = (ViewPager) money.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        GridView page = (GridView) pager.getChildAt(0);
        assertEquals(8, page.getAdapter().getCount());
        TextView name = page.getAdapter().getView(0, null, page).findViewById(R.id.grid_fragment_home_item_gift_name);
        assertEquals("鲜花", name.getText().toString());
    }

    @Test
    public void buyingAGiftWithEnoughCoinsLowersTheBalance() {
        buyGift(wealth(), 3, "4");
        // Four of gift 3 at 5 coins each cost 20, leaving 120 − 20 = 100 coins, and parcel 2's
        // count ends at 6.
        assertEquals("购买成功,消耗金币20", toast());
        assertEquals(100, user().get("coin").getAsInt());
        assertEquals(6, backend.store.byId("giftParcels", 2).get("num").getAsInt());
    }

    @Test
    public void buyingAGiftWithTooFewCoinsIsRefused() {
        // Eleven of gift 7 cost more than the 120 coins, so the balance stays and no parcel record
        // is added (4 in all).
        buyGift(wealth(), 7, "11");
        assertEquals("购买失败", toast());
        assertEquals(120, user().get("coin").getAsInt());
        assertEquals(4, backend.store.all("giftParcels").size());
    }

    private BuyCoinActivity buyCoins(int position) {
        PersonalMoneyActivity money = wealth();
        money.findViewById(R.id.activity_personal_money_recharge_btn).performClick();
        // The intent the wallet started is passed to launch BuyCoinActivity, continuing the flow
        // the recharge button began.
        BuyCoinActivity buy = launch(BuyCoinActivity.class, waitForStart(money));
        NoScrollGridView grid = (NoScrollGridView) buy.findViewById(R.id.no_Scorll_Gridview);
        // A null view is enough for the grid's item listener here; the position picks the coin
        // package.
        grid.performItemClick(null, position, position);
        return buy;
    }

    @Test
    public void buyingCoinsUnpaidChangesNothing() {
        BuyCoinActivity buy = buyCoins(0);
        assertEquals("支付失败", toast());
        assertEquals(120, user().get("coin").getAsInt());
        // the dialog is nearly as wide as the screen, so each package's coins and price stand on one line
        assertTrue(buy.getWindow().getDecorView().getWidth() > 0.9 * buy.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void buyingCoinsPaidAddsCoinsAndSpendsCash() {
        // Cash is set to 30 first. Package 2 must raise coins from 120 to 200 and lower cash to
        // 22, and the cash wait covers an update that lands after the activity finishes.
        user().addProperty("cash", 30);
        BuyCoinActivity buy = buyCoins(2);
        waitFor(buy::isFinishing);
        assertEquals(200, user().get("coin").getAsInt());
        waitFor(() -> user().get("cash").getAsInt() == 22);
    }

    private ChongzhiActivity recharge(String amount) {
        PersonalMoneyActivity money = wealth();
        money.findViewById(R.id.chongZhi_money).performClick();
        Intent start = waitForStart(money);
        // The wallet must pass a vipRmb extra of 0; the −1 fallback would show that it is missing.
        assertEquals(0, start.getIntExtra("vipRmb", -1));
        ChongzhiActivity charge = launch(ChongzhiActivity.class, start);
        ((EditText) charge.findViewById(R.id.chongzhi_money)).setText(amount);
        charge.findViewById(R.id.btn_alibaba_charge).performClick();
        return charge;
    }

    @Test
    public void rechargeUnpaidSaysSoAndCreditsNothing() {
        recharge("50");
        assertEquals("支付失败", toast());
        // A failed payment must not even create the cash property.
        assertEquals(false, user().has("cash"));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void rechargePaidCreditsTheCash() {
        recharge("50");
        // The typed 50 is credited to cash, which user 1 did not have before.
        waitFor(() -> "已充值50元".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, user().get("cash").getAsInt());
    }

    @Test
    public void weChatRechargeReportsNoWeChatApp() {
        Activity charge = recharge("5");
        // The first toast, from the Alipay attempt, is consumed and cleared so that only the
        // WeChat one is read next.
        toast();
        ShadowToast.reset();
        charge.findViewById(R.id.btn_wechat_charge).performClick();
        assertEquals("您还没有安装微信", toast());
    }
}
