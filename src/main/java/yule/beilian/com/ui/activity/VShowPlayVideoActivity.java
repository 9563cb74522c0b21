/*
 * Plays one short video and shows its detail page: the author's avatar and name, title,
 * description, counters, the viewer's follow, like and collect state, and a comment list. onCreate
 * calls initView, which reads the video id from the launching Intent and binds the views, and then
 * initEvent, which attaches click handlers, requests the video detail and sizes the content area.
 * The detail callback fills the player and labels and then chains into loadComments. Clicks on
 * follow, like and collect each send a one-shot request and update their icon from the numeric
 * "result" field. A root layout listener treats large height changes as the soft keyboard opening
 * or closing and shows or hides the message bar.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.AllGiftBean;
import yule.beilian.com.bean.ResponseResult;
import yule.beilian.com.bean.VShowContentItemBean;
import yule.beilian.com.bean.VShowItemCommentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.adapter.VShowItemCommentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.UploadUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.ExpandListView;
import yule.beilian.com.ui.view.gift.FragmentGiftDialog;
import yule.beilian.com.ui.view.gift.GiftItemView;

/**
 * Registered as the click listener for every interactive view, and as the layout listener on the
 * root view, so onClick and onLayoutChange see all of these events.
 */
public class VShowPlayVideoActivity extends AppCompatActivity implements View.OnLayoutChangeListener, View.OnClickListener {
    private LinearLayout mTitleBack;
    private ImageView mVShowUserHeadImg;
    private TextView mVShowUserName;
    private ImageView mVShowGiftBtn;
    /**
     * Shows the gift chosen in the gift dialog and a running count that grows by one per pick.
     */
    private GiftItemView giftItemView;
    /**
     * The bottom bar that onLayoutChange shows when the keyboard rises and hides when it drops.
     */
    private View sendView;
    private TextView mGiftNum;
    private ImageView mVShowFollowBtn;
    private JZVideoPlayerStandard mJcVideoPlayer;
    private RelativeLayout mVShowContentRelate;
    private ImageView mVShowPraiseBtn;
    private ImageView mVShowCollectBtn;
    private ImageView mVShowShareBtn;

    private TextView mVideoPlayHeartNum;
    private TextView mVideoPlayLookNum;
    private ExpandListView mExpandListView;
    private TextView mVideoPlayCollectNum;
    private TextView mVideoPlayTitle;
    private TextView mVideoPlayDesc;
    private ImageView mSendMessageBtn;
    /**
     * Comment input; its text decides which of the send and menu buttons is visible and is what
     * the send button uploads.
     */
    private EmojiconEditText mEmojiconEditText;
    private ImageView emojIconBtn;
    private ImageView mMenuBtn;
    EmojIconActions emojIcon;
    private RelativeLayout mViewPlayCommentSendLayout;
    private VShowItemCommentAdapter mBoboleItemCommentAdapter;
    /**
     * Replaced by a new empty list at the start of each loadComments call, then by the server's
     * list when a result of 0 arrives.
     */
    private List<VShowItemCommentBean.MessageBean> boboleItemCommentBeenList;
    private RelativeLayout mNoCommentShow;
    /**
     * Tapping this field reveals the comment send layout through onClick.
     */
    private EditText sendEdit;

    /**
     * Read once from the application-wide value when the activity object is built, so a later
     * change to ProjectApplication.userId is not seen here.
     */
    private long userId = ProjectApplication.userId;
    /**
     * Author's user id from the detail response; it stays at the long default of 0 until that
     * response has been parsed, so a follow sent earlier carries 0.
     */
    private long attentionId;
    /**
     * Trimmed text of the last send attempt, kept in a field only for the send handler.
     */
    String mVShowCommentContentStr;
    private int videoId;//影音id
    /**
     * Distinct gifts already picked in this screen, checked with contains so the gift view is set
     * only on the first pick of each.
     */
    private List<AllGiftBean.MessageBean> gifts = new ArrayList<>();
    private View rootView;
    private int screenHeight = 0;//屏幕高度
    /**
     * Despite its name this holds a threshold, a third of the screen height, that a layout height
     * change must exceed to count as the keyboard moving.
     */
    private int keyHeight = 0; //软键盘高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vshow_play_video);
        // initView must run first: it sets videoId and the view fields that initEvent's request
        // URLs and callbacks use.
        initView();
        initEvent();
    }

    private void initEvent() {
        mVShowGiftBtn.setOnClickListener(this);
        mVShowFollowBtn.setOnClickListener(this);
        mVShowPraiseBtn.setOnClickListener(this);
        mVShowCollectBtn.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);
        mVShowShareBtn.setOnClickListener(this);
        //发表评论
        mSendMessageBtn.setOnClickListener(this);
        sendEdit.setOnClickListener(this);

        // The detail URL carries both the video id and the viewer id, so the response can include
        // the viewer's follow, like and collect flags.
        VolleyUtils.getVolleyData(Urls.getHomeVshowItemDetail + videoId + "&userId=" + userId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // A null payload means the request failed; the screen then keeps its layout
                // defaults and comments are never requested.
                if (data == null) {
                    return; // 请求失败
                }
                Gson gson = new Gson();
                final VShowContentItemBean vShowContentItemBean = gson.fromJson(data, VShowContentItemBean.class);
                String videoUrl = vShowContentItemBean.getMessage().getBblVideo().getVideoUrl();
                // The author's id is saved here so the follow button can target them later.
                attentionId = vShowContentItemBean.getMessage().getBblVideo().getUrseId();
                // Hands the stream URL to the player with an empty title; the thumbnail is loaded
                // separately below through Glide.
                mJcVideoPlayer.setUp(videoUrl, 0, "");
                Glide.with(VShowPlayVideoActivity.this).load(vShowContentItemBean.getMessage().getBblVideo().getPicUrl()).into(mJcVideoPlayer.thumbImageView);
                Glide.with(VShowPlayVideoActivity.this).load(vShowContentItemBean.getMessage().getBblVideo().getUserAvatar()).into(mVShowUserHeadImg);
                mVShowUserName.setText(vShowContentItemBean.getMessage().getBblVideo().getUserName());
                mVideoPlayTitle.setText(vShowContentItemBean.getMessage().getBblVideo().getTitle());
                mVideoPlayDesc.setText(vShowContentItemBean.getMessage().getBblVideo().getDesc());
                // Prefixing an empty string turns each numeric counter into text for setText, so
                // the number itself is shown rather than being used as a resource id.
                mGiftNum.setText("" + vShowContentItemBean.getMessage().getBblVideo().getSouvenir());
                mVideoPlayHeartNum.setText("" + vShowContentItemBean.getMessage().getBblVideo().getUpCount());
                mVideoPlayCollectNum.setText("" + vShowContentItemBean.getMessage().getBblVideo().getDwnCount());
                mVideoPlayLookNum.setText("" + vShowContentItemBean.getMessage().getBblVideo().getViewCount());
                //状态设置
                if (vShowContentItemBean.getMessage().getUserStatus().getIsattention() == 0) {
                    mVShowFollowBtn.setImageResource(R.mipmap.activity_v_show_add_follow_icon);
                } else if (vShowContentItemBean.getMessage().getUserStatus().getIsattention() == 1) {
                    mVShowFollowBtn.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                }
                if (vShowContentItemBean.getMessage().getUserStatus().getIsup() == 0) {
                    mVShowPraiseBtn.setImageResource(R.mipmap.activity_v_show_play_show_price_icon);
                } else if (vShowContentItemBean.getMessage().getUserStatus().getIsup() == 1) {
                    mVShowPraiseBtn.setImageResource(R.mipmap.activity_v_show_play_show_prise_sucess_icon);
                }
                if (vShowContentItemBean.getMessage().getUserStatus().getIsdown() == 0) {
                    mVShowCollectBtn.setImageResource(R.mipmap.activity_v_show_play_show_collect_icon);
                } else if (vShowContentItemBean.getMessage().getUserStatus().getIsdown() == 1) {
                    mVShowCollectBtn.setImageResource(R.mipmap.activity_v_show_play_show_collect_success_icon);
                }
                // Comments are requested only after the detail has arrived and been parsed, which
                // keeps the two requests in order.
                loadComments();
            }
        });
        // Status bar height is looked up by its platform resource name; if the dimension is not
        // found the value stays -1.
        int statusBarHeight1 = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Example: on a 1920 px tall display keyHeight is 640, so only a root height change larger
        // than 640 px is treated as the keyboard.
        keyHeight = screenHeight / 3;
        rootView = findViewById(R.id.activity_vshow_play_video);
        rootView.addOnLayoutChangeListener(this);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVShowContentRelate.getLayoutParams();
        // Makes the video block fill the screen below the status bar; with a 1920 px display and a
        // 72 px bar the height becomes 1848.
        linearParams.height = screenHeight - statusBarHeight1;
        mVShowContentRelate.setLayoutParams(linearParams);
    }

    /**
     * Fetches the comments for videoId and switches between the list and the empty placeholder;
     * also called again after a successful comment upload to refresh.
     */
    private void loadComments() {
        // Starts from an empty list so a failed or pending request never leaves the previous
        // comments in this field.
        boboleItemCommentBeenList = new ArrayList<>();
        VolleyUtils.getVolleyData(Urls.getVShowItemComment + videoId, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int result = jsonObject.getInt("result");
                        // Result 0 with a non-empty list shows the list, result 0 with an empty
                        // list or result 1 shows the placeholder, and any other result changes
                        // neither view.
                        if (result == 0) {
                            Gson gson = new Gson();
                            VShowItemCommentBean vShowItemCommentBean = gson.fromJson(data, VShowItemCommentBean.class);
                            boboleItemCommentBeenList = vShowItemCommentBean.getMessage();
                            if (boboleItemCommentBeenList.size() > 0) {
                                mExpandListView.setVisibility(View.VISIBLE);
                                mNoCommentShow.setVisibility(View.GONE);
                                // A fresh adapter is built on every reload, so the list always
                                // reflects the latest fetch instead of appending to earlier
                                // results.
                                mBoboleItemCommentAdapter = new VShowItemCommentAdapter(boboleItemCommentBeenList, VShowPlayVideoActivity.this);
                                mExpandListView.setAdapter(mBoboleItemCommentAdapter);
                            } else {
                                mExpandListView.setVisibility(View.GONE);
                                mNoCommentShow.setVisibility(View.VISIBLE);
                            }
                        } else if (result == 1) {//无评论
                            mExpandListView.setVisibility(View.GONE);
                            mNoCommentShow.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mExpandListView.setVisibility(View.GONE);
                    mNoCommentShow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        // Bundle.getInt yields 0 when "videoId" is absent; getExtras itself needs the Intent to
        // carry extras.
        videoId = getIntent().getExtras().getInt("videoId");
        mJcVideoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videocontroller1);
        // Strips the player's progress bar, back and fullscreen buttons and time labels, and
        // recolours its bottom bar, leaving a minimal control set.
        mJcVideoPlayer.bottomProgressBar.setVisibility(View.GONE);
        mJcVideoPlayer.backButton.setVisibility(View.GONE);
        mJcVideoPlayer.bottomContainer.setBackgroundColor(getResources().getColor(R.color.bg));
        mJcVideoPlayer.fullscreenButton.setVisibility(View.GONE);
        mJcVideoPlayer.progressBar.setVisibility(View.GONE);
        mJcVideoPlayer.currentTimeTextView.setVisibility(View.GONE);
        mJcVideoPlayer.totalTimeTextView.setVisibility(View.GONE);
        mTitleBack = (LinearLayout) findViewById(R.id.title_back_linear);
        mVShowGiftBtn = (ImageView) findViewById(R.id.activity_v_show_play_utils_gift);
        giftItemView = (GiftItemView) findViewById(R.id.activity_v_show_play_show_gift);
        sendView = findViewById(R.id.activity_v_show_play_send_message_linear);
        mVShowUserName = (TextView) findViewById(R.id.activity_v_show_play_user_top_username);
        mGiftNum = (TextView) findViewById(R.id.activity_v_show_play_user_top_gift_num);
        mVShowUserHeadImg = (ImageView) findViewById(R.id.activity_v_show_play_user_top_head_img);
        mVShowFollowBtn = (ImageView) findViewById(R.id.activity_v_show_play_user_top_follow);
        mVShowContentRelate = (RelativeLayout) findViewById(R.id.activity_v_show_play_video_content_relate);
        mVShowPraiseBtn = (ImageView) findViewById(R.id.activity_v_show_play_show_praise_btn);
        mVShowCollectBtn = (ImageView) findViewById(R.id.activity_v_show_play_show_collect_btn);
        mVShowShareBtn = (ImageView) findViewById(R.id.activity_v_show_play_show_share_btn);

        mVideoPlayHeartNum = (TextView) findViewById(R.id.video_play_heart_num);
        mVideoPlayLookNum = (TextView) findViewById(R.id.video_play_look_num);
        mVideoPlayCollectNum = (TextView) findViewById(R.id.video_play_collect_num);
        mVideoPlayTitle = (TextView) findViewById(R.id.video_play_title);
        mVideoPlayDesc = (TextView) findViewById(R.id.video_play_content);

        mSendMessageBtn = (ImageView) findViewById(R.id.common_bottom_message_send_send_img);
        mEmojiconEditText = (EmojiconEditText) findViewById(R.id.common_bottom_send_message_edit);
        emojIconBtn = (ImageView) findViewById(R.id.common_bottom_message_send_emoji_img);
        mMenuBtn = (ImageView) findViewById(R.id.common_bottom_message_send_add_menu_img);
        mViewPlayCommentSendLayout = (RelativeLayout) findViewById(R.id.activity_v_show_play_bottom_send_message_relate);
        mExpandListView = (ExpandListView) findViewById(R.id.video_play_comment_listView);
        mNoCommentShow = (RelativeLayout) findViewById(R.id.video_play_NoComment_show);

        sendEdit = (EditText) findViewById(R.id.send_edit);

        // Turns off the system default emoji rendering, so the emoji library draws its own glyphs
        // in this field.
        mEmojiconEditText.setUseSystemDefault(false);
        initEmojiShow();
    }

    /**
     * 表情控件
     */
    private void initEmojiShow() {
        // Swaps the send button and the extra menu button as the text changes: any non-empty text
        // shows send, empty text brings back the menu.
        mEmojiconEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mSendMessageBtn.setVisibility(View.VISIBLE);
                    mMenuBtn.setVisibility(View.GONE);
                } else {
                    mMenuBtn.setVisibility(View.VISIBLE);
                    mSendMessageBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Links the emoji toggle button to the comment field inside the send layout so the library
        // can switch between its emoji panel and the keyboard.
        emojIcon = new EmojIconActions(this, mViewPlayCommentSendLayout, mEmojiconEditText, emojIconBtn);
        emojIcon.ShowEmojIcon();
        // These callbacks only log; what the screen does when the keyboard moves is handled in
        // onLayoutChange.
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                Log.e("Keyboard", "open");
            }

            @Override
            public void onKeyboardClose() {
                Log.e("Keyboard", "close");
            }
        });
    }


    /**
     * 当键盘弹出隐藏的时候会 调用此方法。
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped because they occur before a first real layout. Example with
        // keyHeight 640: a bottom going from 1920 to 1100 shrinks by 820, so the bar is shown;
        // going back from 1100 to 1920 grows by 820, so it is hidden; a 200 px change does
        // neither.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            sendView.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            sendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The player's static backPress is asked first; when it returns true it has used the back
        // event itself, and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player instance when the activity is paused, so playback stops while the
        // screen is not in the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_edit:
                mViewPlayCommentSendLayout.setVisibility(View.VISIBLE);
                break;
            //关注
            case R.id.activity_v_show_play_user_top_follow:
                // Follow, like and collect share one pattern: 0 shows the done icon and a success
                // toast, 1 disables the button with an already-done toast, and other results, null
                // payloads and JSON errors change nothing visible.
                VolleyUtils.getVolleyData(Urls.getUserAttentionById + userId + "&attentionUserId=" + attentionId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int result = jsonObject.getInt("result");
                                if (result == 0) {
                                    mVShowFollowBtn.setImageResource(R.mipmap.activity_v_show_add_follow_success_icon);
                                    BaseTextUtils.toastContent("关注成功");
                                } else if (result == 1) {
                                    // Disabling stops repeat taps but leaves the icon as it was;
                                    // the done icon is set only when result is 0.
                                    mVShowFollowBtn.setEnabled(false);
                                    BaseTextUtils.toastContent("你已经关注过了");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            //点赞
            case R.id.activity_v_show_play_show_praise_btn:
                VolleyUtils.getVolleyData(Urls.getVShowItemPrise + userId + "&videoId=" + videoId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int result = jsonObject.getInt("result");
                                if (result == 0) {
                                    mVShowPraiseBtn.setImageResource(R.mipmap.activity_v_show_play_show_prise_sucess_icon);
                                    BaseTextUtils.toastContent("点赞成功");
                                } else if (result == 1) {
                                    mVShowPraiseBtn.setEnabled(false);
                                    BaseTextUtils.toastContent("你已经点过赞了");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            //收藏
            case R.id.activity_v_show_play_show_collect_btn:
                VolleyUtils.getVolleyData(Urls.getVShowCollect + userId + "&videoId=" + videoId, new StringVolleyCallBack() {
                    @Override
                    public void getVolleyData(String data) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int result = jsonObject.getInt("result");
                                if (result == 0) {
                                    mVShowCollectBtn.setImageResource(R.mipmap.activity_v_show_play_show_collect_success_icon);
                                    BaseTextUtils.toastContent("收藏成功");
                                } else if (result == 1) {
                                    mVShowCollectBtn.setEnabled(false);
                                    BaseTextUtils.toastContent("已经收藏过了");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            //分享
            case R.id.activity_v_show_play_show_share_btn:
                BaseTextUtils.toastContent("分享等账号");
                break;
            //礼物打赏
            case R.id.activity_v_show_play_utils_gift:
                FragmentGiftDialog.newInstance().setOnGridViewClickListener(new FragmentGiftDialog.OnGridViewClickListener() {
                    @Override
                    public void click(AllGiftBean.MessageBean gift) {
                        // Relies on the bean's equals to decide whether this gift was picked
                        // before; a new gift replaces the one shown in giftItemView, and every
                        // pick adds one to the count.
                        if (!gifts.contains(gift)) {
                            gifts.add(gift);
                            giftItemView.setGift(gift);
                        }
                        giftItemView.addNum(1);
                    }
                }).show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.title_back_linear:
                finish();
                break;
            //发表评论
            case R.id.common_bottom_message_send_send_img:
                // Leading and trailing whitespace is trimmed first, so a comment made only of
                // spaces becomes empty and is not uploaded.
                mVShowCommentContentStr = mEmojiconEditText.getText().toString().trim();
                try {
                    // The text is URL-encoded as UTF-8 before it is sent, so spaces, non-Latin
                    // characters and emoji survive transport; the emptiness check below tests the
                    // raw trimmed text.
                    String encodedContent = URLEncoder.encode(mVShowCommentContentStr, "UTF-8");
                    if (!TextUtils.isEmpty(mVShowCommentContentStr)) {
                        UploadUtils.uploadVShowItemComment(String.valueOf(userId), String.valueOf(videoId), encodedContent, new Response.Listener<ResponseResult>() {
                            @Override
                            public void onResponse(ResponseResult responseResult) {
                                // Only result 0 closes the send layout, clears the field and
                                // reloads comments; any other result leaves the typed text in
                                // place so it can be sent again.
                                if (responseResult.getResult() == 0) {
                                    BaseTextUtils.toastContent("评论提交成功");
                                    mViewPlayCommentSendLayout.setVisibility(View.GONE);
                                    // Requests the visible soft-input state for the window after a
                                    // successful send.
                                    VShowPlayVideoActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    mEmojiconEditText.setText("");
                                    loadComments();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Network failures only log; the user sees no message and the text
                                // stays in the field.
                                Log.e("VShowPlayVideoActivity", "发布播播乐评论异常");
                            }
                        });
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported on the platform, so this branch just logs the
                    // exception message.
                    Log.e("VShowPlayVideoActivity", e.getMessage());
                }
                break;
        }
    }

}
