/*
 * Holds the views of one VIP row and turns a tap on the whole row into a callback carrying the
 * row's position. Views are looked up once in the constructor, and PersonalVipAdapter sets their
 * text, images and child click handlers.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class PersonalVipItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView personalVipOpen;
    ImageView personalVipHeadPic;
    TextView personalVipName;
    TextView personalVipMoney;
    TextView personalVipLook;
    TextView personalVipIntroduce;

    private PersonalVipAdapter.PersonalVipItemClickListener mListener;

    public PersonalVipItemViewHolder(View itemView, PersonalVipAdapter.PersonalVipItemClickListener mListener) {
        super(itemView);
        this.mListener = mListener;
        personalVipHeadPic = (ImageView) itemView.findViewById(R.id.personal_vip_item_adapter_pic_bg);
        personalVipName = (TextView) itemView.findViewById(R.id.personal_vip_item_adapter_name);
        personalVipMoney = (TextView) itemView.findViewById(R.id.personal_vip_item_adapter_money);
        personalVipIntroduce = (TextView) itemView.findViewById(R.id.personal_vip_item_adapter_introduce);
        personalVipLook = (TextView) itemView.findViewById(R.id.personal_vip_item_adapter_look);
        personalVipOpen = (ImageView) itemView.findViewById(R.id.personal_vip_item_adapter_open);
        // The row itself is the click target. Child views that get their own listeners in the
        // adapter, such as look and open, handle their own taps instead.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing. getPosition supplies the holder's current
        // position in the list.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }

}
