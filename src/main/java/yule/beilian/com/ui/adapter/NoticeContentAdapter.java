/*
 * Shows notice cards in a RecyclerView, binding either notice entries or personal application
 * entries depending on the type chosen at construction. The list is raw, so every element must
 * match that type; the bind step casts each one. Every card shows the first of its comma-separated
 * pictures and its title. Notice cards also show a people count and a price.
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
import yule.beilian.com.bean.NoticeContentBean;
import yule.beilian.com.bean.PersonalApplyBean;

public class NoticeContentAdapter extends RecyclerView.Adapter<NoticeContentViewHolder> {

    private Context mContext;

    private NoticeContentItemClickListener mListener;

    /**
     * Raw list whose element class is fixed by currentType; any mismatching element throws
     * ClassCastException when bound.
     */
    private List mNoticeContentBeanList = new ArrayList();

    private LayoutInflater mLayoutInflater;

    public enum NoticeType {
        NoticeContent, NoticeApply
    }

    /**
     * Set once in the constructor and checked on every bind to pick the cast and the fields to
     * show.
     */
    private NoticeType currentType;

    public NoticeContentAdapter(Context pContext, List pNoticeContentBeanList, NoticeType pType) {
        mContext = pContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Copies the caller's entries, so later changes to the caller's list are not seen.
        mNoticeContentBeanList.addAll(pNoticeContentBeanList);
        currentType = pType;
    }

    public void setOnItemClickListener(NoticeContentAdapter.NoticeContentItemClickListener pListener) {
        mListener = pListener;
    }

    @Override
    public NoticeContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.fragment_notice_item, parent, false);

        NoticeContentViewHolder mNoticeContentViewHolder = new NoticeContentViewHolder(view, mListener);

        mNoticeContentViewHolder.setIsRecyclable(true);

        return mNoticeContentViewHolder;
    }

    @Override
    public void onBindViewHolder(NoticeContentViewHolder holder, int position) {

        switch (currentType) {

            case NoticeContent: {

                NoticeContentBean.MessageBean noticeContentBean = (NoticeContentBean.MessageBean) mNoticeContentBeanList.get(position);

                if (noticeContentBean != null) {

                    // The first comma-separated entry is the cover image, e.g. "a.jpg,b.jpg" loads
                    // "a.jpg"; a value with no comma is used whole.
                    String[] spStr = noticeContentBean.getPics().split(",");

                    Glide.with(mContext).load(spStr[0]).into(holder.mNoticeImg);

                    holder.mNoticeTitle.setText(noticeContentBean.getTitle());

                    // The "" suffix turns the numbers into text so setText does not read them as
                    // resource ids.
                    holder.mNoticePeopleNum.setText(noticeContentBean.getWillnum() + "");

                    holder.mNoticeMoneyNum.setText(noticeContentBean.getPrice() + "");
                }

                break;
            }


            case NoticeApply: {

                // Application cards set only the image and title; the people and money views keep
                // what the layout or a previous bind put there.
                PersonalApplyBean.MessageBean pMessageBean = (PersonalApplyBean.MessageBean) mNoticeContentBeanList.get(position);
                if (pMessageBean != null) {
                    String[] spStr = pMessageBean.getPics().split(",");

                    Glide.with(mContext).load(spStr[0]).into(holder.mNoticeImg);

                    holder.mNoticeTitle.setText(pMessageBean.getTitle());
                }

                break;
            }

        }

    }


    /**
     * Stored by the adapter and handed to each holder when it is created.
     */
    public interface NoticeContentItemClickListener {
        void onItemClick(View clickView, int position);
    }


    @Override
    public int getItemCount() {
        return mNoticeContentBeanList.size();
    }
}
