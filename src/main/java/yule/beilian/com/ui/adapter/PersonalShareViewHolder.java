/*
 * Caches the child views of one share-list row so an adapter can fill them without repeated
 * lookups. The constructor resolves each view by resource id once, and the binding code then reads
 * and writes the public fields directly. The click listener handed in is kept on the holder.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yule.beilian.com.R;

class PersonalShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView mPersonalShareItemImg;
    public TextView mPersonalShareItemTitle;
    public TextView mPersonalShareItemCommText;
    public TextView mPersonalShareItemCommName;
    public TextView mPersonalShareItemCommContent;
    public TextView mPersonalShareItemCommType;
    /**
     * Three appraisal status icons and, further down, their three text labels and the two line
     * views, all looked up from the appraise_status and appraise line ids.
     */
    public ImageView mPersonalShareStatusOne;
    public ImageView mPersonalShareStatusTwo;
    public ImageView mPersonalShareStatusThree;
    public TextView mPersonalShareStatusOneText;
    public TextView mPersonalShareStatusTwoText;
    public TextView mPersonalShareStatusThreeText;
    public ImageView mPersonalShareAppraise;

    public View mLineOne;
    public View mLineTwo;

    /**
     * Container plus color and size labels, found under the item content ids, so the container can
     * be shown or hidden as one unit.
     */
    public LinearLayout mPersonalShareClothesLinear;
    public TextView mPersonalShareClothesColor;
    public TextView mPersonalShareClothesSize;

    private PersonalShareAdapter.PersonalShareItemClickListener mListener;

    /**
     * Each cast must match the widget type declared in the inflated layout, or the constructor
     * throws ClassCastException. An id absent from the layout leaves its field null, and binding
     * code that touches that field then fails.
     */
    public PersonalShareViewHolder(View itemView, PersonalShareAdapter.PersonalShareItemClickListener mListener) {
        super(itemView);
        this.mListener = mListener;
        mPersonalShareItemImg = (ImageView) itemView.findViewById(R.id.activity_personal_share_adapter_item_img);
        mPersonalShareItemTitle = (TextView) itemView.findViewById(R.id.activity_personal_share_adapter_item_title);
        mPersonalShareItemCommText = (TextView) itemView.findViewById(R.id.activity_personal_share_adapter_item_comm);
        mPersonalShareItemCommName = (TextView) itemView.findViewById(R.id.activity_personal_share_adapter_item_comm_name);
        mPersonalShareItemCommContent = (TextView) itemView.findViewById(R.id.activity_personal_share_adapter_item_content);
        mPersonalShareItemCommType = (TextView) itemView.findViewById(R.id.activity_personal_share_adapter_item_type_text);
        mPersonalShareStatusOne = (ImageView) itemView.findViewById(R.id.appraise_status_one);
        mPersonalShareStatusTwo = (ImageView) itemView.findViewById(R.id.appraise_status_two);
        mPersonalShareStatusThree = (ImageView) itemView.findViewById(R.id.appraise_status_three);

        mPersonalShareStatusOneText = (TextView) itemView.findViewById(R.id.appraise_status_one_text);
        mPersonalShareStatusTwoText = (TextView) itemView.findViewById(R.id.appraise_status_two_text);
        mPersonalShareStatusThreeText = (TextView) itemView.findViewById(R.id.appraise_status_three_text);

        mPersonalShareAppraise = (ImageView) itemView.findViewById(R.id.activity_personal_share_adapter_item_appraise);

        mLineTwo = itemView.findViewById(R.id.appraise_two_line);
        mLineOne = itemView.findViewById(R.id.appraise_one_line);

        mPersonalShareClothesLinear = (LinearLayout) itemView.findViewById(R.id.activity_personal_share_adapter_item_content_linear);
        mPersonalShareClothesColor = (TextView) itemView.findViewById(R.id.activity_personal_share_adapter_item_content_color);
        mPersonalShareClothesSize = (TextView) itemView.findViewById(R.id.activity_personal_share_adapter_item_content_size);
    }

    @Override
    public void onClick(View v) {

    }

}
