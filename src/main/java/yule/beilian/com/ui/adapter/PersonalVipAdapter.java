/*
 * Shows VIP membership tiers in a RecyclerView and starts an Alipay payment from the first row.
 * The constructor copies the given beans into the adapter's own list. onBindViewHolder fills each
 * row and wires a details button, and on position 0 only it wires a pay button that starts
 * AliPayThread. That thread passes the pay call's result string to mHandler, which parses it with
 * PayResult. On status "9000" the handler sets isFlag and rebinds every row, so the pay button
 * shows the renewal icon.
 */
package yule.beilian.com.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.PersonalVipListBean;
import yule.beilian.com.ui.activity.PersonalVipDetailsActivity;
import yule.beilian.com.ui.alipay.AlipayAPI;
import yule.beilian.com.ui.alipay.PayResult;
import yule.beilian.com.ui.utils.BaseTextUtils;

public class PersonalVipAdapter extends RecyclerView.Adapter<PersonalVipItemViewHolder> {
    /**
     * Filled by addAll, so the adapter keeps its own list; later changes to the caller's list are
     * not seen, and an empty list gives zero rows.
     */
    private List<PersonalVipListBean.MessageBean> mCourceBeanList = new ArrayList<PersonalVipListBean.MessageBean>();
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private PersonalVipItemClickListener mListener;
    /**
     * Tag in msg.what that links the worker thread's message to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * False until a payment returns "9000"; nothing shown here resets it.
     */
    private boolean isFlag = false;

    public PersonalVipAdapter(List<PersonalVipListBean.MessageBean> messageBeen, Activity mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        mCourceBeanList.addAll(messageBeen);
    }

    @Override
    public int getItemCount() {
        return mCourceBeanList.size();
    }

    public void setOnItemClickListener(PersonalVipItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public PersonalVipItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_personal_vip_list, parent, false);
        // The current mListener is handed to each holder at creation, so setOnItemClickListener
        // must be called before rows are created for existing holders to use it.
        PersonalVipItemViewHolder courseItemViewHolder = new PersonalVipItemViewHolder(view, mListener);
        courseItemViewHolder.setIsRecyclable(true);
        return courseItemViewHolder;
    }

    @Override
    public void onBindViewHolder(PersonalVipItemViewHolder holder, int position) {
        final PersonalVipListBean.MessageBean personalVipListBean = mCourceBeanList.get(position);
        if (personalVipListBean != null) {
            holder.personalVipName.setText(personalVipListBean.getMemberName());
            Glide.with(mContext).load(personalVipListBean.getMemberUrl()).into(holder.personalVipHeadPic);
            holder.personalVipMoney.setText("消费累计" + personalVipListBean.getMemberPrice() + "可以获得此特权");
        }

        // A new listener is attached on every bind and captures this row's bean, so the "vipId"
        // extra is the id of the item now bound, even when the holder is recycled.
        holder.personalVipLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalVipDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("vipId", personalVipListBean.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // When isFlag is true the button is first made visible on every row. The position check
        // below then hides it again on any row other than 0; for example, position 2 goes VISIBLE
        // and then GONE.
        if(isFlag){
            holder.personalVipOpen.setVisibility(View.VISIBLE);
        }
        if(position==0){
            holder.personalVipOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AliPayThread().start();
                }
            });
            if(isFlag){
                holder.personalVipOpen.setImageResource(R.mipmap.xufei_icon);
            }
        }else{
            holder.personalVipOpen.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Success path: record the top-up through BaseTextUtils, set isFlag, then
                        // rebind all rows so the first row's button switches to the renewal icon.
                        BaseTextUtils.ChongZhiVipData("充值Vip成功",mContext);

                        isFlag=true;
                        notifyDataSetChanged();

                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // "8000" only shows a pending toast, and any other status shows a
                            // failure toast; isFlag stays unchanged in both cases.
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };

    //调用支付宝接口
    private class AliPayThread extends Thread {
        @Override
        public void run() {
            // Runs the pay call off the main thread with a fixed amount string "100", then posts
            // the result string to mHandler so parsing and UI updates happen on the handler's
            // thread.
            String result = AlipayAPI.pay(mContext, "充值Vip", "消费金额100", String.valueOf(100));
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Row-tap callback; holders call it with the view and the holder's position.
     */
    public interface PersonalVipItemClickListener {
        void onItemClick(View view, int position);
    }

}
