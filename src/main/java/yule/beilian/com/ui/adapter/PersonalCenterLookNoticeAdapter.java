/*
 * Feeds a list of activity beans to an AdapterView and shows each one as a single image: the first
 * URL in its comma-separated pics string, loaded with Glide. The caller's list is kept by
 * reference, not copied, so changes to it appear after notifyDataSetChanged.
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

public class PersonalCenterLookNoticeAdapter extends BaseAdapter{

    private List<PersonalBean.MessageBean.MyActivityListBean> mActivityListBeanList;
    private Context mContext;

    public PersonalCenterLookNoticeAdapter(Context context, List<PersonalBean.MessageBean.MyActivityListBean> activityListBeanList) {
        this.mContext=context;
        this.mActivityListBeanList = activityListBeanList;
    }

    @Override
    public int getCount() {
        return mActivityListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mActivityListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // A null convertView means a new row: the layout is inflated and its holder stored as the
        // tag. Otherwise the tag is reused, which skips findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.common_item_img, null);
            viewHolder.mPhoto = (ImageView) view.findViewById(R.id.common_item_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        PersonalBean.MessageBean.MyActivityListBean activityListBean = mActivityListBeanList.get(i);

        // Only index 0 is used; a pics string without commas yields one element, the whole string.
        String[] spStr = activityListBean.getPics().split(",");

        Glide.with(mContext).load(spStr[0]).into(viewHolder.mPhoto);

        return view;
    }

    class ViewHolder {
        ImageView mPhoto;
    }
}
