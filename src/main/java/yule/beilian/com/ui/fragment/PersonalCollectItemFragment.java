/*
 * Lists the current user's collected items of one kind, chosen by the name argument: "V秀" loads
 * video entries into a two-column staggered grid, and "课程" loads course entries into a vertical
 * list. onCreate reads the name stored by newInstance; onCreateView finds the views and then lets
 * initEvent pick the loader. When the user id is negative, a hint text is shown and the list
 * container hidden, and no request is sent. Each loader sets its own layout manager and fetches
 * page 1 with the user id and collection type. On result 0 it parses the reply with Gson into a
 * new adapter, and on result 1 it shows a toast.
 */
package yule.beilian.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.CourseContentBean;
import yule.beilian.com.bean.VShowContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.VShowPlayVideoActivity;
import yule.beilian.com.ui.adapter.PersonalCollectItemAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.SpacesItemDecoration;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * Des:我的Fragment
 */
public class PersonalCollectItemFragment extends Fragment {
    private static final String ARG_NAME = "name";
    private RecyclerView mRecyclerView;
    private PersonalCollectItemAdapter mPersonalCollectItemAdapter;
    private String name;
    /**
     * Read once from ProjectApplication.userId when the fragment object is created, so a later
     * change to that value is not seen by this instance.
     */
    private long userId = ProjectApplication.userId;
    private List<VShowContentBean.MessageBean> vShowContentBeanList = new ArrayList<>();
    private List<CourseContentBean.MessageBean> courseContentBeanList = new ArrayList<>();
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * These collection type codes are inserted into the request URL after
     * Urls.getPersonalCollectById: 1 for V秀 entries and 3 for courses.
     */
    private static final int BOBOLE = 1;
    private static final int CLASS = 3;
    private RelativeLayout mRelate;
    private TextView tishi;
    private LinearLayoutManager mLayoutManager;
    /**
     * Only page 1 is ever requested, since nothing here changes this value.
     */
    int page = 1;

    public PersonalCollectItemFragment() {

    }

    public static PersonalCollectItemFragment newInstance(String name) {
        PersonalCollectItemFragment mPersonalCollectItemFragment = new PersonalCollectItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAME, name);
        mPersonalCollectItemFragment.setArguments(bundle);
        return mPersonalCollectItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment created without them fails here.
        name = getArguments().getString(ARG_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_collect_item, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        // A null name throws NullPointerException in this switch; any name other than the two
        // cases leaves the views as inflated and sends no request.
        switch (name) {
            case "V秀":
                // A negative id is treated as having no user: the hint text replaces the list
                // container and no request is made.
                if (userId < 0) {
                    tishi.setVisibility(View.VISIBLE);
                    mRelate.setVisibility(View.GONE);
                } else {
                    loadVShowMore(userId,page);
                }
                break;
            case "课程":
                if (userId < 0) {
                    tishi.setVisibility(View.VISIBLE);
                    mRelate.setVisibility(View.GONE);
                } else {
                    loadClassMore(userId,page);
                }
                break;

        }
    }

    private void loadClassMore(long userId, int page ) {
        // The layout manager is chosen inside each loader, so courses get a single vertical column
        // while V秀 entries get a grid.
        mLayoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);

        //加入指定type，和page
        VolleyUtils.getVolleyData(Urls.getPersonalCollectById + CLASS + "&userId=" + userId + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        // getInt throws JSONException when result is missing or not numeric, and
                        // the catch below only prints it; a result other than 0 or 1 is ignored
                        // without notice.
                        int result = jsonObject.getInt("result");
                        //0 ==成功  1 == 失败
                        if (0 == result) {

                            Gson gson = new Gson();
                            CourseContentBean courseContentBean = gson.fromJson(data, CourseContentBean.class);
                            courseContentBeanList = courseContentBean.getMessage();
                            // PersonalType.Course tells the adapter its data are courses, matching
                            // the CourseContentBean list it receives.
                            mPersonalCollectItemAdapter = new PersonalCollectItemAdapter(getContext(), courseContentBeanList, PersonalCollectItemAdapter.PersonalType.Course);
                            mRecyclerView.setAdapter(mPersonalCollectItemAdapter);

                            mPersonalCollectItemAdapter.setOnItemClickListener(new PersonalCollectItemAdapter.PersonalCollectItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                }
                            });
                        } else if (1 == result) {
                            // An empty collection is reported only with a toast, and the list
                            // stays without an adapter.
                            BaseTextUtils.toastContent("暂无教程收藏");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void loadVShowMore(long userId, int page) {
        // 这里的布局管理器为瀑布流型
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        // A spacing of 30 is handed to SpacesItemDecoration. The decoration is added on each call,
        // and this loader runs once per created view.
        SpacesItemDecoration decoration = new SpacesItemDecoration(30);
        mRecyclerView.addItemDecoration(decoration);
        VolleyUtils.getVolleyData(Urls.getPersonalCollectById + BOBOLE + "&userId=" + userId + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        int result = jsonObject.getInt("result");
                        //0 ==成功  1 == 失败
                        if (0 == result) {

                            Gson gson = new Gson();
                            VShowContentBean vShowContentBean = gson.fromJson(data, VShowContentBean.class);
                            // Stored in the field so that the click listener below indexes the
                            // same list the adapter displays.
                            vShowContentBeanList = vShowContentBean.getMessage();
                            mPersonalCollectItemAdapter = new PersonalCollectItemAdapter(getContext(), vShowContentBeanList, PersonalCollectItemAdapter.PersonalType.VShow);
                            mRecyclerView.setAdapter(mPersonalCollectItemAdapter);

                            mPersonalCollectItemAdapter.setOnItemClickListener(new PersonalCollectItemAdapter.PersonalCollectItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    Intent intent = new Intent(getActivity(), VShowPlayVideoActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The tapped entry's id goes to VShowPlayVideoActivity under
                                    // the key "videoId".
                                    bundle.putInt("videoId", vShowContentBeanList.get(postion).getId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else if (1 == result) {
                            BaseTextUtils.toastContent("暂无V秀收藏");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private void initView(View view) {
        // mRelate is the container hidden, and tishi the hint shown, when the user id is negative;
        // both must be found before initEvent runs.
        mRelate = (RelativeLayout) view.findViewById(R.id.recycler_view);
        tishi = (TextView) view.findViewById(R.id.follow_tishi);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
    }


}
