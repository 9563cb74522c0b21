/*
 * Shows a user's photos as a list of images. Each row inflates the single-image item layout once
 * and keeps its ImageView in a ViewHolder stored as the view's tag. On every call, Glide loads the
 * photo's picture URL into that view. The list is kept by reference rather than copied.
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

public class PersonalCenterPhotoAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonalBean.MessageBean.UserPhotoListBean> mUserPhotoListBeanList;
    public PersonalCenterPhotoAdapter(Context mContext, List<PersonalBean.MessageBean.UserPhotoListBean> mUserPhotoListBeanList){
        this.mContext = mContext;
        this.mUserPhotoListBeanList = mUserPhotoListBeanList;
    }
    @Override
    public int getCount() {
        return mUserPhotoListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserPhotoListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the item is inflated and its
        // ImageView looked up once; recycled rows skip the lookup and read the holder back from
        // the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_item_img,null);
            viewHolder.mPhoto = (ImageView) convertView.findViewById(R.id.common_item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonalBean.MessageBean.UserPhotoListBean userPhotoListBean = mUserPhotoListBeanList.get(position);
        Glide.with(mContext).load(userPhotoListBean.getPicurl()).into(viewHolder.mPhoto);
        return convertView;
    }
    class ViewHolder{
        ImageView mPhoto;
    }
}
