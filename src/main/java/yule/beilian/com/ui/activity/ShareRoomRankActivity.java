/*
 * Shows a room ranking screen: a banner filled from one request and a grid of rooms filled from a
 * second request whose URL ends in a sort code. Four header tabs pick the sort. Three of them open
 * popup menus and the fourth reloads right away. Each menu is built inside a one-shot global
 * layout listener, because it needs its header's laid-out width. Every pick recolors the headers,
 * relabels the chosen one and calls initData, which swaps in a new grid adapter when the answer
 * arrives. The three listeners share mHeaderWidth, and each one writes it just before reading it.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.ShareRoomBannerBean;
import yule.beilian.com.bean.ShareRoomContentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.CommonShareCountryAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.GlideImageLoader;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.NoScrollGridView;
import yule.beilian.com.ui.view.PPCPopMenu;

/**
 * Acts as the click listener for the back button and all four header tabs, so every tap goes
 * through onClick.
 */
public class ShareRoomRankActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBack;
    private LinearLayout mActivityShareRoomNumLinear;
    private LinearLayout mActivityShareRoomMoneyLinear;
    private LinearLayout mActivityShareRoomDefaultLinear;
    private LinearLayout mActivityShareRoomNearLinear;
    /**
     * Holds the sort menu for the number header; it stays null until that header's first layout
     * pass has run.
     */
    private PPCPopMenu mPPCPopMenu;
    /**
     * Holds the sort menu for the money header; it is created only after that header has been laid
     * out.
     */
    private PPCPopMenu popupWindow;
    /**
     * Holds the range menu for the near header; like the other two menus, it is built after
     * layout.
     */
    private PPCPopMenu nearPopupWindow;
    private TextView mActivityShareRoomNumTxt;
    private TextView mActivityShareRoomMoneyTxt;
    private TextView mActivityShareRoomDefaultTxt;
    private TextView mActivityShareRoomNearTxt;
    /**
     * Holds the width of whichever header was laid out last; each listener sets it and passes it
     * straight to its own menu.
     */
    int mHeaderWidth;
    /**
     * Replaced as a whole by each banner response; images is built from it.
     */
    private List<ShareRoomBannerBean.MessageBean> messageBeanList = new ArrayList<>();
    /**
     * Gets new URLs added by each banner response and is never cleared, so a second response would
     * add to the first.
     */
    private List<String> images = new ArrayList<>();
    private Banner mShareRoomSortBanner;
    private NoScrollGridView mShareRoomSortGridView;
    private CommonShareCountryAdapter mCommonShareCountryAdapter;
    private List<ShareRoomContentBean.MessageBean> mShareRoomCountryBeanList = new ArrayList<>();
    int  index;
    private LinearLayout mTitleLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_room_rank);

        initView();
        initEvent();
    }

    /**
     * Sets all four header labels back to gray; callers then highlight the one that was picked, so
     * only one stays colored.
     */
    private void ResetColor() {
        mActivityShareRoomNumTxt.setTextColor(getResources().getColor(R.color.gray_text));
        mActivityShareRoomMoneyTxt.setTextColor(getResources().getColor(R.color.gray_text));
        mActivityShareRoomDefaultTxt.setTextColor(getResources().getColor(R.color.gray_text));
        mActivityShareRoomNearTxt.setTextColor(getResources().getColor(R.color.gray_text));
    }

    private void initEvent() {

        mBack.setOnClickListener(this);
        mActivityShareRoomNumLinear.setOnClickListener(this);
        mActivityShareRoomMoneyLinear.setOnClickListener(this);
        mActivityShareRoomDefaultLinear.setOnClickListener(this);
        mActivityShareRoomNearLinear.setOnClickListener(this);

        VolleyUtils.getVolleyData(Urls.getShareRoomBanner, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null answer leaves the banner without images.
                if (data == null) return;
                Gson gson = new Gson();
                ShareRoomBannerBean shareRoomBean = gson.fromJson(data, ShareRoomBannerBean.class);
                messageBeanList = shareRoomBean.getMessage();

                // Copies one picture URL per banner entry, in order; three entries give three
                // images, shown as positions 0 to 2.
                for (int i = 0; i < messageBeanList.size(); i++) {
                    images.add(messageBeanList.get(i).getPicUrl());
                }

                // The loader and image list are set before start(), as the banner needs them when
                // it begins.
                mShareRoomSortBanner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                mShareRoomSortBanner.setImages(images);
                //banner设置方法全部调用完毕时最后调用
                mShareRoomSortBanner.start();
                mShareRoomSortBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Shows a toast with the tapped image's index, such as position 2 for the
                        // third image.
                        Toast.makeText(ShareRoomRankActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });


    }

    private void initView() {

        // The title row is hidden and only the back arrow is shown.
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        mBack = (ImageView) findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mTitleLinear.setVisibility(View.GONE);
        mActivityShareRoomNumLinear = (LinearLayout) findViewById(R.id.activity_share_room_num_linear);
        mActivityShareRoomMoneyLinear = (LinearLayout) findViewById(R.id.activity_share_room_money_linear);
        mActivityShareRoomNumTxt = (TextView) findViewById(R.id.activity_share_room_num_text);
        mActivityShareRoomMoneyTxt = (TextView) findViewById(R.id.activity_share_room_money_text);
        mActivityShareRoomDefaultTxt = (TextView) findViewById(R.id.activity_share_room_praise_text);
        mActivityShareRoomDefaultLinear = (LinearLayout) findViewById(R.id.activity_share_room_praise_linear);
        mActivityShareRoomNearTxt = (TextView) findViewById(R.id.activity_share_room_near_text);
        mActivityShareRoomNearLinear = (LinearLayout) findViewById(R.id.activity_share_room_near_linear);

        mShareRoomSortBanner = (Banner) findViewById(R.id.activity_share_room_banner);

        mShareRoomSortGridView = (NoScrollGridView) findViewById(R.id.activity_share_room_GridView);

        // Each call only registers a layout listener; the menus exist once the headers have been
        // measured.
        this.initPopup(mActivityShareRoomNumLinear, mActivityShareRoomNumTxt);
        this.initPopup1(mActivityShareRoomMoneyLinear, mActivityShareRoomMoneyTxt);
        this.initPopup2(mActivityShareRoomNearLinear, mActivityShareRoomNearTxt);
        // The praise header starts highlighted, which matches the first load below using the same
        // code 5 that header sends.
        mActivityShareRoomDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
        this.initData(5);

    }

    private void initData(int index) {
        // The sort code is joined to the URL as text, so initData(7) asks for getShareRoomSort
        // followed by "7". Answers to quick taps may come back in any order, and the last one to
        // arrive fills the grid.
        VolleyUtils.getVolleyData(Urls.getShareRoomSort + index, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data == null) return;
                Gson countryGson = new Gson();
                ShareRoomContentBean shareRoomCountryBean = countryGson.fromJson(data, ShareRoomContentBean.class);
                // The list from the answer replaces the old one, and a new adapter is built on it
                // rather than updating the old adapter.
                mShareRoomCountryBeanList = shareRoomCountryBean.getMessage();
                mCommonShareCountryAdapter = new CommonShareCountryAdapter(mShareRoomCountryBeanList, ShareRoomRankActivity.this, false, CommonShareCountryAdapter.ShareType.Room);
                mShareRoomSortGridView.setAdapter(mCommonShareCountryAdapter);

            }
        });
    }

    /**
     * Builds the number header's two-item menu; item 0 sends code 7 and item 1 sends code 6.
     */
    private void initPopup(final LinearLayout layout, final TextView text) {

        ViewTreeObserver vto2 = layout.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at the first callback builds the menu once; without this,
                // every later layout pass would create a new menu.
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The header's measured width goes to the menu constructor together with
                // WRAP_CONTENT.
                mHeaderWidth = layout.getWidth();
                mPPCPopMenu = new PPCPopMenu(ShareRoomRankActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, mHeaderWidth);
                mPPCPopMenu.addItems(new String[] { "由高到低", "由低到高" });
                mPPCPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Colors are reset before the branch, so an index outside the cases still
                        // leaves every header gray.
                        ResetColor();
                        switch (position) {
                            case 0:
                                // The header label becomes the chosen item's text, for example the
                                // first entry of the menu.
                                text.setText(""+ mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initData(7);
                                break;
                            case 1:
                                text.setText(""+ mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initData(6);
                                break;
                        }
                        mPPCPopMenu.dismiss();

                    }
                });
            }
        });

    }

    /**
     * Builds the near header's three-range menu; positions 0, 1 and 2 send codes 4, 5 and 6, so
     * code 5 matches the praise header's load.
     */
    private void initPopup2(final LinearLayout layout, final TextView text) {

        ViewTreeObserver vto4 = layout.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeaderWidth = layout.getWidth();
                nearPopupWindow = new PPCPopMenu(ShareRoomRankActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, mHeaderWidth);
                nearPopupWindow.addItems(new String[] { "1千-2千", "2千-3千","3千-4千" });
                nearPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Recoloring first leaves only this header highlighted after the pick.
                        ResetColor();
                        switch (position) {
                            case 0:
                                text.setText(""+ nearPopupWindow.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initData(4);
                                break;
                            case 1:
                                text.setText(""+ nearPopupWindow.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initData(5);
                                break;
                            case 2:
                                text.setText(""+ nearPopupWindow.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initData(6);
                                break;
                        }
                        // The menu is closed after the reload has been asked for, whatever the
                        // position.
                        nearPopupWindow.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Builds the money header's two-item menu; item 0 sends code 1 and item 1 sends code 2.
     */
    private void initPopup1(final LinearLayout layout, final TextView text) {

        ViewTreeObserver vto3 = layout.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first layout pass so this menu is built only once, as with the
                // other headers.
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeaderWidth = layout.getWidth();
                popupWindow = new PPCPopMenu(ShareRoomRankActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, mHeaderWidth);
                popupWindow.addItems(new String[] { "由高到低", "由低到高" });
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        ResetColor();
                        switch (position) {
                            case 0:
                                text.setText(""+ mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initData(1);
                                break;
                            case 1:
                                text.setText(""+ mPPCPopMenu.getItem(position));
                                text.setTextColor(getResources().getColor(R.color.bottom_title_select));
                                initData(2);
                                break;
                        }
                        // Closes this header's menu after the new load has been started.
                        popupWindow.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Three tabs open their menus below the header. The praise tab reloads at once, and the
        // back arrow closes the screen.
        switch (view.getId()) {

            //人数
            case R.id.activity_share_room_num_linear:
                // Assumes the header has been laid out, since mPPCPopMenu is assigned only in its
                // layout callback.
                mPPCPopMenu.showAsDropDown(mActivityShareRoomNumLinear);
                break;
            //人气
            case R.id.activity_share_room_praise_linear:
                // The praise tab has no menu; it recolors itself and loads code 5, the same sort
                // the screen opens with.
                ResetColor();
                mActivityShareRoomDefaultTxt.setTextColor(getResources().getColor(R.color.bottom_title_select));
                initData(5);
                break;
            //币
            case R.id.activity_share_room_money_linear:
                popupWindow.showAsDropDown(mActivityShareRoomMoneyLinear);
                break;
            //附近
            case R.id.activity_share_room_near_linear:
                nearPopupWindow.showAsDropDown(mActivityShareRoomNearLinear);
                break;
            case R.id.title_back:
                // Closes this screen and returns to the one below it.
                finish();
                break;
        }
    }
}
