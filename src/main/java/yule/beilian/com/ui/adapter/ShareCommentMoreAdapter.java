/*
 * Renders seven kinds of share listings through one RecyclerView adapter, using a type fixed at
 * construction to decide how each row is read. The constructor copies the given items into its own
 * raw list. onCreateViewHolder inflates the shared card layout into a ShareCommentMoreViewHolder.
 * onBindViewHolder casts the item at a position to the bean class for the current type, then fills
 * the name, first picture and count. The item listener is passed into each holder when it is
 * created, so it has to be set before rows are laid out.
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
import yule.beilian.com.bean.ShareArtistContentBean;
import yule.beilian.com.bean.ShareClothesBannerBean;
import yule.beilian.com.bean.ShareRoomContentBean;
import yule.beilian.com.bean.ShareRoomDistanceBean;
import yule.beilian.com.bean.ShareStudentCountryBean;
import yule.beilian.com.bean.ShareStudioContentBean;
import yule.beilian.com.bean.ShareTeacherContentBean;

public class ShareCommentMoreAdapter extends RecyclerView.Adapter<ShareCommentMoreViewHolder> {

    /**
     * Raw list. Every element must be the bean class that matches currentType, otherwise the cast
     * in onBindViewHolder throws ClassCastException.
     */
    private List mDataLists = new ArrayList();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ShareCommentMoreType currentType;
    private ShareCommentMoreAdapterItemClickListener mListener;

    public ShareCommentMoreAdapter(Context mContext, List mDataLists,ShareCommentMoreType ShareCommentMoreType) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        // Copies the caller's references once. Later changes to the caller's list are not seen,
        // and no method here adds or replaces items.
        this.mDataLists.addAll(mDataLists);
        // Fixed for the adapter's lifetime; it chooses the switch branch for every row.
        currentType = ShareCommentMoreType;
    }

    /**
     * Only holders created after this call get the listener, because onCreateViewHolder hands the
     * current value to each new holder.
     */
    public void setOnItemClickListener(ShareCommentMoreAdapterItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ShareCommentMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.common_share_country_item, parent, false);
        ShareCommentMoreViewHolder mShareCommentMoreViewHolder = new ShareCommentMoreViewHolder(view, mListener);
        // Holders marked non-recyclable are not reused for other positions, so each bind writes
        // into a freshly inflated view.
        mShareCommentMoreViewHolder.setIsRecyclable(false);
        return mShareCommentMoreViewHolder;
    }

    @Override
    public void onBindViewHolder(ShareCommentMoreViewHolder holder, int position) {
        String spStr[];
        // Appended as a query suffix to the first picture URL of every row, whatever the type.
        String thumb ="?imageView2/2/w/400/h/300";

        // Each branch casts to its own bean, and the getters differ by type. Room, Distance and
        // Clothes read picUrl; the others read pic. Counts come from businessCout, businessCount,
        // count or number.
        switch (currentType){
            case Room:
                ShareRoomContentBean.MessageBean shareRoomContentBean = (ShareRoomContentBean.MessageBean)mDataLists.get(position);
                // A null entry skips binding and leaves the inflated layout's defaults in place.
                if (shareRoomContentBean != null){
                    holder.mName.setText(shareRoomContentBean.getName());
                    // The picture field holds comma-separated URLs and only the first is shown.
                    // For example, "a.jpg,b.jpg" loads "a.jpg" followed by the thumb suffix. The
                    // field must not be null.
                    spStr = shareRoomContentBean.getPicUrl().split(",");
                    Glide.with(mContext).load(spStr[0]+thumb).centerCrop().into(holder.mImg);
                    // The empty-string prefix turns the count into text. A bare int passed to
                    // TextView.setText would be looked up as a string resource.
                    holder.mNum.setText(""+ shareRoomContentBean.getBusinessCout());
                }
                break;
            case Distance:
                ShareRoomDistanceBean.MessageBean mShareRoomDistanceBean = (ShareRoomDistanceBean.MessageBean)mDataLists.get(position);
                if (mShareRoomDistanceBean != null){
                    holder.mName.setText(mShareRoomDistanceBean.getName());
                    spStr = mShareRoomDistanceBean.getPicUrl().split(",");
                    Glide.with(mContext).load(spStr[0]+thumb).centerCrop().into(holder.mImg);
                    holder.mNum.setText(""+ mShareRoomDistanceBean.getBusinessCount());
                }
                break;
            case Teacher:
                ShareTeacherContentBean.MessageBean mShareTeacherContentBean = (ShareTeacherContentBean.MessageBean)mDataLists.get(position);
                if (mShareTeacherContentBean != null){
                    holder.mName.setText(mShareTeacherContentBean.getName());
                    spStr = mShareTeacherContentBean.getPic().split(",");
                    Glide.with(mContext).load(spStr[0]+thumb).centerCrop().into(holder.mImg);
                    holder.mNum.setText("" + mShareTeacherContentBean.getNumber());
                }
                break;
            case Artist:
                ShareArtistContentBean.MessageBean mShareArtistContentBean = (ShareArtistContentBean.MessageBean)mDataLists.get(position);
                if (mShareArtistContentBean != null){
                    holder.mName.setText(mShareArtistContentBean.getName());
                    spStr = mShareArtistContentBean.getPic().split(",");
                    Glide.with(mContext).load(spStr[0]+thumb).centerCrop().into(holder.mImg);
                    holder.mNum.setText("" + mShareArtistContentBean.getNumber());
                }
                break;
            case Studio:
                ShareStudioContentBean.MessageBean mShareStudioContentBean = (ShareStudioContentBean.MessageBean)mDataLists.get(position);
                if (mShareStudioContentBean != null){
                    spStr = mShareStudioContentBean.getPic().split(",");
                    holder.mName.setText(mShareStudioContentBean.getName());
                    Glide.with(mContext).load(spStr[0]+thumb).centerCrop().into(holder.mImg);
                    holder.mNum.setText("" + mShareStudioContentBean.getNumber());
                }
                break;
            case Clothes:
                ShareClothesBannerBean.MessageBean mShareClothesBannerBean = (ShareClothesBannerBean.MessageBean)mDataLists.get(position);
                if (mShareClothesBannerBean != null){
                    holder.mName.setText(mShareClothesBannerBean.getName());
                    spStr = mShareClothesBannerBean.getPicUrl().split(",");
                    Glide.with(mContext).load(spStr[0]+thumb).centerCrop().into(holder.mImg);
                    holder.mNum.setText("" + mShareClothesBannerBean.getCount());
                }
                break;
            case Student:
                ShareStudentCountryBean.MessageBean mShareStudentCountryBean = (ShareStudentCountryBean.MessageBean)mDataLists.get(position);
                if (mShareStudentCountryBean != null){
                    holder.mName.setText(mShareStudentCountryBean.getName());
                    spStr = mShareStudentCountryBean.getPic().split(",");
                    Glide.with(mContext).load(spStr[0]+thumb).centerCrop().into(holder.mImg);
                    holder.mNum.setText("" + mShareStudentCountryBean.getNumber());
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    /**
     * Picks the bean class that onBindViewHolder casts each element to. Each of the seven
     * constants has its own branch.
     */
    public static enum ShareCommentMoreType{
        Teacher,Artist,Room,Distance,Studio,Student,Clothes;
    }
    /**
     * Receives the clicked view and the holder's position.
     */
    public interface ShareCommentMoreAdapterItemClickListener {
        void onItemClick(View view, int postion);
    }
}
