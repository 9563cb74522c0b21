/*
 * Shows a paged feed of posts under a three-way type selector, with a horizontal strip of two
 * shortcuts to ranking screens and a search field that opens a search screen. The selected type,
 * kept in type, decides which URL loadMore calls and whether the user id is sent. page holds the
 * current page: picking a type resets it to 1, pull-up raises it and pull-down lowers it. Each
 * loadMore call shows a progress dialog and fetches one page. On result 0 it replaces the list and
 * adapter with that page alone. The type drop-down is built only after the first layout pass of
 * its anchor view.
 */
package yule.beilian.com.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.FindContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.FindHotSearchActivity;
import yule.beilian.com.ui.activity.FindSearchActivity;
import yule.beilian.com.ui.adapter.FindContentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.ClearEditText;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.PPCPopMenu;
import yule.beilian.com.wutils.wq.WQLogUtils;

public class FindFragment extends Fragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private LinearLayout mType;//下拉列表
    private HorizontalListView mFindHorizontalListView;    //横向列表
    private ClearEditText mFindClearEditText;
    /**
     * Both arrays are read together by index in initEvent, so they must keep the same length and
     * order: entry 0 is the strip item that opens 热门榜 and entry 1 the one that opens 热搜榜.
     */
    private int[] mFindTitles = {R.mipmap.fragment_find_hot_door_txt_icon, R.mipmap.fragment_find_hot_search_txt_icon};
    private int[] mFindImgs = {R.mipmap.fragment_find_hot_door, R.mipmap.fragment_find_hot_search};

    private PPCPopMenu mPPCPopMenu;
    private RelativeLayout mTitleTypeContent;//标题栏
    private TextView mFragmentFindTitleTypeName;//列表类别名称
    /**
     * Width of mType, recorded once in the layout listener.
     */
    int mTypeWidth;    //控件宽度
    private List<FindContentBean.MessageBean> mFindContentBeanList = new ArrayList<>();
    private RecyclerView mRecyclerView;    //发表的内容布局
    private FindContentAdapter mFindContentAdapter;
    private LinearLayoutManager mLayoutManager;
    private SwipeToLoadLayout swipeToLoadLayout;
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    private ProgressDialog mDialog;
    /**
     * Copied from ProjectApplication when the fragment is constructed, so a later change to
     * ProjectApplication.userId is not seen here.
     */
    private long userId = ProjectApplication.userId;

    /**
     * Shared by the selector, onLoadMore and onRefresh. loadMore's own page parameter shadows this
     * field, which is why its callback writes FindFragment.this.page.
     */
    int page = 1;//默认为1，第一页

    /**
     * Must equal one of the three menu labels, because onLoadMore and onRefresh switch on it; any
     * other value makes them send no request.
     */
    private String type = "全部";//默认类型全部

    public FindFragment() {
        WQLogUtils.d("FindFragment NEW");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);

        // initView runs first so that initEvent can attach listeners to the views it found and
        // loadMore can use mRecyclerView.
        initView(view);
        initEvent();

        return view;
    }

    private void initView(View view) {
        mFindHorizontalListView = (HorizontalListView) view.findViewById(R.id.fragment_find_HorizontalListView);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mType = (LinearLayout) view.findViewById(R.id.fragment_find_type);

        mFindClearEditText = (ClearEditText) view.findViewById(R.id.filter_edit);
        mTitleTypeContent = (RelativeLayout) view.findViewById(R.id.find_title);
        mFragmentFindTitleTypeName = (TextView) view.findViewById(R.id.fragment_find_title_type_name);
        //布局完成后再获取控件宽度并创建下拉菜单
        ViewTreeObserver observer = mType.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the width is read and the
                // popup built once, not on every relayout.
                mType.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mTypeWidth = mType.getWidth();
                mPPCPopMenu = new PPCPopMenu(getActivity(), 200, 100);
                mPPCPopMenu.addItems(new String[]{"全部", "热门", "关注"});
                mPPCPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The label shown and the value stored in type are the same string, and
                        // the switch below compares against it.
                        mFragmentFindTitleTypeName.setText(mPPCPopMenu.getItem(position) + "");
                        type = mPPCPopMenu.getItem(position) + "";
                        // "全部" sends 0 as the user id while the other two send userId; all three
                        // reset page to 1 so that a new type starts from its first page.
                        switch (type) {
                            case "热门":
                                page = 1;
                                loadMore(page, Urls.getFindHotAll, userId);
                                break;
                            case "全部":    //网络请求
                                page = 1;
                                loadMore(page, Urls.getFindAll, 0);
                                break;
                            case "关注":
                                page = 1;
                                loadMore(page, Urls.getFollowFindAll, userId);
                                break;
                        }

                        mPPCPopMenu.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only mType is routed to onClick; the search field gets its own listener below.
        mType.setOnClickListener(this);
        //初始化适配器数据
        List<Map<String, Object>> list = new ArrayList<>();
        // Each map pairs two drawable resource ids, and SimpleAdapter binds them by the keys "img"
        // and "title" to the two view ids in the same order.
        for (int i = 0; i < mFindTitles.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", mFindImgs[i]);
            map.put("title", mFindTitles[i]);
            list.add(map);
        }

        //设置适配器
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), list, R.layout.fragment_find_horizontal_item_pic,
                new String[]{"img", "title"},
                new int[]{R.id.fragment_find_HorizontalListView_img1,
                        R.id.fragment_find_HorizontalListView_txt_img1});
        mFindHorizontalListView.setAdapter(simpleAdapter);
        //点击进入热门榜或热搜榜
        mFindHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                Bundle bundle = new Bundle();
                // Both positions open the same activity and differ only in the "hot" extra; any
                // other position falls through and does nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), FindHotSearchActivity.class);
                        bundle.putString("hot", "热门榜");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), FindHotSearchActivity.class);
                        bundle.putString("hot", "热搜榜");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                }
            }
        });

        //    请求网络数据
        loadMore(page, Urls.getFindAll, 0);

        mFindClearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FindSearchActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * The request URL is url, then the user id, then "&page=" and the page: getFindAll with userId
     * 0 and page 2 gives getFindAll + "0&page=2". A new ProgressDialog is created on each call,
     * and each branch that handles a non-null answer dismisses it.
     */
    private void loadMore(int page, String url, long userId) {
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();

        VolleyUtils.getVolleyData(url + userId + "&page=" + page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    //判断result值
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // "result" picks the branch: 0 shows the page, 1 means the page is past
                        // the end, and anything else gets the server-busy toast. A missing key
                        // throws JSONException, which leads to the same toast.
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            mDialog.dismiss();
                            //解析Json
                            Gson gson = new Gson();
                            FindContentBean mFindContentBean = gson.fromJson(data, FindContentBean.class);
                            // The adapter and layout manager are rebuilt on each success, so the
                            // list shows only this page and not the ones before it.
                            mFindContentBeanList = mFindContentBean.getMessage();
                            mFindContentAdapter = new FindContentAdapter(mFindContentBeanList, getContext());
                            mLayoutManager = new LinearLayoutManager(getContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.setAdapter(mFindContentAdapter);
                        } else if (result == 1) {
                            //没有更多内容, 回到最后一页
                            mDialog.dismiss();
                            // Undoes the increment made by onLoadMore: if onLoadMore moved page
                            // from 2 to 3 and the answer is 1, page goes back to 2. It never drops
                            // below 1 here.
                            if (FindFragment.this.page > 1) FindFragment.this.page--;
                            BaseTextUtils.toastContent("暂无更多内容");
                        } else {
                            mDialog.dismiss();
                            Toast.makeText(getActivity(), "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        mDialog.dismiss();
                        Toast.makeText(getActivity(), "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_find_type:
                //下拉列表
                mPPCPopMenu.showAsDropDown(mType);
                break;
        }

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The work runs after a 1000 ms delay. The loading indicator is cleared at the end of run,
        // just after the request is sent and not when its answer arrives.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("看看阿卡开始" + type);
                switch (type) {
                    case "热门"://热门
                        // The page is advanced before the request; a result of 1 (no more)
                        // steps it back.
                        page++;
                        loadMore(page, Urls.getFindHotAll, userId);
                        break;
                    case "全部"://全部

                        // For "全部" the next page is requested with user id 0, as in the selector.
                        page++;
                        loadMore(page, Urls.getFindAll, 0);
                        break;
                    case "关注"://关注

                        page++;
                        loadMore(page, Urls.getFollowFindAll, userId);
                        break;
                }
                //停止加载更多
                swipeToLoadLayout.setLoadingMore(false);
            }
        }, 1000);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                // In each case page 1 is reloaded as it is, and a higher page is lowered by one
                // before it is loaded.
                switch (type) {
                    case "热门"://热门

                        // Refresh steps back one page while page is above 1. From page 3 it
                        // requests page 2, and page 1 is reloaded.
                        if (page > 1) {
                            page--;
                            loadMore(page, Urls.getFindHotAll, userId);
                        } else if (page == 1) {
                            loadMore(page, Urls.getFindHotAll, userId);
                        }

                        break;
                    case "全部"://全部
                        // Same step back as above, but the "全部" feed always sends user id 0.
                        if (page > 1) {
                            page--;
                            loadMore(page, Urls.getFindAll, 0);
                        } else if (page == 1) {
                            loadMore(page, Urls.getFindAll, 0);
                        }

                        break;
                    case "关注"://关注
                        // The followed feed uses userId, like the hot feed.
                        if (page > 1) {
                            page--;
                            loadMore(page, Urls.getFollowFindAll, userId);
                        } else if (page == 1) {
                            loadMore(page, Urls.getFollowFindAll, userId);
                        }

                        break;
                }

                //停止下拉刷新
                swipeToLoadLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
