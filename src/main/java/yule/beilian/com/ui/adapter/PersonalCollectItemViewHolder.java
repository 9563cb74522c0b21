/*
 * Holds the widgets of one saved-item row. It looks them up by ID from whichever of the two
 * layouts the adapter's mode inflated and maps each onto the same shared fields, so binding code
 * never needs to know which layout is in use. A click anywhere on the row is passed to the
 * listener together with the holder's current position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class PersonalCollectItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private PersonalCollectItemAdapter.PersonalCollectItemClickListener mListener;

    public ImageView personalCollectItemVideoPic;//视频缩略图
    public ImageView personalCollectItemType;//type
    public TextView personalCollectItemTitle;//名字
    public TextView personalCollectItemMoney;
    public TextView personalCollectItemTeacher;//老师
    /**
     * Only looked up in course mode; in video mode it stays null.
     */
    public TextView personalCollectItemIntroduce;//简介

    public PersonalCollectItemViewHolder(View itemView,
                                         PersonalCollectItemAdapter.PersonalCollectItemClickListener listener,
                                         PersonalCollectItemAdapter.PersonalType currentType) {
        super(itemView);
        mListener = listener;
        // The IDs here must match the layout inflated for the same mode; otherwise findViewById
        // returns null and the first setText on that field throws NullPointerException.
        switch (currentType) {
            case VShow:
                personalCollectItemVideoPic = (ImageView) itemView.findViewById(R.id.bobole_item_videoPic);
                personalCollectItemTitle = (TextView) itemView.findViewById(R.id.bobole_item_title);
                personalCollectItemType = (ImageView) itemView.findViewById(R.id.bobole_item_uploadUserImg);
                personalCollectItemMoney = (TextView) itemView.findViewById(R.id.bobole_item_uploadUser);
                personalCollectItemTeacher = (TextView) itemView.findViewById(R.id.bobole_item_playCount);

                break;
            case Course:
                personalCollectItemVideoPic = (ImageView) itemView.findViewById(R.id.personal_collect_item_adapter_pic_bg);
                personalCollectItemTitle = (TextView) itemView.findViewById(R.id.personal_collect_item_adapter_name);
                personalCollectItemType = (ImageView) itemView.findViewById(R.id.personal_collect_item_adapter_type_icon);
                personalCollectItemMoney = (TextView) itemView.findViewById(R.id.personal_collect_item_adapter_money);
                personalCollectItemTeacher = (TextView) itemView.findViewById(R.id.personal_collect_item_adapter_teacher_name_txt);
                personalCollectItemIntroduce = (TextView) itemView.findViewById(R.id.personal_collect_item_adapter_introduce);


                break;
        }
        // The whole row is the click target, with this holder as its handler.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is null when none was set before the adapter created this holder; the click
        // then does nothing.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }

}
