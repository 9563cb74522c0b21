/*
 * Dialog that loads the user's gift list from the server into a grid and, on a tap, posts a
 * request to give one of that gift for the host screen's video. onCreateView attaches a
 * GiftAdapter that reads the shared gifts field, then starts the load. The load callback swaps in
 * the parsed list and notifies the adapter. A tap reads the same list by position, so the grid has
 * nothing to tap until the load has filled it. giveGift builds its form from the static user id
 * and the host Intent.
 */
package yule.beilian.com.ui.view.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.AllGiftBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

/**
 * 送礼物对话框：列出礼物（Urls.getGift），点一个就把一个礼物送给当前视频（宿主页面的 "videoId"）的作者
 * （Urls.giveGift，背包里有就用背包的，没有就扣金币）。送出成功才回调 OnGridViewClickListener。
 */
public class FragmentGiftDialog extends DialogFragment {

    /**
     * Optional; when null, a successful gift shows only the toast.
     */
    private OnGridViewClickListener mListener;
    /**
     * Starts empty, so the grid shows nothing until the load callback replaces the whole list; the
     * adapter and the click handler both read this field each time rather than keeping their own
     * copy.
     */
    private List<AllGiftBean.MessageBean> gifts = new ArrayList<>();

    public static FragmentGiftDialog newInstance() {
        return new FragmentGiftDialog();
    }

    /**
     * Returns this so it can be chained after newInstance() before the dialog is shown.
     */
    public FragmentGiftDialog setOnGridViewClickListener(OnGridViewClickListener listener) {
        mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_dialog, container, false);
        final GridView grid = (GridView) view.findViewById(R.id.fragment_gift_grid);
        final GiftAdapter adapter = new GiftAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                giveGift(gifts.get(position));
            }
        });
        // The user id is appended straight to the gift URL; a null reply shows a toast and leaves
        // the grid empty.
        VolleyUtils.getVolleyData(Urls.getGift + ProjectApplication.userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) {
                    BaseTextUtils.toastContent("礼物加载失败");
                    return;
                }
                // Replaces the list rather than adding to it, so a repeated load never duplicates
                // rows.
                gifts = new Gson().fromJson(data, AllGiftBean.class).getMessage();
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 铺满屏宽，四列礼物的图、名字和价格才看得清
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void giveGift(final AllGiftBean.MessageBean gift) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(ProjectApplication.userId));
        map.put("giftId", String.valueOf(gift.getGiftId()));
        // Always one gift per tap.
        map.put("num", "1");
        // The video id is read as an int from the host Activity's Intent extras under "videoId",
        // so the dialog must be shown from a screen started with that extra.
        map.put("videoId", String.valueOf(getActivity().getIntent().getExtras().getInt("videoId")));
        new LoadDataFromServer(getActivity(), Urls.giveGift, map).getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                // result 0 送出；否则提示服务器的原因（如金币不足）
                if (data.getIntValue("result") == 0) {
                    BaseTextUtils.toastContent("赠送成功");
                    if (mListener != null) {
                        mListener.click(gift);
                    }
                } else {
                    BaseTextUtils.toastContent(data.getString("message"));
                }
            }
        });
    }

    private class GiftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the grid has no recycled view to reuse; every field is
            // rewritten below, so a reused row shows the current gift.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_gift_dialog_item, parent, false);
            }
            AllGiftBean.MessageBean gift = gifts.get(position);
            Glide.with(parent.getContext()).load(gift.getPic()).into((ImageView) convertView.findViewById(R.id.fragment_gift_item_img));
            ((TextView) convertView.findViewById(R.id.fragment_gift_item_name)).setText(gift.getGiftName());
            // Example: price 10 with sum 3 shows "10金币 背包3", while sum 0 shows just "10金币".
            String owned = gift.getSum() > 0 ? " 背包" + gift.getSum() : "";
            ((TextView) convertView.findViewById(R.id.fragment_gift_item_price)).setText(gift.getPrice() + "金币" + owned);
            return convertView;
        }
    }

    /**
     * Receives the gift that was just given, once the server has answered with result 0.
     */
    public interface OnGridViewClickListener {
        void click(AllGiftBean.MessageBean gift);
    }
}
