/*
 * Robolectric tests of the review screen for seeded room order 1. A submit stores a comment in the
 * backend store, and a second submit on the same order is refused.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.ui.activity.CommonShareCommentActivity;

public class ShareReviewTest extends ShareTestBase {

    /** Reviews the seeded room order 1 with the given stars and text, and returns the toast. */
    private CommonShareCommentActivity review(float stars, String text) {
        // Type and id are `Integer`s, so both go in as int extras.
        CommonShareCommentActivity screen = open(CommonShareCommentActivity.class, "type", 1, "id", 1);
        ((RatingBar) screen.findViewById(R.id.ratingbar2)).setRating(stars);
        ((EditText) screen.findViewById(R.id.comm_share_comment)).setText(text);
        // Reset just before submitting, so `toast()` reads this submit's toast.
        ShadowToast.reset();
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void reviewKeepsStarsAndTextOnce() {
        CommonShareCommentActivity screen = review(4, "钢琴音准很好");
        assertEquals("评价成功，请到我的详情查看", toast());
        assertTrue(screen.isFinishing());
        assertEquals(4f, ((RatingBar) screen.findViewById(R.id.indicator_ratingbar)).getRating(), 0);
        JsonObject comment = backend.store.first("shareComments", c -> c.has("orderId") && c.get("orderId").getAsInt() == 1);
        assertEquals("钢琴音准很好", comment.get("content").getAsString());
        assertEquals(4, comment.get("starCount").getAsInt());
        // The stored `itemId` is 2, not the order's id.
        assertEquals(2, comment.get("itemId").getAsInt());
        review(2, "再评一次");
        assertEquals("已评价，不可重复", toast());
    }

    @Test
    public void emptyCommentIsRefused() {
        review(3, "");
        // An empty comment gets the same toast as a repeat.
        assertEquals("已评价，不可重复", toast());
        // Still six comments, and the order stays uncommented.
        assertEquals(6, backend.store.all("shareComments").size());
        assertFalse(backend.store.byId("shareOrders", 1).get("commented").getAsBoolean());
    }
}
