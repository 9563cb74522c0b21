/*
 * Shows one page of gifts in a grid and runs the gift purchase flow. The constructor copies a
 * slice of at most APP_PAGE_SIZE gifts for the given page. getView fills price, picture, name and
 * count, and makes a tap open a centered purchase popup through showdialogMessageCenter. The popup
 * dims the activity window, and initPopupEvent wires its close button, a live total, and a buy
 * button. Buying calls buyGiftData, which posts the purchase. On result 0 it calls xiaoHaoJiBi to
 * report the coins spent, closes the popup and restores the window alpha. The static popupWindow
 * is shared by every instance and always holds the most recently opened popup.
 */
package yule.beilian.com.ui.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.AllGiftBean;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;

/**
 * GridView分页适配器
 */
public class GridViewAdapter extends BaseAdapter {
    /**
     * Holds only the gifts for this adapter's page, not the full list.
     */
    private List<AllGiftBean.MessageBean> mList;
    /**
     * 每页显示的个数
     */
    public static final int APP_PAGE_SIZE = 8;
    private Activity activity;
    private PackageManager pm;
    boolean isFinish;

    public GridViewAdapter(Activity activity, List<AllGiftBean.MessageBean> appList, int page) {
        super();
        this.activity = activity;
        this.pm = activity.getPackageManager();
        mList = new ArrayList<AllGiftBean.MessageBean>();
        // Example: page 2 starts at index 16 and ends before 24. The loop also stops at
        // appList.size(), so the last page can be shorter, and a page past the end is empty.
        int size = page * APP_PAGE_SIZE;
        int end = size + APP_PAGE_SIZE;
        for (int i = size; i < appList.size() && i < end; i++) {
            mList.add(appList.get(i));
        }
    }

    public GridViewAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. Its holder is kept in the
        // tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_gift, null);
            holder = new ViewHolder();
            holder.grid_fragment_home_item_img = (ImageView) view
                    .findViewById(R.id.grid_fragment_home_item_img);
            holder.grid_fragment_home_item_txt = (TextView) view
                    .findViewById(R.id.grid_fragment_home_item_txt);
            holder.grid_fragment_home_item_name = (TextView) view.findViewById(R.id.grid_fragment_home_item_gift_name);
            holder.grid_fragment_home_item_gift_num = (TextView) view.findViewById(R.id.grid_fragment_home_item_gift_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final AllGiftBean.MessageBean allGiftBean = mList.get(position);
        // The + "" turns the number into text, so the CharSequence overload of setText is used
        // instead of the one that treats an int as a resource id.
        holder.grid_fragment_home_item_txt.setText(allGiftBean.getPrice() + "");
        Glide.with(activity).load(allGiftBean.getPic()).into(holder.grid_fragment_home_item_img);
        holder.grid_fragment_home_item_name.setText(allGiftBean.getGiftName());
        holder.grid_fragment_home_item_gift_num.setText("" + allGiftBean.getSum());
        // The listener is set again on every bind, so a recycled row opens the gift for its
        // current position, captured in allGiftBean.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialogMessageCenter(activity, R.layout.activity_personal_money,allGiftBean);
                notifyDataSetChanged();
            }
        });
        return view;
    }


    /**
     * Static, so it is shared across all adapter instances and always refers to the latest popup.
     * buyGiftData's callback dismisses whatever popup this holds.
     */
    static PopupWindow popupWindow;

    /**
     * 购买礼物
     *
     * @param activity
     * @param layoutid
     */
    public static void showdialogMessageCenter(Activity activity, int layoutid,final AllGiftBean.MessageBean allGiftBean) {
        //填充礼物购买详情
        View MessageCenter = LayoutInflater.from(activity)
                .inflate(R.layout.item_gift_buy_details, null);
        //获取屏幕的宽高
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Screen size in pixels is read so the popup can be sized relative to it.
        Point out = new Point();
        display.getSize(out);
        int width = out.x;
        int height = out.y;
        Log.v("zxy", "width=" + width + ",height=" + height);
        //生成PopupWindow来显示内容
        popupWindow = new PopupWindow(MessageCenter,
                width * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity
                .getResources()));
        popupWindow.setOutsideTouchable(false);
        //后台半透明
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        // Dims the whole activity window to 40%. The close button and a successful purchase both
        // reset alpha to 1f. Any other way of closing the popup leaves the window dimmed.
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        //显示位置
        popupWindow.showAtLocation(LayoutInflater.from(activity).inflate(layoutid, null),
                Gravity.CENTER, 0, 0);

        //初始化事件监听
        initPopupEvent(MessageCenter, popupWindow, allGiftBean,activity);
    }

    private static void initPopupEvent(View view, final PopupWindow popupWindow, final AllGiftBean.MessageBean allGiftBean, final Activity activity) {
        // 各点击事件处理
        final EditText giftNumEdite = (EditText) view.findViewById(R.id.gift_num_details);
        view.findViewById(R.id.gift_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismisses the popup, then undoes the 0.4 dim applied when it was shown.
                popupWindow.dismiss();
                //后台透明度
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
//-------------------这里是礼物购买详情------------------------------------------------------------------------
        ImageView giftImg = (ImageView) view.findViewById(R.id.gift_img);
        TextView giftName = (TextView) view.findViewById(R.id.gift_name);
        Glide.with(activity)
                .load(allGiftBean.getPic())
                .into(giftImg);
        final TextView giftPrice = (TextView) view.findViewById(R.id.gift_price);
        giftName.setText(allGiftBean.getGiftName());
        // The unit price is captured once and used for both the live total and the coin count sent
        // after buying.
        final long price = allGiftBean.getPrice();
        giftPrice.setText(String.valueOf(price));
        view.findViewById(R.id.gift_buy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //根据输入的数量决定要传多少个
                //先传礼物的id,再传购买的数量
                String numText = giftNumEdite.getText().toString();

                // Only an empty field is rejected here. Otherwise the text is parsed as the
                // purchase count.
                if (!TextUtils.isEmpty(numText)) {
                    int num = Integer.parseInt(numText);
                    // Because price is a long, the product is computed as a long. For example, 3
                    // gifts at 50 each give 150 coins.
                    final long coinCount = num * price;
                    buyGiftData(allGiftBean, num, activity, coinCount);
                } else {

                    BaseTextUtils.toastContent("购买数量不能为空");
                }
            }
        });

        giftNumEdite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Reads the field rather than s, which holds the same text. Parse failures,
                    // such as when the field has just been cleared, are caught, and the label
                    // keeps its previous value. Example: typing 4 with a price of 25 shows 100.
                    int num = Integer.parseInt(giftNumEdite.getText().toString());
                    giftPrice.setText(num * price + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private static void buyGiftData(AllGiftBean.MessageBean allGiftBean, int num, final Activity activity, final long coinCount) {
        // Sends the gift id, the app-wide user id and the quantity as string parameters.
        Map<String, String> map = new HashMap<>();
        map.put("giftId", String.valueOf(allGiftBean.getGiftId()));
        map.put("userId", String.valueOf(ProjectApplication.userId));
        map.put("num", String.valueOf(num));
        LoadDataFromServer task = new LoadDataFromServer(activity, Urls.buyGift, map);
        // The reply arrives later through this callback, so the popup stays open until it comes
        // back.
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    // A result of 0 means the purchase succeeded. Any other value shows a failure
                    // message.
                    int code = data.getInteger("result");
                    if (code == 0) {
                        // The coin-deduction request is sent only after the purchase succeeds. It
                        // carries the total computed when the buy button was tapped.
                        xiaoHaoJiBi(coinCount, activity);
                        // Dismisses the shared static popup, which is the latest one opened.
                        popupWindow.dismiss();
                        //后台透明度
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.alpha = 1f;
                        activity.getWindow().setAttributes(lp);
                    } else {
                        BaseTextUtils.toastContent("购买失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BaseTextUtils.toastContent("金币不足");
                }
            }
        });
    }

    /**
     * Posts the spent coin total with the user id and a fixed reason string. On result 0 it shows
     * a success toast that includes the amount.
     */
    private static void xiaoHaoJiBi(final long coinCount, final Activity activity) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("coinCount", String.valueOf(coinCount));
        map1.put("userId", String.valueOf(ProjectApplication.userId));
        map1.put("rootIn", "购买礼物");
        LoadDataFromServer task1 = new LoadDataFromServer(activity, Urls.xiaoHaojinbi, map1);
        task1.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    if (code == 0) {
                        BaseTextUtils.toastContent("购买成功,消耗金币" + coinCount);
                    } else {
                        BaseTextUtils.toastContent("购买失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BaseTextUtils.toastContent("金币不足");
                }
            }
        });
    }

    /**
     * Caches one grid cell's views, and is stored in the row's tag by getView.
     */
    class ViewHolder {
        public ImageView grid_fragment_home_item_img;
        public TextView grid_fragment_home_item_txt;
        public TextView grid_fragment_home_item_name;
        public TextView grid_fragment_home_item_gift_num;
    }
}
