/*
 * Shows a ranking list in a ListView. Each row displays a nickname, a center-cropped avatar loaded
 * by Glide, and a 1-based rank number derived from the row position. Rows are recycled through
 * convertView, with the ViewHolder kept in the view's tag. The list is held by reference, so
 * changes the caller makes appear after notifyDataSetChanged.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeRankBean;

public class HomeRankAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeRankBean.MessageBean> mHomeRankBeanList;

    public HomeRankAdapter(List<HomeRankBean.MessageBean> homeRankBeanList, Context context) {
        this.mHomeRankBeanList = homeRankBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mHomeRankBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHomeRankBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the row layout's root
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_ranking_adapter_item, null);
            mViewHolder.mName = (TextView) convertView.findViewById(R.id.main_ranking_item_name);
            mViewHolder.mImg = (ImageView) convertView.findViewById(R.id.main_ranking_item_img);
            mViewHolder.index = (TextView) convertView.findViewById(R.id.main_ranking_item_index);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        HomeRankBean.MessageBean homeRankBean = mHomeRankBeanList.get(position);

        mViewHolder.mName.setText(homeRankBean.getNickname());

        Glide.with(mContext).load(homeRankBean.getAvatar()).centerCrop().into(mViewHolder.mImg);

        // Evaluated left to right, so the numeric addition happens before the string join.
        // Position 0 shows "1", not "01".
        mViewHolder.index.setText(position + 1 + "");

        return convertView;
    }

    /**
     * Caches a row's name, avatar and rank views so recycled rows skip the lookups.
     */
    class ViewHolder {
        private TextView mName;
        private ImageView mImg;
        private TextView index;
    }
}
