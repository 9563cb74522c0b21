/*
 * Searches public accounts by title as the user types, and shows the matches in a drop-down
 * PopupWindow anchored under the search bar. Each text change sends a request with the encoded
 * text. It then dismisses the popup if it exists, or creates it the first time, and shows it
 * again. The reply handler parses the matches and puts a new adapter into the popup's
 * RecyclerView. Tapping an item opens GZHFollowActivity, passing that account's id, name, profile,
 * phone and image URL in a Bundle. The popup, its RecyclerView and the result list are fields
 * shared between these steps.
 */
package yule.beilian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.GZHTitleSearchBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.GZHSearchAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.ClearEditText;

/**
 * 关注公众号的搜索功能
 */

public class GZHSearchActivity extends AppCompatActivity {

    //输入内容的字符串
    private String mGZHClearEditTextStr;

    //搜索输入框
    private ClearEditText mGZHClearEditText;

    //返回键
    private ImageView mBack;

    //搜索下拉列表
    private RecyclerView mPopupRecyclerView;

    //公众号搜索列表
    private PopupWindow mPopupWindow;
    private LinearLayoutManager mLayoutManager;

    //屏幕宽度,高度，PopupWindow宽度高度
    private int mPopupWindowWidth;
    private int mPopupWindowHeight;
    private int mScreenWidth;
    private int mScreenHeight;

    //EditTextLinearLayout点击弹出PopupWindow布局
    private LinearLayout mTitleLinear;

    //标题栏搜索列表
    private GZHSearchAdapter mGzhSearchAdapter;
    /**
     * Replaced by each reply. Item clicks read this field, so a tap indexes the results of the
     * latest reply handled.
     */
    private List<GZHTitleSearchBean.MessageBean> mGZhSearchBeans = new ArrayList<>();

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzhsearch);

        initView();

        initEvent();

    }

    private void initEvent() {

        //后退按钮
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //输入变化时搜索并显示下拉列表
        mGZHClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                //获取输入框里面的内容
                getData();

                //关闭已有的PopupWindow或创建新的，再重新显示
                getPopupWindowInstance();

                // showAsDropDown places the popup just below mTitleLinear. Because the popup was
                // just dismissed or freshly created, every keystroke reopens it.
                mPopupWindow.showAsDropDown(mTitleLinear);

            }
        });


    }

    /**
     * 初始化布局
     */
    private void initView() {
        mGZHClearEditText = (ClearEditText) findViewById(R.id.common_search_head_et);
        mBack = (ImageView) findViewById(R.id.activity_search_back);
        //EditClearTextLinaerLayout
        mTitleLinear = (LinearLayout) findViewById(R.id.popup_linear);
    }

    /**
     * 获取输入部分的内容
     */
    private void getData() {

        // The whole current text is sent each time, including an empty one.
        mGZHClearEditTextStr = mGZHClearEditText.getText().toString();

        // URLEncoder uses form encoding: a space becomes + and non-ASCII characters become UTF-8
        // percent escapes, so "ab c" is sent as ab+c. Java requires UTF-8 support, so the catch
        // branch only logs.
        try {  String s = URLEncoder.encode(mGZHClearEditTextStr,"utf-8");
            VolleyUtils.getVolleyData(Urls.getGZHTitleSearch + s, new StringVolleyCallBack() {
                @Override
                public void getVolleyData(String data) {
                    //GSON方式解析
                    Gson gson = new Gson();
                    // Gson maps the reply straight onto GZHTitleSearchBean without checking a
                    // result field. The RecyclerView filled here is the one inside the popup that
                    // createPopupWindow builds.
                    GZHTitleSearchBean mGzhSearchBean = gson.fromJson(data, GZHTitleSearchBean.class);
                    mGZhSearchBeans = mGzhSearchBean.getMessage();

                    //适配器
                    mGzhSearchAdapter = new GZHSearchAdapter(GZHSearchActivity.this, mGZhSearchBeans);

                    //将适配器添加到PopupRecycleView列表中
                    mPopupRecyclerView.setAdapter(mGzhSearchAdapter);

                    //item的点击事件，跳转到关注页面
                    mGzhSearchAdapter.setOnItemClickListener(new GZHSearchAdapter.GZHSearchItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            Intent intent = new Intent(GZHSearchActivity.this, GZHFollowActivity.class);

                            Bundle bundle = new Bundle();

                            // These keys match what GZHFollowActivity reads in initView: gzhId as
                            // an int, and the rest as strings.
                            bundle.putInt("gzhId",mGZhSearchBeans.get(postion).getId());
                            bundle.putString("CompanyName",mGZhSearchBeans.get(postion).getCompanyName());
                            bundle.putString("CompanyProfile",mGZhSearchBeans.get(postion).getCompanyProfile());
                            bundle.putString("Phone",mGZhSearchBeans.get(postion).getPhone());
                            bundle.putString("HouseMark",mGZhSearchBeans.get(postion).getHouseMark());

                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    });
                }

            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }



    }

    /**
     * 弹出搜索框布局
     */
    private void createPopupWindow(){
        // Inflated with a null parent, so the root's own layout params are not applied and the
        // PopupWindow's sizes decide its size.
        View popupView = LayoutInflater.from(this).inflate(R.layout.common_recycler_refresh, null);

        // Full screen width, with the height wrapping the list.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Display.getWidth and getHeight give the display size in pixels.
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

        //获得PopupWindow的宽与高
        mPopupWindowWidth = mPopupWindow.getWidth();
        // This line and the width above read back the sizes passed to the constructor,
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2), not measured pixels.
        mPopupWindowHeight = mPopupWindow.getHeight();

        //布局管理的初始化
        mLayoutManager = new LinearLayoutManager(this);

        //将列表添加到PopupWindow中
        mPopupRecyclerView = (RecyclerView) popupView.findViewById(R.id.swipe_target);

        //列表布局管理
        mPopupRecyclerView.setLayoutManager(mLayoutManager);
        //设置固定大小
        mPopupRecyclerView.setHasFixedSize(true);
    }

    /**
     * 已有实例时关闭它，否则创建实例
     */
    private void getPopupWindowInstance(){
        // The field is never set back to null. After the first call this only dismisses, and the
        // caller then shows the same instance again, so the screen keeps one popup for its whole
        // life.
        if (mPopupWindow != null){

            mPopupWindow.dismiss();

        }else {
            //创建实例
            createPopupWindow();
        }
    }
}
