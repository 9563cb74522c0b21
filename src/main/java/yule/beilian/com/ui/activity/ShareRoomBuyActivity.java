/*
 * Lets the user pick a date range and a time slot for either a shared classroom or a shared
 * teacher, shows its price and submits an order. The intent extras set the room or teacher id and
 * the flow, and tapping the end date starts the request that fills a horizontal list of days.
 * Tapping a day fills a grid with that day's slots, and tapping a slot shows its price and stores
 * its id. The buy button then opens a popup whose confirm posts that id with the user id.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.ShareRoomBuyTimeBean;
import yule.beilian.com.bean.ShareTeacherClassTimeBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.adapter.TimeShareRoomAdapter;
import yule.beilian.com.ui.adapter.TimeShareRoomGridViewAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.TimeUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.DatePicker;
import yule.beilian.com.ui.view.HorizontalListView;
import yule.beilian.com.ui.view.NoScrollGridView;

public class ShareRoomBuyActivity extends AppCompatActivity implements View.OnClickListener {
    private
    LinearLayout mTitleLinear;
    private
    ImageView mBack;
    private
    ImageView mRightBtn;
    private
    TextView mTitleName;
    private TextView tv_start_time, tv_end_time;
    private TimeShareRoomGridViewAdapter timeShareRoomGridViewAdapter;

    private DatePicker mDatePicker;
    private HorizontalListView timeListView;
    private NoScrollGridView timeGridView;
    /**
     * Room slots for the day last tapped. The list is cleared and refilled on each day tap, and
     * the grid adapter is built on this same list.
     */
    private List<ShareRoomBuyTimeBean> mShareRoomBuyTimeBeanList = new ArrayList<>();
    /**
     * Day labels shown in the horizontal list, shared by both flows and cleared at the start of
     * each request. Index i is the key into the room response object, or entry i of the teacher
     * message list.
     */
    private List<String> timeList=new ArrayList<>();
    private List<ShareTeacherClassTimeBean.MessageBean> mShareTeacherClassTimeBeanList = new ArrayList<>();
    private List<ShareTeacherClassTimeBean.MessageBean.TeacherHourListBean> mShareTeacherClassTimeBeanList1 = new ArrayList<>();
    /**
     * mRoomId comes from the "roomId" extra and is sent as classroomId in the room request and as
     * teacherId in the teacher request. mTimeId is the id of the slot last tapped in either flow,
     * 0 until any tap, and postData sends it.
     */
    private int mRoomId,mTimeId;
    private TextView mRent, mCashPledge, mAllMoney;
    private String shareType;
    private TimeShareRoomAdapter mTimeShareRoomAdapter;
    private ProgressDialog mDialog;
    private ShareTeacherClassTimeBean mShareTeacherClassTimeBean;
    /**
     * Holds the key last read while copying the room response keys into timeList.
     */
    String next;
    /**
     * getData and getData1 hold the picked start and end text. formatData and formatData1 hold
     * that text in the full date-time pattern, and the teacher request sends them as strings.
     */
    private String getData,formatData,getData1,formatData1;
    private ImageView mBuyBtn;
    /**
     * Timestamps from TimeUtils used by the room query. endTime is set in the same tap that sends
     * the request, so it is filled by the time a request runs.
     */
    private long endTime,startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // initView finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_room_buy_detail);
        initView();
        initEvent();

    }

    private void initEvent() {
        mBack.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        mBuyBtn.setOnClickListener(this);
        // Today is the start, shown and sent, until another start date is tapped.
        String today = TimeUtils.formatData(TimeUtils.getCurTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        tv_start_time.setText(today);
        // Turning the day-only text back into the full pattern makes the default start match the
        // value a start-date tap produces.
        formatData = TimeUtils.formatData(today, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        startTime = TimeUtils.stringToLong(formatData, "yyyy-MM-dd HH:mm:ss");
    }

    private void getTeacherData() {
        // Cleared first so that a second end-date tap replaces the day labels instead of adding to
        // them.
        timeList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("startTime", formatData);
        map.put("endTime", formatData1);
           // The room id extra doubles as the teacher id in this flow.
           map.put("teacherId", String.valueOf(mRoomId));

        LoadDataFromServer task = new LoadDataFromServer(this, Urls.getShareTeacherClassTime, map);


        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(com.alibaba.fastjson.JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    if (code == 0) {
                        Gson gson = new Gson();

                        // Gson re-parses the fastjson object's text into the bean, and its message
                        // list becomes the list of days.
                        mShareTeacherClassTimeBean = gson.fromJson(data.toString(), ShareTeacherClassTimeBean.class);
                        mShareTeacherClassTimeBeanList = mShareTeacherClassTimeBean.getMessage();

                        // Each day adds its dataTime label in order, so a list position indexes
                        // the same day in mShareTeacherClassTimeBeanList, which the click listener
                        // relies on.
                        for (int i = 0; i < mShareTeacherClassTimeBeanList.size(); i++) {
                            timeList .add(mShareTeacherClassTimeBeanList.get(i).getDataTime());
                        }
                        // A new adapter is built on each response and replaces the previous one.
                        mTimeShareRoomAdapter = new TimeShareRoomAdapter(ShareRoomBuyActivity.this,timeList);
                        timeListView.setAdapter(mTimeShareRoomAdapter);
                        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                timeGridView.setVisibility(View.VISIBLE);
                                // The grid shows the hour list of the tapped day. position is
                                // final so that the grid listener reads that same day later.
                                timeShareRoomGridViewAdapter = new TimeShareRoomGridViewAdapter(ShareRoomBuyActivity.this, mShareTeacherClassTimeBeanList.get(position).getTeacherHourList(), TimeShareRoomGridViewAdapter.ShareClassType.Teacher);
                                timeGridView.setAdapter(timeShareRoomGridViewAdapter);
                                timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int hourPosition, long id) {
                                        // day from the list click, hour from the grid click
                                        mRent.setText(mShareTeacherClassTimeBeanList.get(position).getTeacherHourList().get(hourPosition).getPrice() + "元");
                                        // In the teacher flow the total is the hour price alone,
                                        // and the deposit text is left as it was.
                                        mAllMoney.setText("总金额:" + mShareTeacherClassTimeBeanList.get(position).getTeacherHourList().get(hourPosition).getPrice() + "元");
                                        // Stored for postData, so the last hour tapped is the one
                                        // ordered.
                                        mTimeId = mShareTeacherClassTimeBeanList.get(position).getTeacherHourList().get(hourPosition).getId();
                                        System.out.println(mTimeId + "kanaknan=============");


                                    }
                                });

                            }
                        });

                    } else {
                        Toast.makeText(ShareRoomBuyActivity.this, "暂无可用时间", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(ShareRoomBuyActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Room flow: sends the start and end as long timestamps in the query string, with mRoomId as
     * the classroom id. The progress dialog is dismissed as soon as the answer or the failure arrives.
     */
    private void getData() {
        // A new dialog is made on each call, and the response callback dismisses it.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        // Cleared for the same reason as in the teacher flow, so a new range replaces the old
        // days.
        timeList .clear();

        System.out.println(endTime+"哈哈哈哈哈哈哈"+startTime);
        VolleyUtils.getVolleyData(Urls.getShareRoomUse + "?startTime=" + startTime + "&endTime=" + endTime + "&classroomId=" + mRoomId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String string) {
                // Dismissed before any check, so the dialog closes on every response, including a
                // null one.
                mDialog.dismiss();
                if (string != null) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(string);
                        int result = jsonObject.getInt("result");
                        if (result == 0) {
                            // message is an object whose keys are day labels and whose values are
                            // arrays of slots. The list order follows the key iterator.
                            org.json.JSONObject jsonObject1 = jsonObject.optJSONObject("message");
                            Iterator<String> it = jsonObject1.keys();
                            while (it.hasNext()) {
                                next = it.next();
                                timeList .add(next);

                            }
                            mTimeShareRoomAdapter = new TimeShareRoomAdapter(ShareRoomBuyActivity.this,timeList);
                            timeListView.setAdapter(mTimeShareRoomAdapter);
                            // The parsed object is handed on so that day taps can look up their
                            // slots without a new request.
                            getTimeShow(jsonObject1);

                        } else if (result == 1) {
                            BaseTextUtils.toastContent("暂无可用时间");
                        }

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }


    /**
     * Installs the day-tap listener for the room flow. The tapped label in timeList is used as the
     * key into the response object, that day's array is turned into beans, and a grid is shown
     * whose slot taps fill the price fields and mTimeId.
     */
    private void getTimeShow(final org.json.JSONObject jsonObject1) {
        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Cleared so the grid shows only the day just tapped.
                    mShareRoomBuyTimeBeanList.clear();
                    JSONArray jsonArray = jsonObject1.getJSONArray(timeList.get(position));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ShareRoomBuyTimeBean messageBean = new ShareRoomBuyTimeBean();
                        // Each field is read strictly, so a missing key throws, stops the loop and
                        // leaves the grid as it was before the tap.
                        messageBean.setClassroomId(jsonObject.getInt("classroomId"));
                        messageBean.setStartTime(jsonObject.getString("startTime"));
                        messageBean.setEndTime(jsonObject.getString("endTime"));
                        messageBean.setRentOutTime(jsonObject.getInt("rentOutTime"));
                        messageBean.setCashledge(jsonObject.getInt("cashledge"));
                        messageBean.setRent(jsonObject.getDouble("rent"));
                        messageBean.setId(jsonObject.getInt("id"));
                        mShareRoomBuyTimeBeanList.add(messageBean);

                    }
                    timeGridView.setVisibility(View.VISIBLE);
                    // The adapter holds mShareRoomBuyTimeBeanList itself, so the grid position
                    // matches the list index used below.
                    timeShareRoomGridViewAdapter = new TimeShareRoomGridViewAdapter(ShareRoomBuyActivity.this, mShareRoomBuyTimeBeanList, TimeShareRoomGridViewAdapter.ShareClassType.Room);
                    timeGridView.setAdapter(timeShareRoomGridViewAdapter);
                    timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            mRent.setText(mShareRoomBuyTimeBeanList.get(position).getRent() + "元");
                            mCashPledge.setText(mShareRoomBuyTimeBeanList.get(position).getCashledge() + "元");
                            // The total adds rent, a double, to the int deposit. For example, rent
                            // 50.0 and deposit 100 give "总金额:150.0元".
                            mAllMoney.setText("总金额:" + (mShareRoomBuyTimeBeanList.get(position).getRent() + mShareRoomBuyTimeBeanList.get(position).getCashledge()) + "元");
                            // Stored for postData. Tapping a slot in this flow overwrites any id
                            // picked earlier in either flow.
                            mTimeId=mShareRoomBuyTimeBeanList.get(position).getId();
                            System.out.println(mTimeId+"kanaknan============="+mShareRoomBuyTimeBeanList.get(position).getClassroomId());

                        }
                    });
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finds the views and reads the extras. The intent must carry "roomId", and "shareType" must
     * be "shareRoom" or "shareTeacher" for the end-date tap to load anything.
     */
    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        // The title bar row is hidden even though the back button inside it is made visible.
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mRightBtn.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleName.setText("订单页");
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        mDatePicker = ((DatePicker) findViewById(R.id.DatePicker));
        timeListView = ((HorizontalListView) findViewById(R.id.activity_share_room_buy_time_show));
        timeGridView = ((NoScrollGridView) findViewById(R.id.activity_share_room_buy_time_content_show));
        mRent = ((TextView) findViewById(R.id.activity_share_room_buy_money_num_full));
        mCashPledge = ((TextView) findViewById(R.id.activity_share_room_buy_money_num));
        mAllMoney = ((TextView) findViewById(R.id.activity_share_room_buy_money_all));
        mBuyBtn = ((ImageView) findViewById(R.id.activity_share_room_buy));
        Bundle extras = getIntent().getExtras();
        mRoomId = extras.getInt("roomId");
        shareType = extras.getString("shareType");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:

                // A start tap only records the date read from the picker and sends no request.
                tv_start_time.setText(mDatePicker.getYear() + "-" + mDatePicker.getMonth() + "-" + mDatePicker.getDay());
                getData = mDatePicker.getYear() + "-" + mDatePicker.getMonth() + "-" + mDatePicker.getDay();
                formatData = TimeUtils.formatData(getData, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                startTime = TimeUtils.stringToLong(formatData, "yyyy-MM-dd HH:mm:ss");//时间戳
                break;
            // Without a tap on the start date, the request starts today.
            case R.id.tv_end_time:

                // The end tap records the end date and then sends the request for the flow chosen
                // by shareType. Any other shareType value sends nothing.
                tv_end_time.setText(mDatePicker.getYear() + "-" + mDatePicker.getMonth() + "-" + mDatePicker.getDay());
                getData1 = mDatePicker.getYear() + "-" + mDatePicker.getMonth() + "-" + mDatePicker.getDay();
                formatData1 = TimeUtils.formatData(getData1, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                endTime = TimeUtils.stringToLong(formatData1, "yyyy-MM-dd HH:mm:ss");//时间戳
                if ("shareTeacher".equals(shareType)) {
                    getTeacherData();
                } else if ("shareRoom".equals(shareType)) {
                    getData();
                }

                break;

            // The buy button opens the bottom popup, whose confirm button submits the picked slot.
            // The popup is 300 px high and focusable, and outside touches do not dismiss it.
            case R.id.activity_share_room_buy://购买方式选择

                View view = LayoutInflater.from(this).inflate(R.layout.share_comment_bottom_layout, null);
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(false);

                // The tapped buy button is used only as the anchor for showing the popup at the
                // bottom of the screen.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                view.findViewById(R.id.bottom_canYu_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        popupWindow.dismiss();
                        // The popup is closed before the order is posted, so the progress dialog
                        // shows on its own.
                        postData();
                    }
                });

                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;

        }

    }

    /**
     * Posts the order with mTimeId and the user id held in ProjectApplication. The progress dialog
     * is dismissed on success, on a non-zero result and on a parse error.
     */
    private void postData() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("timeId", String.valueOf(mTimeId));
        map.put("userId", String.valueOf(ProjectApplication.userId));
        LoadDataFromServer task = new LoadDataFromServer(ShareRoomBuyActivity.this, Urls.postShareRoomMoney, map);


        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(com.alibaba.fastjson.JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    // A zero result shows the success toast. Any other code shows the toast saying
                    // no date was chosen, which is also what a mTimeId of 0 from a missing slot
                    // tap would lead to if the server rejects it.
                    if (code == 0) {
                        mDialog.dismiss();

                        Toast.makeText(ShareRoomBuyActivity.this, "提交订单成功，请到我的订单查看", Toast.LENGTH_SHORT).show();
                    } else {
                        mDialog.dismiss();

                        Toast.makeText(ShareRoomBuyActivity.this, "又没选中日期", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mDialog.dismiss();

                    Toast.makeText(ShareRoomBuyActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }
}
