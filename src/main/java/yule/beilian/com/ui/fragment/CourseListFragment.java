/*
 * Shows the courses of one category in a vertical list and opens the video page for a course that
 * is tapped. newInstance stores the category id in the arguments, onCreate reads it back, and
 * onCreateView binds the RecyclerView and then requests the first page. When the answer arrives it
 * is parsed with Gson and a new adapter is installed. The click listener reads from the same list
 * field as the adapter, so a tapped position maps to the course on screen.
 */
package yule.beilian.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.CourseContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.PlayVideoCommonActivity;
import yule.beilian.com.ui.adapter.CourseContentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

public class CourseListFragment extends Fragment {
    /**
     * Bundle key that newInstance and onCreate share for the category id.
     */
    private static final String ARG_NAME = "name";

    private RecyclerView mRecyclerView;//课程内容列表

    private CourseContentAdapter courseContentAdapter;//课程适配器
    private List<CourseContentBean.MessageBean> courseContentList = new ArrayList<>();
    private int categoryId;

    /**
     * Passed to loadMore only once, from initEvent, so the first page is the one fetched.
     */
    int page = 1;//默认

    /**
     * The category id travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment; a constructor argument would not survive that.
     */
    public static CourseListFragment newInstance(int index) {
        CourseListFragment f = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NAME, index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled by newInstance, so the fragment must be created through it
        // for this read to find a Bundle.
        categoryId = getArguments().getInt(ARG_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);

        // initView has to run before the request is sent, because the callback uses mRecyclerView.
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        loadMore(page);
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);

    }

    //获取规定目录下的条目
    private void loadMore(int page) {
        // The id and page are appended to the base URL, so with categoryId 3 and page 1 the request is
        // getCourseListByCategoryId + "3&page=1".
        VolleyUtils.getVolleyData(Urls.getCourseListByCategoryId + categoryId + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    //解析Json填充列表显示
                    Gson gson = new Gson();
                    CourseContentBean courseContentBean = gson.fromJson(data, CourseContentBean.class);
                    // The field is replaced, not appended to, so it always holds only the latest
                    // response.
                    courseContentList = courseContentBean.getMessage();

                    // The layout manager and adapter are set only after data arrives, so until
                    // then the RecyclerView draws nothing.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseContentAdapter = new CourseContentAdapter(getContext(), courseContentList);
                    mRecyclerView.setAdapter(courseContentAdapter);

                    courseContentAdapter.setOnItemClickListener(new CourseContentAdapter.CourseContentItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            //进入播放详情页面
                            CourseContentBean.MessageBean courceBean = courseContentList.get(postion);
                            Intent intent = new Intent(getContext(), PlayVideoCommonActivity.class);
                            Bundle bundle = new Bundle();
                            // The course id is passed under the key "videoId", and the type label
                            // goes in as a second extra.
                            bundle.putInt("videoId", courceBean.getCourseId());
                            System.out.println("资源id" + courseContentList.get(postion).getCourseId());
                            bundle.putString("type", "教程详情");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

    }
}
