/*
 * Shows notices of one type in a RecyclerView wrapped in a SwipeToLoadLayout. The type comes from
 * the name argument that newInstance stores and onCreate reads, and each request maps that name to
 * a numeric code of 1, 2 or 3. Page 1 loads when the view is created. Pulling up advances the page
 * and pulling down steps it back, each after a one second delay, and every load replaces the
 * adapter with only the page just fetched. Tapping an item opens NoticeItemDetailsActivity with
 * that item's id.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.NoticeContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.activity.NoticeItemDetailsActivity;
import yule.beilian.com.ui.adapter.NoticeContentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * Des:资讯内容
 */

public class NoticeItemFragment extends Fragment implements OnLoadMoreListener,OnRefreshListener {
    private static final String ARG_NAME = "name";
    /**
     * These numeric codes are placed in the request URL right after Urls.getNotice. The mapping
     * from name to code is repeated in initEvent, onLoadMore and onRefresh.
     */
    private static final int DIANSHIJIEMU = 1;
    private static final int YINSHIJU = 2;
    private static final int SHANGYEHUODONG = 3;
    private NoticeContentAdapter noticeContentAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<NoticeContentBean.MessageBean> mNoticeContentBeanList;
    private String name;
    private MainActivity mainActivity;
    /**
     * Holds the current page, starting at 1. The initial load, load-more and refresh all share it,
     * so each request uses the latest value.
     */
    int page = 1;
    private SwipeToLoadLayout swipeToLoadLayout;

    public NoticeItemFragment() {

    }

    public static NoticeItemFragment newInstance(String name) {
        NoticeItemFragment mNoticeItemFragment = new NoticeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAME, name);
        mNoticeItemFragment.setArguments(bundle);
        return mNoticeItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance; without arguments,
        // getArguments returns null and this line throws.
        name = getArguments().getString(ARG_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_content, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // name must be non-null, because a switch on a null String throws NullPointerException; a
        // name outside the three cases sends no request.
        switch (name) {
            case "电视节目":
                loadMore(DIANSHIJIEMU,page);
                break;
            case "影视剧":
                loadMore(YINSHIJU,page);
                break;
            case "商业活动":
                loadMore(SHANGYEHUODONG,page);
                break;
        }
    }


    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mLayoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
    }

    private void loadMore(int type,int page) {

        // The list is replaced here and again in the callback, so the click listener always reads
        // the page most recently received.
        mNoticeContentBeanList = new ArrayList<>();
        //加入指定type，和page
        VolleyUtils.getVolleyData(Urls.getNotice+type+"&page="+page, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if(data != null){
                    Gson gson = new Gson();
                    NoticeContentBean noticeContentBean = gson.fromJson(data, NoticeContentBean.class);
                    mNoticeContentBeanList = noticeContentBean.getMessage();
                    // A new adapter is created for each response, so the list shows only the items
                    // of the latest page instead of adding them to earlier ones.
                    noticeContentAdapter = new NoticeContentAdapter(getContext(), mNoticeContentBeanList, NoticeContentAdapter.NoticeType.NoticeContent);
                    mRecyclerView.setAdapter(noticeContentAdapter);

                    noticeContentAdapter.setOnItemClickListener(new NoticeContentAdapter.NoticeContentItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getContext(), NoticeItemDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // position indexes the same list the adapter was built from, so the id
                            // passed under "id" belongs to the tapped row.
                            bundle.putInt("id",mNoticeContentBeanList.get(position).getId());
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    });
                }

            }
        });
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is incremented before the request, so the first pull-up after the
                // initial load asks for page 2.
                page++;

                switch (name) {
                    case "电视节目":
                        loadMore(DIANSHIJIEMU,page);
                        break;
                    case "影视剧":
                        loadMore(YINSHIJU,page);
                        break;
                    case "商业活动":
                        loadMore(SHANGYEHUODONG,page);
                        break;
                }

                // The loading indicator is cleared right after the request is issued, not when the
                // response arrives.
                swipeToLoadLayout.setLoadingMore(false);
            }
        }, 1000);
    }
    @Override
    public void onRefresh() {
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override public void run() {
                // Steps back one page, so refreshing on page 2 re-fetches page 1; page 1 stays
                // on page 1.
                if (page > 1) page--;
                switch (name) {
                    case "电视节目":
                        loadMore(DIANSHIJIEMU,page);
                        break;
                    case "影视剧":
                        loadMore(YINSHIJU,page);
                        break;
                    case "商业活动":
                        loadMore(SHANGYEHUODONG,page);
                        break;
                }

                // As with load-more, refreshing stops once the request is sent, whatever the
                // response turns out to be.
                swipeToLoadLayout.setRefreshing(false);
            }
        }, 1000);
    }

}
