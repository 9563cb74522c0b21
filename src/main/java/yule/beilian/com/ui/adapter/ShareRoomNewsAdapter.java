/*
 * Feeds a list widget with rows that show an image and a caption, built from items of type
 * HomeNewBean.MessageBean. The ShareNewType fixed in the constructor picks a branch of the switch
 * in getView, but every branch casts the item to the same bean and binds its picture URLs and
 * title the same way. Rows are reused: a freshly inflated view stores its ViewHolder as its tag,
 * and recycled views read it back, so findViewById runs only once per view.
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

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.HomeNewBean;

public class ShareRoomNewsAdapter extends BaseAdapter {

    /**
     * Selects the switch branch in getView; all five values are handled, and each branch binds
     * identically.
     */
    public static enum ShareNewType {Room, Teacher, Clothes, Artist, Studio}

    ;
    private Context mContext;
    /**
     * Raw list. The constructor replaces this default with the caller's own list reference, so
     * later changes to that list appear once the widget is told the data changed.
     */
    private List mDataLists = new ArrayList();
    private ShareNewType currentType;

    public ShareRoomNewsAdapter(List mDataLists, Context mContext,ShareNewType type) {
        this.mDataLists = mDataLists;
        this.mContext = mContext;
        currentType = type;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list, so a null list passed to the constructor
        // fails here.
        return mDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied; the list widget supplies its own.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_item_img, null);
            mViewHolder.mImg = (ImageView) convertView.findViewById(R.id.common_item_img);
            mViewHolder.mTxt = (TextView) convertView.findViewById(R.id.common_item_txt);
            // The caption is made visible only at inflation; recycled views keep the visibility
            // they already have.
            mViewHolder.mTxt.setVisibility(View.VISIBLE);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // currentType must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (currentType) {
            case Room: {
                // The cast throws ClassCastException if the list holds anything other than
                // HomeNewBean.MessageBean.
                HomeNewBean.MessageBean homeNewBean = (HomeNewBean.MessageBean) mDataLists.get(position);
                // For a null item nothing is bound, so a recycled view keeps the image and caption
                // of the row it showed before.
                if (homeNewBean != null) {
                    Glide.with(mContext).load(homeNewBean.getPicUrls()).centerCrop().into(mViewHolder.mImg);
                    mViewHolder.mTxt.setText(homeNewBean.getTitle());
                }
            }
            break;
            case Teacher: {
                HomeNewBean.MessageBean homeNewBean = (HomeNewBean.MessageBean) mDataLists.get(position);
                if (homeNewBean != null) {
                    Glide.with(mContext).load(homeNewBean.getPicUrls()).centerCrop().into(mViewHolder.mImg);
                    mViewHolder.mTxt.setText(homeNewBean.getTitle());
                }
            }
            break;
            case Artist: {
                HomeNewBean.MessageBean homeNewBean = (HomeNewBean.MessageBean) mDataLists.get(position);
                if (homeNewBean != null) {
                    Glide.with(mContext).load(homeNewBean.getPicUrls()).centerCrop().into(mViewHolder.mImg);
                    mViewHolder.mTxt.setText(homeNewBean.getTitle());
                }
            }
            break;
            case Studio: {
                HomeNewBean.MessageBean homeNewBean = (HomeNewBean.MessageBean) mDataLists.get(position);
                if (homeNewBean != null) {
                    Glide.with(mContext).load(homeNewBean.getPicUrls()).centerCrop().into(mViewHolder.mImg);
                    mViewHolder.mTxt.setText(homeNewBean.getTitle());
                }
            }
            break;
            case Clothes: {
                HomeNewBean.MessageBean homeNewBean = (HomeNewBean.MessageBean) mDataLists.get(position);
                if (homeNewBean != null) {
                    Glide.with(mContext).load(homeNewBean.getPicUrls()).centerCrop().into(mViewHolder.mImg);
                    mViewHolder.mTxt.setText(homeNewBean.getTitle());
                }
            }
            break;
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView mImg;
        private TextView mTxt;
    }

}
