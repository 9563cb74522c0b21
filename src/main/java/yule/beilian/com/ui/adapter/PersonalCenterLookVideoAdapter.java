/*
 * Shows a list of video cover images in an AdapterView, one image per item. The PersonalVideoType
 * given to the constructor decides how each raw list element is cast: PersonalBean video-view
 * entries are read through getPicurl, and VShowContentBean messages through getPicUrl. The list
 * must hold only the class that matches the chosen type. Rows are inflated once and reused through
 * a holder stored in the view's tag.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.PersonalBean;
import yule.beilian.com.bean.VShowContentBean;

public class PersonalCenterLookVideoAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; getView casts its elements according to currentType.
     */
    private List mVideoViewListBeanList;
    private Context mContext;
    private PersonalVideoType currentType;

    public PersonalCenterLookVideoAdapter(Context mContext, List mVideoViewListBeanList,PersonalVideoType type) {
        this.mContext = mContext;
        this.mVideoViewListBeanList = mVideoViewListBeanList;
        this.currentType = type;
    }

    @Override
    public int getCount() {
        return mVideoViewListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mVideoViewListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // New rows inflate the shared single-image layout; reused rows get their holder back from
        // the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.common_item_img, null);
            viewHolder.mPhoto = (ImageView) view.findViewById(R.id.common_item_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // There is no default case, but both enum values are covered, so any non-null type loads
        // an image.
        switch (currentType) {
            case PersonalLookVideo:
                PersonalBean.MessageBean.VideoViewListBean mVideoViewListBean = (PersonalBean.MessageBean.VideoViewListBean) mVideoViewListBeanList.get(i);
                Glide.with(mContext).load(mVideoViewListBean.getPicurl()).into(viewHolder.mPhoto);
                break;
            case PersonalReleaseVideo:
                VShowContentBean.MessageBean vShowContentBean = (VShowContentBean.MessageBean) mVideoViewListBeanList.get(i);
                Glide.with(mContext).load(vShowContentBean.getPicUrl()).into(viewHolder.mPhoto);
                break;
        }

        return view;
    }


    class ViewHolder {
        ImageView mPhoto;
    }


    /**
     * Chosen once per adapter; it selects the bean class and the URL getter used in getView.
     */
    public enum PersonalVideoType{
        PersonalReleaseVideo,PersonalLookVideo
    }
}
