/*
 * Fills a row with a name, the first picture and a count for seven share categories, all using one
 * layout. The ShareType chosen at construction decides which MessageBean class each element is
 * cast to and which getters feed the three views. Every branch splits the picture field on commas,
 * takes the first URL and appends a fixed query suffix before Glide loads it with center crop. The
 * flag limits how many rows are reported, so one data list can back a preview of at most four rows
 * or the full list.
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
import yule.beilian.com.bean.ShareArtistContentBean;
import yule.beilian.com.bean.ShareClothesBannerBean;
import yule.beilian.com.bean.ShareRoomContentBean;
import yule.beilian.com.bean.ShareRoomDistanceBean;
import yule.beilian.com.bean.ShareStudentCountryBean;
import yule.beilian.com.bean.ShareStudioContentBean;
import yule.beilian.com.bean.ShareTeacherContentBean;

/**
 * Row adapter shared by several share categories. currentType decides the element class and
 * which getters supply the name, picture and count.
 */
public class CommonShareCountryAdapter extends BaseAdapter {

    /**
     * The initial ArrayList is replaced in the constructor by the caller's list itself, so the
     * caller's later changes appear after notifyDataSetChanged.
     */
    private List mDataLists = new ArrayList<>();
    private Context mContext;
    private ShareType currentType;

    /**
     * true caps the row count at four and false shows every element; getCount applies it.
     */
    boolean flag = true;

    /**
     * dataLists must hold the MessageBean class that matches currentType, or getView
     * throws ClassCastException.
     */
    public CommonShareCountryAdapter(final List dataLists, final Context mContext, final boolean flag, final ShareType currentType) {
        // A null dataLists makes getCount throw NullPointerException.
        this.mDataLists = dataLists;
        this.mContext = mContext;
        this.flag = flag;
        this.currentType = currentType;
    }

    @Override
    public int getCount() {
        // With 7 elements, flag true gives 4 and flag false gives 7; with 3 elements either flag
        // gives 3, and an empty list gives 0 rows.
        int i = 4;
        if (flag) {
            if (mDataLists.size() <= 4) {
                i = mDataLists.size();
            } else {
                i = 4;
            }
        } else {
            // With flag false every element becomes a row.
            if (!flag)
                i = mDataLists.size();
            else
                i = mDataLists.size();
        }
        return i;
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
        ViewHolder holder;
        // A recycled row already carries its holder as the tag, so only the first inflation looks
        // views up.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_share_country_item, null);
            holder.mName = (TextView) convertView.findViewById(R.id.common_share_country_item_title);
            holder.mImg = (ImageView) convertView.findViewById(R.id.common_share_country_item_img);
            holder.mNum = (TextView) convertView.findViewById(R.id.common_share_country_item_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fixed query suffix appended to the first picture URL of each element before loading.
        String thumb = "?imageView2/2/w/400/h/300";
        switch (currentType) {
            case Room:
                ShareRoomContentBean.MessageBean shareRoomContentBean = (ShareRoomContentBean.MessageBean) mDataLists.get(position);
                // A null element skips binding, so a reused row keeps the previous element's name,
                // image and count.
                if (shareRoomContentBean != null) {
                    holder.mName.setText(shareRoomContentBean.getName());
                    // A picUrl of "a.jpg,b.jpg" splits into two parts, and only "a.jpg" plus the
                    // suffix is loaded; a value without commas is its own single part, and a null
                    // picUrl throws NullPointerException.
                    String spStr[] = shareRoomContentBean.getPicUrl().split(",");
                    Glide.with(mContext)
                            .load(spStr[0] + thumb)
                            .centerCrop()
                            .into(holder.mImg);
                    // Concatenating with "" turns the count into text; an int passed directly
                    // would be read as a string resource id.
                    holder.mNum.setText("" + shareRoomContentBean.getBusinessCout());
                }
                break;
            case Distance:
                // Distance beans read the same picUrl field as Room beans, but take their count
                // from getBusinessCount.
                ShareRoomDistanceBean.MessageBean mShareRoomDistanceBean = (ShareRoomDistanceBean.MessageBean) mDataLists.get(position);
                if (mShareRoomDistanceBean != null) {
                    holder.mName.setText(mShareRoomDistanceBean.getName());
                    String spStr[] = mShareRoomDistanceBean.getPicUrl().split(",");
                    Glide.with(mContext)
                            .load(spStr[0] + thumb)
                            .centerCrop()
                            .into(holder.mImg);
                    holder.mNum.setText("" + mShareRoomDistanceBean.getBusinessCount());
                }
                break;
            case Teacher:
                // Teacher, Artist, Studio and Student beans provide their pictures through getPic
                // and their count through getNumber.
                ShareTeacherContentBean.MessageBean mShareTeacherContentBean = (ShareTeacherContentBean.MessageBean) mDataLists.get(position);
                if (mShareTeacherContentBean != null) {
                    holder.mName.setText(mShareTeacherContentBean.getName());
                    String spStr[] = mShareTeacherContentBean.getPic().split(",");
                    Glide.with(mContext)
                            .load(spStr[0] + thumb)
                            .centerCrop()
                            .into(holder.mImg);
                    holder.mNum.setText("" + mShareTeacherContentBean.getNumber());
                }
                break;
            case Artist:
                ShareArtistContentBean.MessageBean mShareArtistContentBean = (ShareArtistContentBean.MessageBean) mDataLists.get(position);
                if (mShareArtistContentBean != null) {
                    holder.mName.setText(mShareArtistContentBean.getName());
                    String spStr[] = mShareArtistContentBean.getPic().split(",");
                    Glide.with(mContext)
                            .load(spStr[0] + thumb)
                            .centerCrop()
                            .into(holder.mImg);
                    holder.mNum.setText("" + mShareArtistContentBean.getNumber());
                }
                break;
            case Studio:
                ShareStudioContentBean.MessageBean mShareStudioContentBean = (ShareStudioContentBean.MessageBean) mDataLists.get(position);
                if (mShareStudioContentBean != null) {
                    // The split runs before the name is set, so a null picture field throws before
                    // any view of this row changes.
                    String spStr[] = mShareStudioContentBean.getPic().split(",");
                    holder.mName.setText(mShareStudioContentBean.getName());
                    Glide.with(mContext)
                            .load(spStr[0] + thumb)
                            .centerCrop()
                            .into(holder.mImg);
                    holder.mNum.setText("" + mShareStudioContentBean.getNumber());
                }
                break;
            case Clothes:
                // Clothes beans use getPicUrl for the pictures and getCount for the count.
                ShareClothesBannerBean.MessageBean mShareClothesBannerBean = (ShareClothesBannerBean.MessageBean) mDataLists.get(position);
                if (mShareClothesBannerBean != null) {
                    holder.mName.setText(mShareClothesBannerBean.getName());
                    String spStr[] = mShareClothesBannerBean.getPicUrl().split(",");
                    Glide.with(mContext)
                            .load(spStr[0] + thumb)
                            .centerCrop()
                            .into(holder.mImg);
                    holder.mNum.setText("" + mShareClothesBannerBean.getCount());
                }
                break;
            case Student:
                ShareStudentCountryBean.MessageBean mShareStudentCountryBean = (ShareStudentCountryBean.MessageBean) mDataLists.get(position);
                if (mShareStudentCountryBean != null) {
                    holder.mName.setText(mShareStudentCountryBean.getName());
                    String spStr[] = mShareStudentCountryBean.getPic().split(",");
                    Glide.with(mContext)
                            .load(spStr[0] + thumb)
                            .centerCrop()
                            .into(holder.mImg);
                    holder.mNum.setText("" + mShareStudentCountryBean.getNumber());
                }
                break;
        }

        return convertView;
    }

    /**
     * Caches the three child views of a row and is stored as the row's tag.
     */
    class ViewHolder {
        private TextView mName;
        private ImageView mImg;
        private TextView mNum;
    }

    /**
     * Each constant has its own case in getView, which chooses the bean class and getters.
     */
    public enum ShareType {
        Room, Teacher, Artist, Studio, Clothes, Student,Distance
    }

}
