/*
 * Sells coin packages paid through Alipay. The grid lists ten packages, each pairing a price in
 * Moneys with a coin count in buyJinBiNums at the same index. A tap stores that pair in num and
 * money and starts AliPayThread, which makes the synchronous AlipayAPI.pay call off the main
 * thread and posts the result string to mHandler. On a success status the handler calls
 * BuyCoinData, which reports the purchase to Urls.buyCoin and, when the server answers result 0,
 * records the spend and closes the screen.
 */
package yule.beilian.com.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.alipay.AlipayAPI;
import yule.beilian.com.ui.alipay.PayResult;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.view.NoScrollGridView;

public class BuyCoinActivity extends Activity {
    private NoScrollGridView gridView;

    /**
     * Price per package in RMB. Index i pairs with index i of buyJinBiNums, so index 3 is 10 RMB
     * for 100 coins. The two arrays must stay the same length, because initView loops over Moneys
     * and indexes buyJinBiNums.
     */
    private  int[] Moneys = new int[]{1, 5, 8, 10, 15, 25, 30, 50, 80, 100};

    private  int[] buyJinBiNums = new int[]{20, 50, 80, 100, 150, 250, 300, 500, 800, 1000};

    /**
     * num and money are set on the UI thread by a tap and read later by the payment thread and by
     * the handler; a second tap before the result arrives overwrites them.
     */
    private  int num;
    private  int money;

    boolean isFlag = false;

    private  String info = "购买金币";

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during field initialization on the main thread, so handleMessage runs there and can
     * show toasts and start the server call.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Coins are requested from the server only after a success status; "8000"
                        // and every other status only show a toast.
                        BuyCoinData(num, money);

                        Toast.makeText(BuyCoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(BuyCoinActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {//其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(BuyCoinActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coin_layout);
        initView();
    }


    private void initView() {
        gridView = (NoScrollGridView) findViewById(R.id.no_Scorll_Gridview);

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < Moneys.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", R.mipmap.personal_money_rechare_package_icon);
            map.put("title", Moneys[i] + " RMB");
            map.put("jinBi", "X " + buyJinBiNums[i]);
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
                R.layout.personal_money_buy_gridview_item, new String[]{"img",
                "title", "jinBi"}, new int[]{
                R.id.personal_money_buy_gridView_item_img,
                R.id.personal_money_buy_gridView_item_text,R.id.personal_money_buy_gridView_num_text});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The grid position indexes both arrays, so the coin count and the price always
                // come from the same package.
                num = buyJinBiNums[position];
                money = Moneys[position];

                  if (isFlag == false) {
                      new AliPayThread().start();
                  }
            }

        });

    }


    /**
     * Returning true consumes the touch. The activity only gets touches its views did not handle,
     * so a tap outside the grid closes it.
     */
    @Override
    public  boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * Posts coinCount, the userId from ProjectApplication and a source label to Urls.buyCoin. The
     * callback treats result 0 as success and then passes money to BaseTextUtils.XiaoFeiMoneyData.
     */
    private void BuyCoinData(final int num,
                             final int money) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("coinCount", String.valueOf(num));
        map.put("userId", String.valueOf(ProjectApplication.userId));
        map.put("rootIn", "购买金币");

        LoadDataFromServer task = new LoadDataFromServer(this, Urls.buyCoin, map);
        task.getData(new LoadDataFromServer.DataCallBack() {

            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    if (code == 0) {

                        BaseTextUtils.XiaoFeiMoneyData(money, "", BuyCoinActivity.this);

                        BaseTextUtils.toastContent("您已成功购买金币" + num);

                        BuyCoinActivity.this.finish();

                    } else {
                        BaseTextUtils.toastContent("购买失败");
                    }
                } catch (JSONException e) {

                    // Only fastjson's JSONException is caught here, and it is shown as a
                    // server-busy toast.
                    Toast.makeText(BuyCoinActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The subject is info and the body is info followed by the coin count, for example info plus
     * "100" for the 10 RMB package. The result goes back through a Message so all UI work stays on
     * the main thread.
     */
    private class AliPayThread extends Thread {
        @Override
        public void run() {
            String result = AlipayAPI.pay(BuyCoinActivity.this, info, info + num, String.valueOf(money));
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }

    }
}
