/*
 * Binds one of two kinds of row into a RecyclerView, chosen once by the Type given to the
 * constructor: followed users (Follow) or the user's published notices (Release). That Type picks
 * the layout inflated in onCreateViewHolder, the view IDs the holder looks up, and the bean class
 * each list element is cast to in onBindViewHolder, so the list must hold only that mode's
 * MessageBean. In Follow mode the cancel icon opens a popup. The popup's button sends a
 * cancel-follow request for the current user, and on a zero result the row is removed from the
 * adapter's list and the RecyclerView is notified.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.PersonalAttentionBean;
import yule.beilian.com.bean.PersonalNoticeBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

public class PersonalAttentionAdapter extends RecyclerView.Adapter<PersonalAttentionItemViewHolder> {

    /**
     * Raw list shared by both modes; onBindViewHolder casts its elements according to currentType,
     * so a list holding the other mode's bean fails with a ClassCastException at bind time.
     */
    private List mDataLists = new ArrayList();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PersonalAttentionItemClickListener mListener;

    /**
     * Read once from ProjectApplication when the adapter is created; it is later appended to the
     * cancel request URL, and a later change in the application is not seen here.
     */
    private long userId = ProjectApplication.userId;
    /**
     * Replaced by a new window on every cancel-icon click; showAsDropDown is called right after
     * getPopWindow assigns it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Kept as a field, but onCreateViewHolder overwrites it on each call before handing it to the
     * new holder.
     */
    View view;
    private Type currentType;
    /**
     * Written by each cancel click before the popup is built; the popup's request uses the
     * parameter copy, not this field.
     */
    int attentionUserId;
    ImageView personalAttentionCancelBtn;

    /**
     * dataLists must not be null, since addAll would throw. Its elements are copied into this
     * adapter's own list, so later changes to the caller's list are not seen here.
     */
    public PersonalAttentionAdapter(List dataLists, Context context, Type type) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataLists.addAll(dataLists);
        // Fixed for the adapter's life; both onCreateViewHolder and onBindViewHolder switch on it,
        // and it is passed on to each holder.
        this.currentType = type;
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    /**
     * Each holder copies the listener in its constructor, so this must be called before rows are
     * created; holders made earlier keep the old value or null.
     */
    public void setOnItemClickListener(PersonalAttentionItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public PersonalAttentionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Both layouts are inflated with attachToRoot false, so the RecyclerView adds the row
        // itself.
        switch (currentType) {
            case Follow:
                view = mLayoutInflater.inflate(R.layout.activity_personal_attention_item, parent, false);
                break;
            case Release:
                view = mLayoutInflater.inflate(R.layout.activity_personal_notice_adapter_item, parent, false);
                break;
            default:
                break;
        }

        // currentType lets the holder look up the view IDs that belong to the layout just
        // inflated.
        PersonalAttentionItemViewHolder holder = new PersonalAttentionItemViewHolder(view, mListener, currentType);
        // A holder marked non-recyclable is not handed to another position while the flag is set,
        // so each bound row keeps the views and listeners set for its own item.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PersonalAttentionItemViewHolder holder, final int position) {

        //接收到message的对象
        switch (currentType) {
            case Follow:
                // Valid only when the list holds PersonalAttentionBean.MessageBean in Follow mode.
                final PersonalAttentionBean.MessageBean mPersonalAttentionBean = (PersonalAttentionBean.MessageBean) mDataLists.get(position);
                if (mPersonalAttentionBean != null) {
                    holder.personalAttentionName.setText(mPersonalAttentionBean.getNickname());
                    Glide.with(mContext).load(mPersonalAttentionBean.getAvatar()).into(holder.personalAttentionHeadPic);
                    // Concatenating with an empty string turns a null synopsis into the text
                    // "null" instead of passing null to setText.
                    holder.personalAttentionIntroduce.setText("" + mPersonalAttentionBean.getSynopsis());
                    holder.personalAttentionCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read at click time from the bean captured when the row was
                            // bound.
                            attentionUserId = mPersonalAttentionBean.getId();
                            System.out.println("数据====22222222=========" + attentionUserId);
                            // getAdapterPosition is taken at click time, not the bind-time
                            // position, so it accounts for earlier removals reported through
                            // notifyItemRemoved; the popup keeps this index for the removal after
                            // the request.
                            getPopWindow(attentionUserId, holder.getAdapterPosition());
                            mPopupWindow.showAsDropDown(v);
                        }
                    });
                }
                break;
            case Release:
                PersonalNoticeBean.MessageBean personalNoticeBean = (PersonalNoticeBean.MessageBean) mDataLists.get(position);
                if (personalNoticeBean != null) {
                    // Only the first comma-separated picture is shown: for "a.jpg,b.jpg" split
                    // gives ["a.jpg", "b.jpg"] and index 0 loads a.jpg, and a string without
                    // commas yields itself as the only element.
                    String[] spStr = personalNoticeBean.getPics().split(",");
                    Glide.with(mContext).load(spStr[0]).into(holder.personalAttentionHeadPic);
                    holder.personalAttentionName.setText(personalNoticeBean.getTitle());
                    // Willnum and price are turned into text by concatenation, since setText with
                    // a bare int would be read as a resource id.
                    holder.personalAttentionIntroduce.setText("" + personalNoticeBean.getWillnum());
                    holder.personalNoticeMoney.setText("" + personalNoticeBean.getPrice());

                    // Status 0, 1 and 2 each set a label, its text color and a matching icon; any
                    // other value leaves these views as the layout defines them.
                    if (personalNoticeBean.getStatus() == 0) {
                        holder.personalNoticeStatueText.setText("已通过");
                        holder.personalNoticeStatueText.setTextColor(mContext.getResources().getColor(R.color.lable_blue));
                        holder.personalAttentionAuth.setImageResource(R.mipmap.activity_personal_notice_adapter_item_success_icon);
                    } else if (personalNoticeBean.getStatus() == 1) {
                        holder.personalNoticeStatueText.setText("待审核");
                        holder.personalNoticeStatueText.setTextColor(mContext.getResources().getColor(R.color.bottom_title_select));
                        holder.personalAttentionAuth.setImageResource(R.mipmap.activity_personal_notice_adapter_item_conduct_icon);
                    } else if (personalNoticeBean.getStatus() == 2) {
                        holder.personalNoticeStatueText.setText("已过期");
                        holder.personalNoticeStatueText.setTextColor(mContext.getResources().getColor(R.color.between_line));
                        holder.personalAttentionAuth.setImageResource(R.mipmap.activity_personal_notice_adapter_item_refuse_icon);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * @param attentionUserId 取消关注用户的ID
     * @param index           每个ICON的下标
     */

    private void getPopWindow(final int attentionUserId, final int index) {
        // 获取自定义布局文件的视图
        View popupView = mLayoutInflater.inflate(R.layout.personal_attention_item_cancel_layout, null);

        // 创建PopupWindow实例
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow弹出窗体可点击
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置好参数之后再show
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        // The cancel button is looked up in the popup's own view, not in the row.
        personalAttentionCancelBtn = (ImageView) popupView.findViewById(R.id.personal_attention_item_cancel);

        personalAttentionCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is the base string followed by the current user's id and then the
                // followed user's id; the callback uses the attentionUserId and index values
                // passed into getPopWindow.
                VolleyUtils.getVolleyData(Urls.getPersonalCancelAttentionById + userId + "&attentionUserId=" + attentionUserId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String str) {

                        // A null response is ignored without any message.
                        if (str != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                // The response must carry an integer "result" and a string
                                // "message"; if either key is missing a JSONException is thrown,
                                // and it is only printed.
                                int result = jsonObject.getInt("result");
                                String message = jsonObject.getString("message");
                                // Result 0 shows the message and removes the row, result 1 only
                                // shows the message, and any other value does nothing.
                                if (result == 0) {
                                    BaseTextUtils.toastContent(message);
                                    // On the raw List this calls the remove(int) overload, so it
                                    // removes by position, using the index captured when the popup
                                    // was built.
                                    mDataLists.remove(index);
                                    // Reporting a single removal lets RecyclerView animate it and
                                    // shift the later rows without rebinding the whole list.
                                    notifyItemRemoved(index);
                                    System.out.println("数据====11111111=========" + attentionUserId);
                                } else if (result == 1) {
                                    BaseTextUtils.toastContent(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // The popup is dismissed as soon as the request call returns; the response is
                // handled afterwards in the callback.
                mPopupWindow.dismiss();
            }
        });


    }

    /**
     * item 点击回调接口
     */
    public interface PersonalAttentionItemClickListener {
        /**
         * The holder passes the row view and its getPosition value at the time of the tap.
         */
        void onItemClick(View view, int position);
    }


    //差异化管理
    public enum Type {
        /**
         * Chosen once per adapter instance; it selects the layout, the view IDs and the bean
         * class.
         */
        Follow, Release
    }
}
