/*
 * Robolectric tests of booking a time slot on ShareRoomBuyActivity for rooms and teachers.
 * slotsToday reaches the order page the way a user does, through the item details' buy button, and
 * stores the page in screen. slotsAgain and book then work on that field, so slotsToday or a
 * test's own open call must run first. Each booking is checked in the shown totals, in the
 * shareOrders rows of the backend store, and by the booked slot vanishing from a fresh slot query.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.ShareCommonItemDetailsActivity;
import yule.beilian.com.ui.activity.ShareRoomBuyActivity;

public class ShareBookingTest extends ShareTestBase {
    /**
     * Set by slotsToday or by a test's own open call; every helper reads it.
     */
    private ShareRoomBuyActivity screen;

    /** Opens the order page from the item's details, picks today as start and end, and returns today's free slots. */
    private String slotsToday(String shareType) {
        ShareCommonItemDetailsActivity details = open(ShareCommonItemDetailsActivity.class, "roomId", 1, "shareType", shareType);
        details.findViewById(R.id.activity_teacher_buy).performClick();
        // The intent the details screen started is launched as-is, so the order page gets the same
        // extras a real tap would pass.
        screen = launch(ShareRoomBuyActivity.class, shadowOf(details).getNextStartedActivity());
        return slotsAgain();
    }

    private String slotsAgain() {
        AdapterView<?> days = (AdapterView<?>) screen.findViewById(R.id.activity_share_room_buy_time_show);
        AdapterView<?> slots = (AdapterView<?>) screen.findViewById(R.id.activity_share_room_buy_time_content_show);
        // Kept so that a second call waits for a new day list rather than accepting the one from
        // the previous query.
        Object before = days.getAdapter();
        screen.findViewById(R.id.tv_start_time).performClick();
        screen.findViewById(R.id.tv_end_time).performClick();
        waitFor(() -> days.getAdapter() != null && days.getAdapter() != before);
        // Picking today as both start and end gives a one-day list, expected as each row's text
        // followed by a semicolon.
        assertEquals(LocalDate.now() + ";", rows(days, R.id.share_room_time_day));
        days.performItemClick(null, 0, 0);
        return rows(slots, R.id.start_time);
    }

    /** Picks slot i, submits through the popup's confirm button and returns the toast. */
    private String book(int i) {
        AdapterView<?> slots = (AdapterView<?>) screen.findViewById(R.id.activity_share_room_buy_time_content_show);
        // Selects slot i in today's list; for example, 1 picks 14:00 from 09:00;14:00;19:00;.
        slots.performItemClick(null, i, i);
        ShadowToast.reset();
        screen.findViewById(R.id.activity_share_room_buy).performClick();
        // The buy button opens a confirmation popup, and its bottom_canYu_btn submits the order.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bottom_canYu_btn).performClick();
        return toast();
    }

    @Test
    public void roomIsBookedAndItsSlotIsNoLongerFree() {
        ProjectApplication.userId = 1;
        // User 1 sees three free room slots today.
        assertEquals("09:00;14:00;19:00;", slotsToday("shareRoom"));
        assertEquals("提交订单成功，请到我的订单查看", book(1));
        assertEquals("300.0元", text(screen, R.id.activity_share_room_buy_money_num_full));
        assertEquals("总金额:350.0元", text(screen, R.id.activity_share_room_buy_money_all));
        List<JsonObject> orders = backend.store.where("shareOrders", o -> o.get("kind").getAsString().equals("ROOM") && o.get("userId").getAsInt() == 1
                && o.get("itemId").getAsInt() == 1 && o.get("startTime").getAsString().equals("14:00"));
        assertEquals(1, orders.size());
        // Exactly one matching order exists, and its stored price of 350 matches the shown total,
        // not the 300 figure.
        assertEquals(350, orders.get(0).get("price").getAsInt());
        // Querying again shows 14:00 taken.
        assertEquals("09:00;19:00;", slotsAgain());
    }

    @Test
    public void teacherHourIsBooked() {
        ProjectApplication.userId = 2;
        assertEquals("09:00;14:00;", slotsToday("shareTeacher"));
        assertEquals("提交订单成功，请到我的订单查看", book(0));
        assertEquals("总金额:300元", text(screen, R.id.activity_share_room_buy_money_all));
        assertTrue(backend.store.first("shareOrders", o -> o.get("kind").getAsString().equals("TEACHER") && o.get("userId").getAsInt() == 2) != null);
        // Booking slot 0, which is 09:00, leaves only 14:00.
        assertEquals("14:00;", slotsAgain());
    }

    @Test
    public void todayIsTheStartUntilAnotherIsPicked() {
        screen = open(ShareRoomBuyActivity.class, "roomId", 1, "shareType", "shareRoom");
        AdapterView<?> days = (AdapterView<?>) screen.findViewById(R.id.activity_share_room_buy_time_show);
        // Only the end is picked. The start falls back to today, so the day list still holds
        // exactly today.
        screen.findViewById(R.id.tv_end_time).performClick();
        waitFor(() -> days.getAdapter() != null);
        assertEquals(LocalDate.now() + ";", rows(days, R.id.share_room_time_day));
    }

    @Test
    public void noFreeTimeClosesTheLoadingDialog() {
        screen = open(ShareRoomBuyActivity.class, "roomId", 1, "shareType", "shareRoom");
        NumberPicker year = (NumberPicker) ((ViewGroup) screen.findViewById(R.id.DatePicker)).getChildAt(0);
        // The DatePicker's first NumberPicker is taken as the year and moved back one, so the
        // chosen range has no free time.
        year.setValue(year.getValue() - 1);
        screen.findViewById(R.id.tv_end_time).performClick();
        assertEquals("暂无可用时间", toast());
        // The loading dialog opened for the query must be closed after the empty answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submittingWithoutASlotIsRefused() {
        ProjectApplication.userId = 1;
        screen = open(ShareRoomBuyActivity.class, "roomId", 1, "shareType", "shareRoom");
        screen.findViewById(R.id.activity_share_room_buy).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bottom_canYu_btn).performClick();
        assertEquals("又没选中日期", toast());
        // The store still holds the one order it had before, so nothing was submitted.
        assertEquals(1, backend.store.all("shareOrders").size());
    }
}
