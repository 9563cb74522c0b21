/*
 * Holds the views of one PersonalAttentionAdapter row and forwards taps on the whole row to the
 * adapter's item listener. The Type given to the constructor decides which layout's view IDs are
 * looked up, so it must match the layout inflated for itemView. Fields that belong to the other
 * layout stay null: personalNoticeMoney and personalNoticeStatueText in Follow mode,
 * personalAttentionCancel in Release mode.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class PersonalAttentionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Package-private so the adapter can bind text and images to them directly.
     */
    TextView personalAttentionName, personalAttentionIntroduce, personalNoticeMoney, personalNoticeStatueText;
    ImageView personalAttentionHeadPic, personalAttentionAuth, personalAttentionCancel;

    /**
     * Copied at construction; changing the adapter's listener later does not reach this holder.
     */
    private PersonalAttentionAdapter.PersonalAttentionItemClickListener mListener;

    public PersonalAttentionItemViewHolder(View itemView, PersonalAttentionAdapter.PersonalAttentionItemClickListener listener, PersonalAttentionAdapter.Type type) {
        super(itemView);

        this.mListener = listener;

        switch (type) {
            case Follow:
                personalAttentionHeadPic = (ImageView) itemView.findViewById(R.id.personal_follow_item_adapter_pic_bg);
                personalAttentionName = (TextView) itemView.findViewById(R.id.personal_follow_item_adapter_name);
                personalAttentionIntroduce = (TextView) itemView.findViewById(R.id.personal_follow_item_adapter_introduce);
                // Looked up in Follow mode, but the adapter sets it only in Release mode.
                personalAttentionAuth = (ImageView) itemView.findViewById(R.id.personal_follow_item_adapter_type_icon);
                personalAttentionCancel = (ImageView) itemView.findViewById(R.id.personal_follow_item_adapter_cancel);

                break;
            case Release:
                personalAttentionHeadPic = (ImageView) itemView.findViewById(R.id.activity_personal_notice_adapter_item_img);
                personalAttentionName = (TextView) itemView.findViewById(R.id.activity_personal_notice_adapter_item_name);
                personalAttentionIntroduce = (TextView) itemView.findViewById(R.id.activity_personal_notice_adapter_item_people);
                personalNoticeMoney = (TextView) itemView.findViewById(R.id.activity_personal_notice_adapter_item_money);
                personalAttentionAuth = (ImageView) itemView.findViewById(R.id.activity_personal_notice_adapter_item_statue);
                personalNoticeStatueText = (TextView) itemView.findViewById(R.id.activity_personal_notice_adapter_item_statue_text);
                break;
            default:
                break;
        }

        // Handles taps on the whole row; the cancel icon gets its own listener from the adapter.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, row taps do nothing.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
