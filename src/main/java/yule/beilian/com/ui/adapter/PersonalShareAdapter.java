/*
 * Shows the user's sharing orders as cards, with the kind of order chosen by a numeric type and
 * its progress shown on a status track. onBindViewHolder fills each card according to the order's
 * type and status. For type 1 it also wires the second status step to submitData, which posts the
 * order ID to the server and reports the reply in a toast. For every order it wires the appraise
 * button to open CommonShareCommentActivity. Holders are made non-recyclable, so each card is
 * bound once from a freshly inflated layout.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.bean.PersonalShareBean;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.activity.CommonShareCommentActivity;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;

public class PersonalShareAdapter extends RecyclerView.Adapter<PersonalShareViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private PersonalShareItemClickListener mListener;
    /**
     * Filled by copying the constructor's list, and nothing else in the class changes it, so the
     * rows are fixed once the adapter is built.
     */
    private List<PersonalShareBean.MessageBean> mPersonalShareBeanList = new ArrayList<PersonalShareBean.MessageBean>();
    /**
     * Scratch fields, overwritten on every bind and every click; they hold the type of the most
     * recently bound row and the last confirmed order ID, not state for any one row.
     */
    private int type;
    private int id;

    public PersonalShareAdapter(List<PersonalShareBean.MessageBean> mPersonalShareBeanList, Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mPersonalShareBeanList.addAll(mPersonalShareBeanList);
    }

    @Override
    public PersonalShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_personal_share_adapter_item, parent, false);
        // The listener is handed to the holder here, so setOnItemClickListener has to run before
        // rows are created.
        PersonalShareViewHolder personalShareViewHolder = new PersonalShareViewHolder(view, mListener);
        // Holders marked non-recyclable are not reused for another position, so the hidden views
        // and success backgrounds set while binding, which are never reset, stay with the order
        // they were set for.
        personalShareViewHolder.setIsRecyclable(false);
        return personalShareViewHolder;
    }

    public void setOnItemClickListener(PersonalShareItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(final PersonalShareViewHolder holder, int position) {
        final PersonalShareBean.MessageBean personalShareBean = mPersonalShareBeanList.get(position);
        // A null element leaves the freshly inflated card as the layout defines it, with no click
        // handlers attached.
        if (personalShareBean != null) {
            type = personalShareBean.getType();
            // Only types 1, 2, 3, 4 and 6 have a case; any other type fills no views but still
            // receives the appraise handler below.
            switch (type) {
                case 1://教室
                    // Each case loads the order's picture URL with Glide into the card image
                    // before setting the texts.
                    Glide.with(mContext).load(personalShareBean.getPicUrl()).into(holder.mPersonalShareItemImg);
                    holder.mPersonalShareItemTitle.setText(personalShareBean.getName());
                    holder.mPersonalShareItemCommText.setText("教室公司：");
                    holder.mPersonalShareItemCommName.setText(personalShareBean.getObjName());
                    holder.mPersonalShareItemCommContent.setText(personalShareBean.getSynopsis());
                    holder.mPersonalShareItemCommType.setText("共享教室");
                    // Non-clothing orders use a two-step track: the third step, its label and the
                    // line leading to it are hidden.
                    holder.mPersonalShareStatusThree.setVisibility(View.GONE);
                    holder.mPersonalShareStatusThreeText.setVisibility(View.GONE);
                    holder.mLineTwo.setVisibility(View.GONE);
                    // The status marks one step as done: 0 marks the first, 1 the second, and 2
                    // also marks the second while switching the appraise button to its normal
                    // image. For example, an order with status 2 shows a success background on
                    // step two and the normal appraise icon.
                    if (personalShareBean.getStatus() == 0) {
                        holder.mPersonalShareStatusOne.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 1) {
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 2) {
                        holder.mPersonalShareAppraise.setImageResource(R.mipmap.activity_personal_share_adapter_appraise_normal);
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    }
                    // Only classroom cards get this handler. Tapping the second step marks it
                    // done, colours the first connecting line yellow and confirms use of the order
                    // by its order ID; the server's reply decides which toast appears.
                    holder.mPersonalShareStatusTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                            holder.mLineOne.setBackgroundResource(R.color.yellow);
                            id = personalShareBean.getOrderId();
                            submitData(id);
                        }
                    });
                    break;
                case 2://服装
                    Glide.with(mContext).load(personalShareBean.getPicUrl()).into(holder.mPersonalShareItemImg);
                    holder.mPersonalShareItemTitle.setText(personalShareBean.getName());
                    holder.mPersonalShareItemCommText.setText("出租店铺：");
                    holder.mPersonalShareItemCommName.setText(personalShareBean.getObjName());
                    holder.mPersonalShareItemCommContent.setText(personalShareBean.getSynopsis());
                    // For clothing, the synopsis text is set but hidden, and the row with colour
                    // and size is shown instead; the colour is turned into text by concatenation.
                    holder.mPersonalShareItemCommContent.setVisibility(View.GONE);
                    holder.mPersonalShareClothesLinear.setVisibility(View.VISIBLE);
                    holder.mPersonalShareClothesColor.setText("" + personalShareBean.getColour());
                    holder.mPersonalShareItemCommType.setText("共享服装");
                    // Clothing uses the full three-step track, so status 2 marks the third step
                    // instead of the second.
                    if (personalShareBean.getStatus() == 0) {
                        holder.mPersonalShareStatusOne.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 1) {
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 2) {
                        holder.mPersonalShareAppraise.setImageResource(R.mipmap.activity_personal_share_adapter_appraise_normal);
                        holder.mPersonalShareStatusThree.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    }
                    // The size arrives as an object whose text is parsed as a double and
                    // truncated, so "3" and "3.0" both give 3. A non-numeric value throws
                    // NumberFormatException, and a null one throws NullPointerException.
                    int i = new Double(personalShareBean.getSize().toString()).intValue();
                    // Codes 1 to 6 map to S through XXXL; any other code leaves the size text as
                    // the layout defines it.
                    if (i == 1) {
                        holder.mPersonalShareClothesSize.setText("S");
                    } else if (i == 2) {
                        holder.mPersonalShareClothesSize.setText("M");
                    } else if (i == 3) {
                        holder.mPersonalShareClothesSize.setText("L");
                    } else if (i == 4) {
                        holder.mPersonalShareClothesSize.setText("XL");
                    } else if (i == 5) {
                        holder.mPersonalShareClothesSize.setText("XXL");
                    } else if (i == 6) {
                        holder.mPersonalShareClothesSize.setText("XXXL");
                    }
                    break;
                case 3://影楼
                    Glide.with(mContext).load(personalShareBean.getPicUrl()).into(holder.mPersonalShareItemImg);
                    holder.mPersonalShareItemTitle.setText(personalShareBean.getName());
                    holder.mPersonalShareItemCommText.setText("写真团队：");
                    holder.mPersonalShareItemCommName.setText(personalShareBean.getObjName());
                    holder.mPersonalShareItemCommContent.setText(personalShareBean.getSynopsis());
                    holder.mPersonalShareItemCommType.setText("共享影楼");
                    holder.mPersonalShareStatusThree.setVisibility(View.GONE);
                    holder.mPersonalShareStatusThreeText.setVisibility(View.GONE);
                    holder.mLineTwo.setVisibility(View.GONE);
                    // Same status marking as the classroom card, but with no handler on the second
                    // step.
                    if (personalShareBean.getStatus() == 0) {
                        holder.mPersonalShareStatusOne.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 1) {
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 2) {
                        holder.mPersonalShareAppraise.setImageResource(R.mipmap.activity_personal_share_adapter_appraise_normal);
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    }
                    break;
                case 4://艺人
                    Glide.with(mContext).load(personalShareBean.getPicUrl()).into(holder.mPersonalShareItemImg);
                    holder.mPersonalShareItemTitle.setText(personalShareBean.getName());
                    holder.mPersonalShareItemCommText.setText("艺人名字：");
                    holder.mPersonalShareItemCommName.setText(personalShareBean.getObjName());
                    holder.mPersonalShareItemCommContent.setText(personalShareBean.getSynopsis());
                    holder.mPersonalShareItemCommType.setText("共享艺人");
                    holder.mPersonalShareStatusThree.setVisibility(View.GONE);
                    holder.mPersonalShareStatusThreeText.setVisibility(View.GONE);
                    holder.mLineTwo.setVisibility(View.GONE);
                    // Same two-step status marking as classrooms, with no confirm handler.
                    if (personalShareBean.getStatus() == 0) {
                        holder.mPersonalShareStatusOne.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 1) {
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 2) {
                        holder.mPersonalShareAppraise.setImageResource(R.mipmap.activity_personal_share_adapter_appraise_normal);
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    }
                    break;
                case 6://主任教师
                    Glide.with(mContext).load(personalShareBean.getPicUrl()).into(holder.mPersonalShareItemImg);
                    holder.mPersonalShareItemTitle.setText(personalShareBean.getName());
                    holder.mPersonalShareItemCommText.setText("主任教师：");
                    holder.mPersonalShareItemCommName.setText(personalShareBean.getObjName());
                    holder.mPersonalShareItemCommContent.setText(personalShareBean.getSynopsis());
                    holder.mPersonalShareItemCommType.setText("共享师资");
                    holder.mPersonalShareStatusThree.setVisibility(View.GONE);
                    holder.mPersonalShareStatusThreeText.setVisibility(View.GONE);
                    holder.mLineTwo.setVisibility(View.GONE);
                    // Same two-step status marking as classrooms, with no confirm handler.
                    if (personalShareBean.getStatus() == 0) {
                        holder.mPersonalShareStatusOne.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 1) {
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    } else if (personalShareBean.getStatus() == 2) {
                        holder.mPersonalShareAppraise.setImageResource(R.mipmap.activity_personal_share_adapter_appraise_normal);
                        holder.mPersonalShareStatusTwo.setBackgroundResource(R.mipmap.activity_personal_share_adapter_item_success);
                    }
                    break;
            }

            // Attached for every non-null order, whatever its type or status. The comment screen
            // receives the order's type and order ID under the keys "type" and "id".
            holder.mPersonalShareAppraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommonShareCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", personalShareBean.getType());
                    bundle.putInt("id", personalShareBean.getOrderId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    //确认订单使用完成
    private void submitData(int id) {
        // The request carries one field, orderId, holding the decimal text of the ID (57 becomes
        // "57").
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(id));
        LoadDataFromServer task = new LoadDataFromServer(mContext, Urls.submitUse, map);
        // submitData returns nothing; the outcome is reported only through the toast shown in this
        // callback.
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    // A result of 0 is shown as the order being complete with the deposit
                    // returned; any other value is shown as the order having already been
                    // confirmed.
                    int code = data.getInteger("result");
                    if (code == 0) {
                        BaseTextUtils.toastContent("订单已完成，退回押金");
                    } else {
                        BaseTextUtils.toastContent("已经确认，不可重复确认");
                    }
                } catch (JSONException e) {
                    BaseTextUtils.toastContent("服务器繁忙请重试...");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPersonalShareBeanList.size();
    }

    /**
     * Callback type passed to each PersonalShareViewHolder when the adapter creates it.
     */
    public interface PersonalShareItemClickListener {
        void onItemClick(View view, int position);
    }
}
