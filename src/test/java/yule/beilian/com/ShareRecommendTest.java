/*
 * Robolectric tests of the student recommend screen. Typing a phone number starts a lookup of that
 * user. The add button puts the found user in the list and bumps the count. The tests cover a
 * found number, an unknown one, a number changed after a find, and leaving before the answer.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import yule.beilian.com.ui.activity.ShareStudentRecommendActivity;

public class ShareRecommendTest extends ShareTestBase {

    @Test
    public void studentFoundByPhoneIsAdded() {
        ShareStudentRecommendActivity screen = open(ShareStudentRecommendActivity.class);
        ((EditText) screen.findViewById(R.id.activity_share_student_input_phone)).setText("13800000002");
        // The lookup answers asynchronously and adding before it finds the user adds nothing, so
        // the tap repeats until the count reads 1.
        waitFor(() -> {
            screen.findViewById(R.id.activity_share_student_add).performClick();
            return "1".equals(text(screen, R.id.activity_share_student_num));
        });
        // Position 0 is the added user, with no header row.
        assertEquals("李明", row((RecyclerView) screen.findViewById(R.id.activity_share_student_recyclerView), 0, R.id.people_name));
    }

    @Test
    public void unknownPhoneFindsNobodyAndAddsNothing() {
        ShareStudentRecommendActivity screen = open(ShareStudentRecommendActivity.class);
        ((EditText) screen.findViewById(R.id.activity_share_student_input_phone)).setText("13900009999");
        // The toast comes from typing alone.
        assertEquals("暂无此用户", toast());
        screen.findViewById(R.id.activity_share_student_add).performClick();
        assertEquals("0", text(screen, R.id.activity_share_student_num));
    }

    @Test
    public void changingTheNumberForgetsTheUserFound() {
        ShareStudentRecommendActivity screen = open(ShareStudentRecommendActivity.class);
        EditText phone = screen.findViewById(R.id.activity_share_student_input_phone);
        ImageView head = screen.findViewById(R.id.activity_share_student_head_img);
        phone.setText("13800000002");
        // The loaded avatar is the sign that the user was found.
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
        // After the partial number, add leaves the count at 0, so the earlier find was dropped.
        phone.setText("1380000");
        screen.findViewById(R.id.activity_share_student_add).performClick();
        assertEquals("0", text(screen, R.id.activity_share_student_num));
        phone.setText("13800000002");
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
        phone.setText("13900009999");
        assertEquals("暂无此用户", toast());
        // The unknown number puts the default head image back.
        assertEquals(R.mipmap.default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingBeforeTheUserIsFoundIsNoCrash() {
        ActivityController<ShareStudentRecommendActivity> screen = Robolectric.buildActivity(ShareStudentRecommendActivity.class).setup();
        ImageView head = screen.get().findViewById(R.id.activity_share_student_head_img);
        ((EditText) screen.get().findViewById(R.id.activity_share_student_input_phone)).setText("13800000002");
        // The screen is finished and destroyed while the lookup is still out; the wait only passes
        // if the late answer is handled without a crash.
        screen.get().finish();
        screen.pause().stop().destroy();
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
    }
}
