package yule.beilian.com;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;

import yule.beilian.com.ui.activity.ShareStudentRecommendActivity;

public class ShareRecommendTest extends ShareTestBase {

    @Test
    public void studentFoundByPhoneIsAdded() {
        ShareStudentRecommendActivity screen = open(ShareStudentRecommendActivity.class);
        ((EditText) screen.findViewById(R.id.activity_share_student_input_phone)).setText("13800000002");
        waitFor(() -> {
            screen.findViewById(R.id.activity_share_student_add).performClick();
            return "1".equals(text(screen, R.id.activity_share_student_num));
        });
        assertEquals("李明", row((RecyclerView) screen.findViewById(R.id.activity_share_student_recyclerView), 0, R.id.people_name));
    }

    @Test
    public void unknownPhoneFindsNobodyAndAddsNothing() {
        ShareStudentRecommendActivity screen = open(ShareStudentRecommendActivity.class);
        ((EditText) screen.findViewById(R.id.activity_share_student_input_phone)).setText("13900009999");
        assertEquals("暂无此用户", toast());
        screen.findViewById(R.id.activity_share_student_add).performClick();
        assertEquals("0", text(screen, R.id.activity_share_student_num));
    }
}
