/*
 * Robolectric tests of ShareCommentBuyActivity for studios, clothes and artists. buy opens the
 * page from item 1's details screen and waits for the item name. Each test then checks the shown
 * prices and totals and ends in pay, which types a phone number into the popup and waits for the
 * failed-payment toast. One test also checks that the stored order carries the shown total and the
 * phone, and another that the page stays up with no server.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import yule.beilian.com.application.ProjectApplication;

import yule.beilian.com.ui.activity.ShareCommentBuyActivity;
import yule.beilian.com.ui.activity.ShareCommonItemDetailsActivity;

public class ShareBuyTest extends ShareTestBase {

    /** Opens the buy page of item 1 from its details and waits for the item's name. */
    private ShareCommentBuyActivity buy(String shareType, String name) {
        ShareCommonItemDetailsActivity details = open(ShareCommonItemDetailsActivity.class, "roomId", 1, "shareType", shareType);
        details.findViewById(R.id.activity_teacher_buy).performClick();
        ShareCommentBuyActivity screen = launch(ShareCommentBuyActivity.class, shadowOf(details).getNextStartedActivity());
        // A null name skips the wait; the artist test waits on its price label instead.
        if (name != null) {
            waitFor(() -> name.equals(text(screen, R.id.share_goods_name)));
        }
        return screen;
    }

    /** Pays through the popup with a phone; the payment stand-in answers unpaid. */
    private static void pay(ShareCommentBuyActivity screen) {
        screen.findViewById(R.id.buy_btn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.bottom_input_phone)).setText("13800000009");
        popup.findViewById(R.id.bottom_canYu_btn).performClick();
        // The payment ends unpaid, so the wait is for the 支付失败 toast, and it fails after ten
        // seconds if none is shown.
        waitFor(() -> ShadowToast.showedToast("支付失败"));
    }

    @Test
    public void studioDaysPriceAndUnpaidPayment() {
        ShareCommentBuyActivity screen = buy("shareStudio", "光影摄影棚");
        assertEquals("300元", text(screen, R.id.price));
        assertEquals("10元", text(screen, R.id.activity_share_buy_mail_price));
        screen.findViewById(R.id.add).performClick();
        screen.findViewById(R.id.add).performClick();
        screen.findViewById(R.id.jianshao).performClick();
        // Two adds, one subtract and one more add leave a count of 2, so the total is 2 × 300 + 10
        // = 610.
        screen.findViewById(R.id.add).performClick();
        assertEquals("2", text(screen, R.id.activity_share_studio_buy_num));
        assertEquals("610元", text(screen, R.id.bottom_all_money));
        pay(screen);
    }

    @Test
    public void clothesTotalsAndUnpaidPayment() {
        ShareCommentBuyActivity screen = buy("shareClothes", "汉服租赁");
        assertEquals("100元", text(screen, R.id.price));
        assertEquals("300元", text(screen, R.id.activity_share_buy_mail_price));
        // The total here is the 100 price plus the 300 second line, with no count change.
        assertEquals("400元", text(screen, R.id.bottom_all_money));
        pay(screen);
    }

    @Test
    public void artistJobTypePriceAndUnpaidPayment() {
        ShareCommentBuyActivity screen = buy("shareArtist", null);
        waitFor(() -> "劳务费".equals(text(screen, R.id.activity_share_room_buy_money)));
        // Choosing move_name sets the second price line to 400. An add then leaves the total at
        // 400, and notice_name switches the total to 150.
        screen.findViewById(R.id.move_name).performClick();
        assertEquals("400元", text(screen, R.id.activity_share_buy_mail_price));
        screen.findViewById(R.id.add).performClick();
        assertEquals("400元", text(screen, R.id.bottom_all_money));
        screen.findViewById(R.id.notice_name).performClick();
        assertEquals("150元", text(screen, R.id.bottom_all_money));
        pay(screen);
    }

    @Test
    public void studioOrderIsRecordedAtTheShownTotal() {
        ProjectApplication.userId = 1;
        ShareCommentBuyActivity screen = buy("shareStudio", "光影摄影棚");
        assertEquals("10元", text(screen, R.id.bottom_all_money));
        pay(screen);
        // After the failed-payment toast, the test waits for the 已完成 toast before reading the
        // STUDIO order from the store.
        waitFor(() -> ShadowToast.showedToast("已完成"));
        JsonObject order = backend.store.first("shareOrders", o -> o.get("kind").getAsString().equals("STUDIO"));
        // The stored price of 10 equals the shown total, and the telephone is the one typed into
        // the popup.
        assertEquals(10, order.get("price").getAsInt());
        assertEquals("13800000009", order.get("telephone").getAsString());
    }

    @Test
    public void orderPageWithoutTheServerStaysUp() {
        AtomicInteger failed = offline();
        open(ShareCommentBuyActivity.class, "roomId", 1, "shareType", "shareStudio");
        open(ShareCommentBuyActivity.class, "roomId", 1, "shareType", "shareClothes");
        ShareCommentBuyActivity artist = open(ShareCommentBuyActivity.class, "roomId", 1, "shareType", "shareArtist");
        // The three pages send three requests in all, and the wait ends when each has been counted
        // as failed.
        waitFor(() -> failed.get() == 3);
        artist.findViewById(R.id.move_name).performClick();
        // With no data, the artist job pick shows 0元 instead of crashing.
        assertEquals("0元", text(artist, R.id.activity_share_buy_mail_price));
    }
}
