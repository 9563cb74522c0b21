/*
 * Robolectric tests for the course list and the course playback screen, checked against records in
 * the fake backend's store. Each test sets ProjectApplication.userId before launching an activity
 * through launch, so the screen opens as that user. Tests then poll with waitFor until the
 * screen's data has been loaded into its views. Small helpers read texts, adapters, drawable
 * resource ids, the played video file and toasts. Each check of shown state is paired with a query
 * on backend.store, so a count on screen is matched by the stored record.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.CourseLookUserBean;
import yule.beilian.com.ui.activity.HomeCourseListActivity;
import yule.beilian.com.ui.activity.PlayVideoCommonActivity;
import yule.beilian.com.ui.view.HorizontalListView;

public class CourseTest extends ScreenTestBase {

    /**
     * Opens course courseId as userId. The global userId has to be set before launch, because the
     * screen is created inside launch.
     */
    private PlayVideoCommonActivity open(int userId, int courseId) {
        ProjectApplication.userId = userId;
        Intent intent = new Intent().putExtra("videoId", courseId).putExtra("type", "教程详情");
        PlayVideoCommonActivity a = launch(PlayVideoCommonActivity.class, intent);
        // A non-empty title is the sign that the course details have arrived; the other assertions
        // only hold after that.
        waitFor(() -> text(a, R.id.video_play_title).length() > 0);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null while the AdapterView has no adapter yet. Tests use that null both as "not
     * loaded yet" and as "no comments shown" (see the assertNull further down).
     */
    private static ListAdapter list(android.app.Activity a, int id) {
        return (ListAdapter) ((android.widget.AdapterView<?>) a.findViewById(id)).getAdapter();
    }

    /**
     * Waits until the latest toast equals expected, then resets the shadow. Without the reset, a
     * later call expecting the same text would pass at once on the old toast.
     */
    private void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Robolectric's drawable shadow records the resource id the drawable was inflated from, so the
     * image can be compared with R.mipmap ids.
     */
    private static int res(android.app.Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryTabsListTheirCoursesAndOpenTheCourseScreen() {
        HomeCourseListActivity a = launch(HomeCourseListActivity.class, null);
        ViewPager pager = (ViewPager) a.findViewById(R.id.fragment_home_course_viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The pager has three category tabs, and tab 1 is titled 舞蹈.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("舞蹈", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        // The fragment list is indexed like the pager pages. getView is only non-null once
        // setCurrentItem has created that page.
        RecyclerView dance = (RecyclerView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        // The dance category holds exactly one course in the fixtures.
        waitFor(() -> dance.getChildCount() == 1);
        assertEquals("爵士舞零基础", ((TextView) dance.getChildAt(0).findViewById(R.id.course_item_title)).getText());
        pager.setCurrentItem(0);
        RecyclerView rows = (RecyclerView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("美声基础练习", ((TextView) rows.getChildAt(1).findViewById(R.id.course_item_title)).getText());
        // Clicking the second row must start PlayVideoCommonActivity with that course's id, 2,
        // under the "videoId" extra.
        rows.getChildAt(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoCommonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("videoId", 0));
    }

    @Test
    public void courseScreenShowsDetailsLessonsViewersCommentsAndSetsUpTheChosenLesson() {
        PlayVideoCommonActivity a = open(1, 1);
        assertEquals("从呼吸和发声开始，学会唱好一首流行歌。", text(a, R.id.video_play_content));
        assertEquals("12", text(a, R.id.video_play_heart_num));
        assertEquals("31", text(a, R.id.video_play_look_num));
        // User 1 has not liked course 1 yet, so the heart is the black one.
        assertEquals(R.mipmap.black_heart, res(a, R.id.video_play_heart_img));
        // The comment list and the viewer list fill independently, so both adapters are awaited
        // before either is read.
        waitFor(() -> list(a, R.id.video_play_comment_listView) != null && list(a, R.id.activity_red_net_user_list) != null);
        assertEquals("张小雨", ((CourseLookUserBean.MessageBean) list(a, R.id.activity_red_net_user_list).getItem(0)).getUserName());
        assertEquals(2, list(a, R.id.activity_red_net_user_list).getCount());
        assertEquals("老师讲得好", commentText(a, 0));
        HorizontalListView lessons = (HorizontalListView) a.findViewById(R.id.video_play_List_ScrollView);
        assertEquals("第1集", ((TextView) lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.course_details_list_item_num)).getText().toString());
        // The screen starts on the lesson whose file is course-1-2.mp4. Clicking lesson index 0
        // switches the player to course-1-1.mp4.
        assertEquals("course-1-2.mp4", played(a));
        lessons.performItemClick(null, 0, 0);
        assertEquals("course-1-1.mp4", played(a));
    }

    /**
     * Pressing start makes the player hold a VideoView as child 0, whose shadow keeps the URI it
     * was given. The second press comes after the URI has been read. Only the last path segment is
     * returned, so ".../course-1-2.mp4" gives "course-1-2.mp4".
     */
    private static String played(PlayVideoCommonActivity a) {
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) a.findViewById(R.id.videocontroller1);
        player.startButton.performClick();
        String uri = shadowOf((VideoView) player.getChildAt(0)).getVideoURIString();
        player.startButton.performClick();
        return uri.substring(uri.lastIndexOf('/') + 1);
    }

    private static String commentText(PlayVideoCommonActivity a, int position) {
        ListView comments = (ListView) a.findViewById(R.id.video_play_comment_listView);
        // The row is built straight from the adapter with a null convertView, so this does not
        // depend on the ListView having been laid out.
        return ((TextView) comments.getAdapter().getView(position, null, comments).findViewById(R.id.bobole_item_comment_content)).getText().toString();
    }

    @Test
    public void commentIsStoredAndShownAndAnEmptyOneIsNotSent() {
        PlayVideoCommonActivity a = open(1, 1);
        EditText edit = (EditText) a.findViewById(R.id.common_bottom_send_message_edit);
        // A whitespace-only comment is sent first. The count of 2 below (the fixture comment plus
        // "很有帮助") shows that the blank one was not stored.
        edit.setText("   ");
        a.findViewById(R.id.common_bottom_message_send_send_img).performClick();
        edit.setText("很有帮助");
        a.findViewById(R.id.common_bottom_message_send_send_img).performClick();
        toast("评论提交成功");
        assertEquals(2, backend.store.all("courseComments").size());
        waitFor(() -> list(a, R.id.video_play_comment_listView).getCount() == 2);
        // The new comment is shown at position 0, ahead of the older one.
        assertEquals("很有帮助", commentText(a, 0));
        assertEquals(1, backend.store.where("courseComments", c -> c.get("userId").getAsInt() == 1).size());
    }

    @Test
    public void aCommentGoesToTheChosenLessonWhoseCommentsAreShown() {
        PlayVideoCommonActivity a = open(1, 1);
        waitFor(() -> list(a, R.id.video_play_comment_listView) != null);
        ((HorizontalListView) a.findViewById(R.id.video_play_List_ScrollView)).performItemClick(null, 0, 0);
        // Lesson index 0 has no comments yet: the screen shows 暂无评论 and removes the list adapter.
        toast("暂无评论");
        assertNull(list(a, R.id.video_play_comment_listView));
        ((EditText) a.findViewById(R.id.common_bottom_send_message_edit)).setText("第一集很好");
        a.findViewById(R.id.common_bottom_message_send_send_img).performClick();
        toast("评论提交成功");
        // The stored comment carries videoId 1, which is the lesson chosen at index 0, not the
        // lesson shown at start.
        assertEquals(1, backend.store.first("courseComments", c -> c.get("userId").getAsInt() == 1).get("videoId").getAsInt());
        waitFor(() -> list(a, R.id.video_play_comment_listView) != null);
        assertEquals("第一集很好", commentText(a, 0));
        // The chosen lesson is still the one loaded in the player after the comments have
        // reloaded.
        assertEquals("course-1-1.mp4", played(a));
    }

    @Test
    public void likeAndCollectAreRecordedOnceAndRepeatsAreRefused() {
        PlayVideoCommonActivity a = open(1, 1);
        a.findViewById(R.id.video_play_heart_img).performClick();
        toast("点赞成功");
        // The like count goes from 12 to 13, and the heart turns red.
        assertEquals("13", text(a, R.id.video_play_heart_num));
        assertEquals(R.mipmap.red_heart, res(a, R.id.video_play_heart_img));
        a.findViewById(R.id.video_play_heart_img).performClick();
        // A second like is refused with a toast, and the heart is disabled.
        toast("已经点过赞了");
        assertFalse(a.findViewById(R.id.video_play_heart_img).isEnabled());
        a.findViewById(R.id.video_play_collect_img).performClick();
        toast("收藏成功");
        // The collect count shows 6 after collecting.
        assertEquals("6", text(a, R.id.video_play_collect_num));
        a.findViewById(R.id.video_play_collect_img).performClick();
        toast("已经收藏过了");
        // The store holds the same counts as the screen: 13 likes and 6 collects for course 1.
        assertEquals(13, backend.store.byId("courses", 1).get("likeCount").getAsInt());
        assertEquals(6, backend.store.byId("courses", 1).get("enshrineCount").getAsInt());
        // Reopening as the same user shows the red collect icon, so the state comes from the
        // server and not from the old activity.
        PlayVideoCommonActivity again = open(1, 1);
        assertEquals(R.mipmap.red_collect, res(again, R.id.video_play_collect_img));
    }

    @Test
    public void unknownCourseAndCourseWithoutCommentsGiveTheCodesMessages() {
        ProjectApplication.userId = 1;
        // Course 99 has no record, and this intent has no "type" extra; the screen answers with
        // 暂无数据.
        launch(PlayVideoCommonActivity.class, new Intent().putExtra("videoId", 99));
        toast("暂无数据");
        // Course 2 exists but has no comments.
        open(1, 2);
        toast("暂无评论");
    }
}
