// Stand-in for the maker's own RecyclerView helper module genealogy.jczb.com.rvlibrary (not served by
// any registry): a RecyclerView adapter over a list, one item layout bound by convert(), with header
// views on top, a load-more row at the end (asks the listener for more when it comes into sight, until
// loadMoreEnd; after loadMoreFail it says so and asks again when tapped) and an entry animation for the
// items (1 fade, 2 grow, 3 from below, 4 from the left, 5 from the right). Holders are plain
// BaseViewHolders (K is BaseViewHolder in every caller).
package genealogy.jczb.com.rvlibrary;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_LOAD_MORE = 2;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading;
    private boolean loadMoreEnded;
    private boolean loadMoreFailed;
    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void addData(List<T> newData) {
        int start = headerCount() + data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerLayout.addView(header);
            notifyItemInserted(0);
        } else {
            headerLayout.addView(header);
        }
    }

    /** Asks the listener for more each time the load-more row at the end comes into sight. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loading = false;
        loadMoreEnded = false;
        loadMoreFailed = false;
        notifyDataSetChanged();
    }

    /** This round of loading is done; the next sight of the end asks again. */
    public void loadMoreComplete() {
        loading = false;
        refreshLoadMoreRow();
    }

    /** There is no more: the end row says so and nothing more is asked. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
        refreshLoadMoreRow();
    }

    /** This round failed: the end row says so and asks again when tapped. */
    public void loadMoreFail() {
        loading = false;
        loadMoreFailed = true;
        refreshLoadMoreRow();
    }

    private void refreshLoadMoreRow() {
        if (loadMoreListener != null) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /** true: each item animates only the first time it shows; false: every time. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    private int headerCount() {
        return headerLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size() + (loadMoreListener == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return position - headerCount() < data.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        } else {
            if (viewType == TYPE_HEADER) {
                view = headerLayout;
            } else {
                TextView row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
                row.setPadding(0, 30, 0, 30);
                view = row;
            }
            // header and load-more rows take the whole width, also in a staggered grid
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            } else {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                convert(holder, data.get(position - headerCount()));
                break;
            case TYPE_LOAD_MORE:
                ((TextView) holder.itemView).setText(loadMoreEnded ? "没有更多了" : loadMoreFailed ? "加载失败，点击重试" : "正在加载…");
                holder.itemView.setOnClickListener(!loadMoreFailed ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMoreFailed = false;
                        refreshLoadMoreRow();
                    }
                });
                if (!loading && !loadMoreEnded && !loadMoreFailed) {
                    loading = true;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        View v = holder.itemView;
        v.animate().cancel();
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setTranslationX(0f);
        v.setTranslationY(0f);
        int position = holder.getLayoutPosition();
        if (holder.getItemViewType() != TYPE_ITEM || animationType == 0 || (firstOnly && position <= lastAnimated)) {
            return;
        }
        lastAnimated = Math.max(lastAnimated, position);
        int width = v.getRootView().getWidth();
        switch (animationType) {
            case 1:
                v.setAlpha(0f);
                break;
            case 2:
                v.setScaleX(0.5f);
                v.setScaleY(0.5f);
                break;
            case 3:
                v.setTranslationY(v.getRootView().getHeight() / 4f);
                break;
            case 4:
                v.setTranslationX(-width);
                break;
            case 5:
                v.setTranslationX(width);
                break;
        }
        v.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(300).start();
    }
}
