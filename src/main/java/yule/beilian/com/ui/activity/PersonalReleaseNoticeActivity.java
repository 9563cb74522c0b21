/*
 * A form for publishing a notice: eight text fields, a type from a drop-down menu and up to nine
 * photos, sent to the server in one call. initView finds the views and sets up the photo grid, and
 * it builds the type menu only after the type row's first layout. initEvent then wires the clicks
 * and fills both date fields. Each photo pick or delete calls getPicImgUrl, which uploads every
 * photo still listed and stores the server's answer in picsPath. submitNotice checks the fields,
 * waits for that upload and posts everything. The state these steps share is imgList, picsPath and
 * type.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.ResponseResult;
import yule.beilian.com.ui.adapter.GridImageAdapter;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.FullyGridLayoutManager;
import yule.beilian.com.ui.utils.UploadUtils;
import yule.beilian.com.ui.view.PPCPopMenu;
import yule.beilian.com.ui.view.timeselect.CustomDatePicker;

public class PersonalReleaseNoticeActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout mTitleLeftLinear;
    private TextView mTitleName;
    private TextView mTitleRelease;
    private ImageView mTitleBack;
    private ImageView mTitleSearch;
    private EditText mNoticeTitle;
    private EditText mNoticeName;
    private EditText mNoticeQuest;
    private EditText mNoticeIntroduce;
    private EditText mNoticeAddress;
    private EditText mNoticeMoney;
    private TextView mNoticeStartTime;
    private TextView mNoticeEndTime;
    private ImageView mNoticeType;
    private TextView mNoticeTypeShowText;
    private LinearLayout mNoticeTypeLinear;
    private RecyclerView mRecyclerView;
    private GridImageAdapter adapter;//图片适配器
    private CustomDatePicker mStartDatePicker;
    private CustomDatePicker mEndDatePicker;
    private PPCPopMenu mPPCPopMenu;
    /**
     * Copied from the static ProjectApplication.userId when the activity is built, so a later
     * change to the static is not seen by this screen.
     */
    private long userId = ProjectApplication.userId;


    private String mNoticeTitleStr;
    private String mNoticeNameStr;
    private String mNoticeQuestStr;
    private String mNoticeIntroduceStr;
    private String mNoticeAddressStr;
    private String mNoticeMoneyStr;
    private String mNoticeStartTimeStr;
    private String mNoticeEndTimeStr;
    /**
     * Stays 0 until a menu item is picked, then holds 1 to 3; submitNotice sends whatever value it
     * holds at that moment.
     */
    private int type;
    /**
     * Null while a picture upload has not answered; each upload (after a pick or a delete) clears
     * it and its response sets it.
     */
    private String picsPath;
    /**
     * Paths of the chosen photos, one per grid cell; getPicImgUrl builds its upload list from this
     * list.
     */
    private List<String> imgList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_release_notice);
        initView();
        initEvent();
    }

    /**
     * Must run after initView, because every listener here goes on a view that initView looks up.
     */
    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        mTitleRelease.setOnClickListener(this);
        mNoticeStartTime.setOnClickListener(this);
        mNoticeEndTime.setOnClickListener(this);
        mNoticeType.setOnClickListener(this);
        initDatePicker();
        System.out.println("看看卡======" + userId);
    }

    /**
     * 放入所有的数据提交到服务器
     */
    private void submitNotice() {
        // Trimming makes a field of only spaces count as empty in the check below.
        mNoticeTitleStr = mNoticeTitle.getText().toString().trim();
        mNoticeNameStr = mNoticeName.getText().toString().trim();
        mNoticeQuestStr = mNoticeQuest.getText().toString().trim();
        mNoticeIntroduceStr = mNoticeIntroduce.getText().toString().trim();
        mNoticeAddressStr = mNoticeAddress.getText().toString().trim();
        mNoticeMoneyStr = mNoticeMoney.getText().toString().trim();
        mNoticeStartTimeStr = mNoticeStartTime.getText().toString().trim();
        mNoticeEndTimeStr = mNoticeEndTime.getText().toString().trim();
        // Any empty field shows the toast; all eight are needed to submit. Both time fields are
        // filled with today's date by initDatePicker.
        if (mNoticeTitleStr.isEmpty() || mNoticeNameStr.isEmpty() || mNoticeQuestStr.isEmpty() ||
                mNoticeIntroduceStr.isEmpty() || mNoticeAddressStr.isEmpty() || mNoticeMoneyStr.isEmpty() ||
                mNoticeStartTimeStr.isEmpty() || mNoticeEndTimeStr.isEmpty()) {
            BaseTextUtils.toastContent("内容不能为空");
        } else if (picsPath == null && !imgList.isEmpty()) {
            BaseTextUtils.toastContent("图片上传中，请稍后");
        } else {
            // picsPath and type are sent as they are at this moment.
            UploadUtils.upLoadNoticeRelase(String.valueOf(userId), mNoticeTitleStr, mNoticeNameStr, mNoticeQuestStr
                    , mNoticeIntroduceStr, mNoticeStartTimeStr, mNoticeEndTimeStr, mNoticeAddressStr, mNoticeMoneyStr
                    , picsPath, String.valueOf(type), new Response.Listener<ResponseResult>() {
                        @Override
                        public void onResponse(ResponseResult responseResult) {
                            // Only result 0 shows a toast; any other result code ends silently.
                            if (responseResult.getResult()==0){
                                BaseTextUtils.toastContent("通告发布成功，请在我的通告查看");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            BaseTextUtils.toastContent("发布失败");
                        }
                    });
        }

    }

    /**
     * 类型选择栏的宽度
     */
    int mTypeWidth;

    //添加或删除图片
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Code 0 opens the photo picker and code 1 removes the photo at position.
            switch (type) {
                case 0:
                    // 打开选择,本次允许选择的数量
                    Intent intent1 = new Intent(PersonalReleaseNoticeActivity.this, PhotoSelectorActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The limit of 9 matches adapter.setSelectMax(9). Request code 1 is not
                    // checked in onActivityResult, which handles any result that carries data.
                    intent1.putExtra("limit", 9);
                    startActivityForResult(intent1, 1);
                    break;
                case 1:
                    // 删除图片
                    Log.i("删除的下标---->", "" + position);
                    // Removal is by index, so later paths shift left by one; for example, deleting
                    // index 1 of [a, b, c] leaves [a, c].
                    imgList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // The pictures left are uploaded again, so the notice carries only those.
                    getPicImgUrl();
                    break;
            }
        }
    };

    /**
     * 图片选择的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择结果回调
        if (data != null) {
            // The picker's list replaces the earlier selection instead of being added to it, so
            // picking 3 photos after 2 leaves exactly 3 in imgList.
            imgList = (List<String>) data.getExtras().getSerializable("photos");
            if (imgList != null) {
                adapter.setList(imgList);
                adapter.notifyDataSetChanged();
            }
            getPicImgUrl();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取通告的图片url地址
     */
    private void getPicImgUrl() {
        List<File> filesList = new ArrayList<>();
        // Clearing picsPath first makes submitNotice wait for this new upload. If the list is
        // empty, no upload starts and picsPath stays null.
        picsPath = null;
        if (!imgList.isEmpty() || imgList.size() > 0) {
            for (String imgPath : imgList) {
                final File file = new File(imgPath);
                filesList.add(file);
            }
            // All files go in one request. The server's JSON field "message" becomes picsPath. If
            // parsing fails or the request errors, picsPath stays null, so submitNotice keeps
            // showing the "uploading" toast.
            UploadUtils.submitPhoto(filesList, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        picsPath = jsonObject.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    BaseTextUtils.toastContent("写真图片上传失败");
                }
            });
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTitleLeftLinear = (LinearLayout) findViewById(R.id.title_linear);
        mTitleLeftLinear.setVisibility(View.GONE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleRelease = (TextView) findViewById(R.id.title_Release);
        mTitleRelease.setVisibility(View.VISIBLE);
        mTitleName.setText("发布通告");
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);
        mTitleBack.setVisibility(View.VISIBLE);

        mNoticeTitle = (EditText) findViewById(R.id.activity_personal_release_notice_title);
        mNoticeName = (EditText) findViewById(R.id.activity_personal_release_notice_name);
        mNoticeQuest = (EditText) findViewById(R.id.activity_personal_release_notice_quest);
        mNoticeIntroduce = (EditText) findViewById(R.id.activity_personal_release_notice_introduce);
        mNoticeAddress = (EditText) findViewById(R.id.activity_personal_release_notice_address);
        mNoticeMoney = (EditText) findViewById(R.id.activity_personal_release_notice_money);
        mNoticeStartTime = (TextView) findViewById(R.id.activity_personal_release_notice_start_time);
        mNoticeEndTime = (TextView) findViewById(R.id.activity_personal_release_notice_end_time);
        mNoticeType = (ImageView) findViewById(R.id.activity_personal_release_notice_drop);
        mNoticeTypeShowText = (TextView) findViewById(R.id.activity_personal_release_notice_text);
        mNoticeTypeLinear = (LinearLayout) findViewById(R.id.activity_personal_release_notice_type);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_personal_release_notice_recyclerView);
        // Four columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(9);
        mRecyclerView.setAdapter(adapter);

        // The row's width is only known after layout, so the menu is built here. The listener
        // removes itself first so the menu is built once. Until then mPPCPopMenu is null.
        ViewTreeObserver vto2 = mNoticeTypeLinear.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNoticeTypeLinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mTypeWidth = mNoticeTypeLinear.getWidth();
                mPPCPopMenu = new PPCPopMenu(PersonalReleaseNoticeActivity.this, 200, 150);
                mPPCPopMenu.addItems(new String[]{"电视节目", "影视剧", "商业活动"});
                mPPCPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        mNoticeTypeShowText.setText("" + mPPCPopMenu.getItem(i));
                        // Menu index 0 to 2 maps to type 1 to 3; for example, the third item gives
                        // type 3.
                        type = i + 1;
                        mPPCPopMenu.dismiss();
                    }
                });
            }
        });
    }

    private void initDatePicker() {
        // The date and time are formatted together, then split at the space so only the
        // "yyyy-MM-dd" part is kept.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mNoticeStartTime.setText(now.split(" ")[0]);
        mNoticeEndTime.setText(now.split(" ")[0]);

        // Both pickers share the same fixed range. Their handlers also keep only the date part of
        // the chosen time, so both fields always hold "yyyy-MM-dd".
        mStartDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mNoticeStartTime.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", "2050-01-01 00:00");
        mStartDatePicker.showSpecificTime(false);
        mStartDatePicker.setIsLoop(false);

        mEndDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mNoticeEndTime.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", "2050-01-01 00:00");
        mEndDatePicker.showSpecificTime(false);
        mEndDatePicker.setIsLoop(false);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_personal_release_notice_start_time:
                // The field's current text is passed to show as the starting value.
                mStartDatePicker.show(mNoticeStartTime.getText().toString());
                break;
            case R.id.activity_personal_release_notice_end_time:
                mEndDatePicker.show(mNoticeEndTime.getText().toString());
                break;
            case R.id.activity_personal_release_notice_drop:
                mPPCPopMenu.showAsDropDown(mNoticeTypeLinear);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_Release:
                submitNotice();
                // The upload in submitNotice is asynchronous, so this line runs before the server
                // answers.
                System.out.println("类型对应的"+type);
                break;
        }
    }
}
