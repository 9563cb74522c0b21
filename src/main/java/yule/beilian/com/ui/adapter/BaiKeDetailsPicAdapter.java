/*
 * Shows a list of picture URLs in a RecyclerView, one image per row, loaded with Glide. The
 * adapter copies the URLs when it is built. It creates BaiKeDetailsPicViewHolder instances that
 * keep the click listener set at that moment. Binding loads each URL into the holder's image and
 * hides its linear layout, so setOnItemClickListener has to be called before rows are created.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;

public class BaiKeDetailsPicAdapter extends RecyclerView.Adapter<BaiKeDetailsPicViewHolder> {

    /**
     * The adapter's own copy of the URLs, so later changes to the caller's list do not show here.
     */
    private List<String> mBaiKeDetailsPicList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private BaiKeDetailsPicItemClickListener mListener;

    public BaiKeDetailsPicAdapter(final List<String> picList, final Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // ArrayList.addAll throws NullPointerException when picList is null.
        mBaiKeDetailsPicList.addAll(picList);
    }

    public void setOnItemClickListener(BaiKeDetailsPicItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaiKeDetailsPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.fragment_home_ranking_adapter_item, parent, false);
        BaiKeDetailsPicViewHolder mBaiKeDetailsPicViewHolder = new BaiKeDetailsPicViewHolder(view, mListener);
        mBaiKeDetailsPicViewHolder.setIsRecyclable(true);
        return mBaiKeDetailsPicViewHolder;
    }

    @Override
    public void onBindViewHolder(BaiKeDetailsPicViewHolder holder, int position) {
        String pic = mBaiKeDetailsPicList.get(position);

        // A null URL skips binding, so a reused row keeps the image and layout visibility it
        // showed before.
        if (pic != null) {
            Glide.with(mContext)
                    .load(pic)
                    .into(holder.imageView);

            // Hidden for every non-null URL, leaving the picture view to carry the row.
            holder.mLinearLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return mBaiKeDetailsPicList.size();
    }

    public interface BaiKeDetailsPicItemClickListener {
        void onItemClick(View view, int postion);
    }

}
