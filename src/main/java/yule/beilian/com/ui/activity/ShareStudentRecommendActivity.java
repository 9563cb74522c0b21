/*
 * Lets the user find another user by phone number and collect found users into a grid, with a
 * fixed set of text tags shown above. A text watcher looks the number up once it reaches 11
 * characters and stores the match in uMessageBean, which every edit clears first. The add button
 * copies that stored match into userList, passes the list to the grid adapter and shows its size.
 * The adapter's delete callback removes entries from the same list.
 */
package yule.beilian.com.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.bean.UserLoginBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.PeopleInfoShowAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.FullyGridLayoutManager;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.XCFlowLayout;

public class ShareStudentRecommendActivity extends AppCompatActivity implements View.OnClickListener{

    private XCFlowLayout mFlowLayout;
    /**
     * Fixed labels; initChildViews turns each one into a tag in the flow layout.
     */
    private String[]mNames = new String[]{"音乐","数学","历史撒旦法","自然","函数阿萨德",
            "美术","科学撒娇都不会放假","舞蹈撒的","大学撒的","政治按时","英语"};
    private PeopleInfoShowAdapter adapter;
    private RecyclerView mRecyclerView;
    private ImageView mBack;
    private LinearLayout mTitleLinear;
    private ImageView mRightBtn;
    private TextView mTitleName;
    private ImageView mAddStudent;
    private EditText mPhone;
    private ImageView mUserHeadImg;
    /**
     * Trimmed text of the phone field, written on every edit and read by the add button.
     */
    String phoneStr;
    /**
     * User from the latest successful lookup of the current text, or null; the add button adds
     * only when it is set.
     */
    UserLoginBean.MessageBean uMessageBean;
    private TextView mPeopleNum;
    /**
     * The list behind the grid; it is filled by the add button and shortened by the adapter's
     * delete callback.
     */
    private List<UserLoginBean.MessageBean> userList = new ArrayList<UserLoginBean.MessageBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_student_recomm_end);

        initView();
        initEvent();
    }

    private void initEvent() {

        mAddStudent.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // The tags are added once, when the screen starts.
        initChildViews();
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Spaces are trimmed off first, so a number with spaces before or after it still
                // counts as 11 characters.
                phoneStr = mPhone.getText().toString().trim();
                // Every edit forgets the last user found; only a lookup of this number sets it again.
                uMessageBean = null;

                // Only exactly 11 characters starts a lookup. Reaching 11 again, for example by
                // deleting the last digit and typing it again, sends a new request. At 12 or more
                // there is no lookup and the avatar is not reset.
                if (phoneStr.length() == 11){

                    VolleyUtils.getVolleyData(Urls.getUserByPhone+phoneStr, new StringVolleyCallBack() {
                        @Override
                        public void getVolleyData(String data) {
                            // A null answer changes nothing, so uMessageBean stays null after the
                            // reset above.
                            if (data != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // A missing or non-number "result" throws JSONException, which
                                    // the catch below only prints.
                                    int result = jsonObject.getInt("result");
                                    // Result 0 stores the user for the add button and shows the
                                    // avatar. Result 1 shows a toast and forgets any user and avatar
                                    // found before, and any other value is ignored.
                                    if (result ==0){
                                        Gson gson = new Gson();
                                        UserLoginBean userLoginBean = gson.fromJson(data, UserLoginBean.class);
                                        uMessageBean = userLoginBean.getMessage();
                                        // The answer may come after the screen is gone, so the load is not tied to it.
                                        Glide.with(getApplicationContext()).load(userLoginBean.getMessage().getAvatar()).into(mUserHeadImg);
                                    }else if (result ==1){
                                        uMessageBean = null;
                                        mUserHeadImg.setImageResource(R.mipmap.default_head);
                                        BaseTextUtils.toastContent("暂无此用户");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });

                }else if (phoneStr.length()<11){
                    // Below 11 characters the avatar is reset.
                    mUserHeadImg.setImageResource(R.mipmap.default_head);
                }
            }
        });
    }

    private void initChildViews() {
        // Tags are 38 pixels high with 5-pixel margins; these params take raw pixels, not dp.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                38);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        // Adds one gray, centered TextView per name, so the 11 names give 11 tags.
        for(int i = 0; i < mNames.length; i++){
            TextView view = new TextView(this);
            view.setText(mNames[i]);
            view.setTextColor(Color.GRAY);
            view.setPadding(8, 0, 8, 0);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circular_lines_white));
            mFlowLayout.addView(view, lp);
        }
    }

    private void initView() {
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) findViewById(R.id.title_search);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("推荐");
        mFlowLayout = (XCFlowLayout) findViewById(R.id.activity_share_student_recommend_XCFlowLayout);
        mAddStudent = (ImageView) findViewById(R.id.activity_share_student_add);
        mPhone = (EditText) findViewById(R.id.activity_share_student_input_phone);
        mUserHeadImg = (ImageView) findViewById(R.id.activity_share_student_head_img);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_share_student_recyclerView);
        mPeopleNum = (TextView) findViewById(R.id.activity_share_student_num);
        //创建纵向的网格LayoutManager
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,6, GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        // The listener is a field initializer, so it is set when the object is built, before
        // onCreate calls initView.
        adapter = new PeopleInfoShowAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(12);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Type 1 is a delete. The item is removed from userList first, then the adapter is told about
     * the same position, so both stay in step.
     */
    private PeopleInfoShowAdapter.onAddPicClickListener onAddPicClickListener = new PeopleInfoShowAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            //type 区分点击事件  1点击刪除图片
            switch (type) {
                case 1:
                    // Logs the index of the entry being removed.
                    Log.i("删除的下标---->",""+position);
                    // 删除图片回调
                    userList.remove(position);
                    // 删除完后 要刷新notifyItemRemoved
                    adapter.notifyItemRemoved(position);
                    break;

            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.activity_share_student_add:
                addFoundUser();
                break;
            case R.id.title_back:
                finish();
                break;
        }

    }

    /**
     * The added entry is the user found for the number now typed; nothing is added before it is found.
     */
    private void addFoundUser() {
        // uMessageBean is set only by a successful lookup after the latest edit, so a stale match
        // is never added. Each press adds an entry, so pressing twice adds the same user twice.
        if (phoneStr != null && !phoneStr.isEmpty() && uMessageBean != null){

            userList.add(uMessageBean);

            if(userList != null){
                // The adapter is given the list and then redrawn fully, instead of being told
                // about one inserted item.
                adapter.setList(userList);
                adapter.notifyDataSetChanged();
            }
            // Shows the list size as text; after three adds it reads "3".
            mPeopleNum.setText(""+userList.size());
        }
    }
}
