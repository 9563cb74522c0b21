/*
 * Caches the three text views of a hot-search row that FindHotSearchAdapter fills in, and keeps
 * the click listener the adapter passed in when the holder was created.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import yule.beilian.com.R;

class FindHotSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private FindHotSearchAdapter.FindHotSearchAdapterItemClickListener mListener;

    public TextView mNum;
    public TextView mName;
    public TextView mSize;

    /**
     * The views are looked up once by id, and each cast assumes the layout holds a TextView there.
     */
    public FindHotSearchViewHolder(View itemView, FindHotSearchAdapter.FindHotSearchAdapterItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        mNum = (TextView) itemView.findViewById(R.id.activity_hot_search_List_item_Num);
        mName = (TextView) itemView.findViewById(R.id.activity_hot_search_List_item_name);
        mSize = (TextView) itemView.findViewById(R.id.activity_hot_search_List_item_size);
    }

    @Override
    public void onClick(View view) {
    }
}
