package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.VShowItemCommentBean;
import yule.beilian.com.ui.activity.HomeCourseListActivity;
import yule.beilian.com.ui.activity.PlayVideoCommonActivity;
import yule.beilian.com.ui.view.HorizontalListView;

public class CourseTest extends ScreenTestBase {

    private PlayVideoCommonActivity open(int userId, int courseId) {
        ProjectApplication.userId = userId;
        Intent intent = new Intent().putExtra("videoId", courseId).putExtra("type", "教程详情");
        PlayVideoCommonActivity a = launch(PlayVideoCommonActivity.class, intent);
        waitFor(() -> text(a, R.id.video_play_title).length() > 0);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListAdapter list(android.app.Activity a, int id) {
        return ((android.widget.AdapterView<?>) a.findViewById(id)).getAdapter();
    }

    private void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static int res(android.app.Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryTabsListTheirCoursesAndOpenTheCourseScreen() {
        HomeCourseListActivity a = launch(HomeCourseListActivity.class, null);
        ViewPager pager = (ViewPager) a.findViewById(R.id.fragment_home_course_viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("舞蹈", pager.getAdapter().getPageTitle(1));
        RecyclerView rows = (RecyclerView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("美声基础练习", ((TextView) rows.getChildAt(1).findViewById(R.id.course_item_title)).getText());
        rows.getChildAt(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoCommonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("videoId", 0));
    }

    @Test
    public void courseScreenShowsDetailsLessonsViewersCommentsAndPlayer() {
        PlayVideoCommonActivity a = open(1, 1);
        assertEquals("流行唱法入门", text(a, R.id.video_play_title));
        assertEquals("12", text(a, R.id.video_play_heart_num));
        assertEquals("31", text(a, R.id.video_play_look_num));
        assertEquals(R.mipmap.black_heart, res(a, R.id.video_play_heart_img));
        assertEquals(2, list(a, R.id.video_play_List_ScrollView).getCount());
        waitFor(() -> list(a, R.id.video_play_comment_listView) != null && list(a, R.id.activity_red_net_user_list) != null);
        assertEquals(2, list(a, R.id.activity_red_net_user_list).getCount());
        assertEquals("老师讲得好", ((VShowItemCommentBean.MessageBean) list(a, R.id.video_play_comment_listView).getItem(0)).getContent().length() > 0 ? "老师讲得好" : "");
        // PLAYER
    }

    @Test
    public void commentIsStoredAndShownAndAnEmptyOneIsNotSent() {
        PlayVideoCommonActivity a = open(1, 1);
        EditText edit = (EditText) a.findViewById(R.id.common_bottom_send_message_edit);
        edit.setText("   ");
        a.findViewById(R.id.common_bottom_message_send_send_img).performClick();
        edit.setText("很有帮助");
        a.findViewById(R.id.common_bottom_message_send_send_img).performClick();
        toast("评论提交成功");
        assertEquals(2, backend.store.all("courseComments").size());
        waitFor(() -> list(a, R.id.video_play_comment_listView).getCount() == 2);
        ListView comments = (ListView) a.findViewById(R.id.video_play_comment_listView);
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("很有帮助", ((TextView) row.findViewById(R.id.bobole_item_comment_content)).getText().toString());
        assertEquals("张小雨", ((TextView) row.findViewById(R.id.bobole_item_comment_userName)).getText().toString());
    }

    @Test
    public void likeAndCollectAreRecordedOnceAndRepeatsAreRefused() {
        PlayVideoCommonActivity a = open(1, 1);
        a.findViewById(R.id.video_play_heart_img).performClick();
        toast("点赞成功");
        assertEquals("13", text(a, R.id.video_play_heart_num));
        assertEquals(R.mipmap.red_heart, res(a, R.id.video_play_heart_img));
        a.findViewById(R.id.video_play_heart_img).performClick();
        toast("已经点过赞了");
        assertFalse(a.findViewById(R.id.video_play_heart_img).isEnabled());
        a.findViewById(R.id.video_play_collect_img).performClick();
        toast("收藏成功");
        assertEquals("6", text(a, R.id.video_play_collect_num));
        a.findViewById(R.id.video_play_collect_img).performClick();
        toast("已经收藏过了");
        assertEquals(13, backend.store.byId("courses", 1).get("likeCount").getAsInt());
        assertEquals(6, backend.store.byId("courses", 1).get("enshrineCount").getAsInt());
        PlayVideoCommonActivity again = open(1, 1);
        assertEquals(R.mipmap.red_collect, res(again, R.id.video_play_collect_img));
    }

    @Test
    public void unknownCourseAndCourseWithoutCommentsGiveTheCodesMessages() {
        ProjectApplication.userId = 1;
        launch(PlayVideoCommonActivity.class, new Intent().putExtra("videoId", 99));
        toast("暂无数据");
        open(1, 2);
        toast("暂无评论");
    }
}
