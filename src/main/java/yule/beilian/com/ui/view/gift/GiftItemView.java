/*
 * Horizontal overlay row showing a gift picture, its name and a running count; setGift picks the
 * gift and resets the count, and addNum adds to it.
 */
package yule.beilian.com.ui.view.gift;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import yule.beilian.com.bean.AllGiftBean;

/**
 * 视频上显示刚送出的礼物：礼物图、礼物名和累计数量（x N）。送出第一个礼物前不显示。
 */
public class GiftItemView extends LinearLayout {

    private ImageView giftImg;
    private TextView giftName;
    private TextView giftNum;
    /**
     * Running total shown as "x" followed by the number; only setGift resets it.
     */
    private int num;

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Translucent black (alpha 0x88) behind white and yellow text; the image size and paddings
        // are plain pixels, not dp.
        setBackgroundColor(0x88000000);
        setPadding(12, 6, 12, 6);
        giftImg = new ImageView(context);
        addView(giftImg, new LayoutParams(72, 72));
        giftName = new TextView(context);
        giftName.setTextColor(Color.WHITE);
        giftName.setPadding(8, 0, 8, 0);
        addView(giftName);
        giftNum = new TextView(context);
        giftNum.setTextColor(Color.YELLOW);
        addView(giftNum);
        setVisibility(GONE);
    }

    /** 换成这个礼物，数量从0重新计 */
    public void setGift(AllGiftBean.MessageBean gift) {
        Glide.with(getContext()).load(gift.getPic()).into(giftImg);
        giftName.setText(gift.getGiftName());
        num = 0;
        giftNum.setText("x0");
        setVisibility(VISIBLE);
    }

    /**
     * Adds to the count without touching visibility: after setGift, two calls of addNum(1) show
     * "x2".
     */
    public void addNum(int add) {
        num += add;
        giftNum.setText("x" + num);
    }

}
