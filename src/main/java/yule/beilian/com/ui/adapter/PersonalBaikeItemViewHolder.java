/*
 * Looks up the views of one PersonalBaikeAdapter row and sets their fixed visibility: the flower
 * count, flower icon and share views are hidden, while the status label and update view are shown.
 * Taps anywhere on the row are passed to the adapter's listener together with the holder's
 * position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yule.beilian.com.R;

class PersonalBaikeItemViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    /**
     * Package-private so PersonalBaikeAdapter can bind to them directly.
     */
    TextView fragMainBaiKeName, fragMainBaiKeIntroduce, fragMainBaikeFlowers, fragmentBaikeShareText, fragmentBaikeCause, fragmentBaikeUpdate;
    ImageView fragMainBaiKeImg, fragmentBaikeShareImg, fragmentBaikeUpflowers;

    private PersonalBaikeAdapter.BaikeItemClickListener mListener;

    public PersonalBaikeItemViewHolder(View itemView, PersonalBaikeAdapter.BaikeItemClickListener listener) {
        super(itemView);

        this.mListener = listener;

        fragMainBaiKeImg = (ImageView) itemView.findViewById(R.id.frag_main_baiKe_img);
        fragMainBaiKeName = (TextView) itemView.findViewById(R.id.frag_main_baiKe_name);
        fragMainBaiKeIntroduce= (TextView) itemView.findViewById(R.id.frag_main_baiKe_introduce);
        fragMainBaikeFlowers= (TextView) itemView.findViewById(R.id.frag_main_baiKe_flower_num);
        fragmentBaikeUpflowers= (ImageView) itemView.findViewById(R.id.frag_main_baiKe_flower);
        fragmentBaikeShareImg= (ImageView) itemView.findViewById(R.id.frag_main_baiKe_flower_share_img);
        fragmentBaikeShareText= (TextView) itemView.findViewById(R.id.frag_main_baiKe_flower_share_txt);
        fragmentBaikeCause= (TextView) itemView.findViewById(R.id.frag_main_baiKe_cause);

        fragmentBaikeUpdate= (TextView) itemView.findViewById(R.id.frag_main_baiKe_update);

        // Visibility is set once here rather than on each bind because it does not depend on the
        // entry, and recycled holders keep it.
        fragMainBaikeFlowers.setVisibility(View.GONE);
        fragmentBaikeUpflowers.setVisibility(View.GONE);
        fragmentBaikeShareImg.setVisibility(View.GONE);
        fragmentBaikeShareText.setVisibility(View.GONE);
        fragmentBaikeCause.setVisibility(View.VISIBLE);
        fragmentBaikeUpdate.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener means row taps are ignored.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
