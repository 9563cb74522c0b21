/*
 * Shows one post's details with its comment list, and lets the user send a comment on it. onCreate
 * runs initView, which binds the views and reads the article id, and then initEvent, which shows a
 * progress dialog and sends two requests at once, one for the details and one for the comments. A
 * details reply with result 0 is parsed into findItemContentBean and rendered by initData. Sending
 * a comment needs that bean, because it supplies the author and article ids. A successful send
 * clears the input and calls loadComments again, which replaces the list shown.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.FindContentItemBean;
import yule.beilian.com.bean.FindItemDetailsCommentBean;
import yule.beilian.com.bean.ResponseResult;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.adapter.FindItemDetailsCommentAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.TimeUtils;
import yule.beilian.com.ui.utils.UploadUtils;
import yule.beilian.com.ui.view.CircleImageView;

public class FindItemDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mTitleLinear;
    private ImageView mTitleBack;
    private TextView mTitleName;
    private ImageView mTitleSearch;
    /**
     * Replaced, not appended to, by every comments reply that has result 0; the adapter is rebuilt
     * over the new list.
     */
    private List<FindItemDetailsCommentBean.MessageBean> findItemDetailsCommentBeanList = new ArrayList<>();
    private CircleImageView mFindHeadImg;
    private TextView mFindName;
    private TextView mFindTime;
    private ImageView mFindFollow;
    private EmojiconTextView mFindContent;
    private NineGridView mFindPics;
    private TextView mFindShareNum;
    private TextView mFindPraiseNum;
    private TextView mFindCommentNumShow;
    private TextView mFindCommentNum;
    private ImageView mFindCommentImg;
    private JCVideoPlayerStandard myVideoView;
    /**
     * Stays null until a details reply with result 0 has been parsed; onClick checks it before
     * sending a comment.
     */
    FindContentItemBean findItemContentBean;
    /**
     * Article id taken from the "itemId" intent extra and sent as "articleId" in both the details
     * and the comments request.
     */
    private int itemId;
    private FindItemDetailsCommentAdapter mFindItemDetailsCommentAdapter;
    private LinearLayout mCommentLinear;
    private ImageView mSendMessageBtn;
    private EmojiconEditText mEmojiconEditText;
    EmojIconActions emojIcon;
    private ImageView emojIconBtn;
    private ImageView mMenuBtn;
    private RelativeLayout mViewPlayCommentSendLayout;
    /**
     * Trimmed text of the last send attempt, so whitespace-only input counts as empty.
     */
    String mCommentContentStr;
    private String[] spStr;
    private ImageView mGradeImg;
    /**
     * One dialog shared by both requests; every branch of both callbacks dismisses it, so
     * whichever reply arrives first hides it.
     */
    private ProgressDialog mDialog;
    /**
     * Read once when the activity object is created; a later change to ProjectApplication.userId
     * is not seen by this screen.
     */
    private long userId = ProjectApplication.userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_item_details);
        // initView must run first: initEvent reads itemId and sets listeners on views that
        // initView binds.
        initView();
        initEvent();
    }

    /**
     * Fills the post header from the parsed details reply; it runs only from the details callback,
     * after a result of 0.
     */
    private void initData(FindContentItemBean findItemContentBean) {
        //1.加载头像
        Glide.with(FindItemDetailsActivity.this).load(findItemContentBean.getMessage().getAvatar()).into(mFindHeadImg);
        //2.加载等级
        BaseTextUtils.initGrade(mGradeImg, findItemContentBean.getMessage().getGrade());
        //3.加载名字
        mFindName.setText(findItemContentBean.getMessage().getUserName());
        //4.加载发布时间
        long time = findItemContentBean.getMessage().getCreateDate();
        mFindTime.setText(TimeUtils.GetTime(time));
        try {
            // The content arrives URL-encoded, the same form onClick produces with URLEncoder; for
            // example "a+b%21" decodes to "a b!". If decoding fails, the content view keeps its
            // previous text.
            String content = URLDecoder.decode(findItemContentBean.getMessage().getContent(), "UTF-8");
            mFindContent.setText(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //6.加载分享数
        mFindShareNum.setText("" + findItemContentBean.getMessage().getShareCount());
        //7.加载赞数
        mFindPraiseNum.setText("" + findItemContentBean.getMessage().getLikeCount());
        //8.加载评论数
        mFindCommentNum.setText("" + findItemContentBean.getMessage().getCmmtCount());
        //9.加载关注状态
        int followFlag = findItemContentBean.getMessage().getFollowFlag();
        // A flag of 0 shows the follow icon, 1 hides it, and any other value leaves the view as
        // the layout defines it.
        if (followFlag == 0) {
            mFindFollow.setImageResource(R.mipmap.fragment_find_follow);
        } else if (followFlag == 1) {
            mFindFollow.setVisibility(View.GONE);
        }

        // Type 1 fills the picture grid, type 0 shows the video player, and any other type shows
        // neither.
        int picORVideoFlag = findItemContentBean.getMessage().getType();
        //10.加载照片
        if (picORVideoFlag == 1) {
            //判断是图片
            ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
            String imageDetails = findItemContentBean.getMessage().getCommentUrl();
            // URLs are comma-separated. A text post has none and shows no grid.
            spStr = imageDetails.split(",");
            // An empty string still splits into one empty element, so this length check, not
            // spStr.length, is what skips the grid. For example, "a.jpg,b.jpg" yields two entries,
            // each using the same URL for the thumbnail and the large image.
            if (imageDetails.length() > 0) {
                for (int i = 0; i < spStr.length; i++) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(spStr[i]);
                    info.setBigImageUrl(spStr[i]);
                    imageInfo.add(info);
                }
                mFindPics.setAdapter(new NineGridViewClickAdapter(FindItemDetailsActivity.this, imageInfo));
            }
        } else if (picORVideoFlag == 0) {
            // The player is made visible only for video posts.
            myVideoView.setVisibility(View.VISIBLE);
            //判断是视频
            String videoUrl = findItemContentBean.getMessage().getCommentUrl();

            // The thumbnail is loaded only when setUp accepts the URL; it is fetched from the
            // video URL with a query appended that asks for a JPEG frame at offset 10.
            if (myVideoView.setUp(videoUrl, 0, "")) {
                //设置视频缩略图
                Glide.with(FindItemDetailsActivity.this).load(videoUrl += "?vframe/jpg/offset/10").into(myVideoView.thumbImageView);
            }
        }
    }

    /**
     * Shows the loading dialog, registers the click listeners and starts both network requests.
     */
    private void initEvent() {
        //显示加载框并设置点击事件
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        mSendMessageBtn.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);
        mCommentLinear.setOnClickListener(this);

        //加载详情数据
        Map<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(itemId));
        map.put("userId", String.valueOf(userId));
        LoadDataFromServer task = new LoadDataFromServer(this, Urls.getFindItemDetails, map);
        // The callback receives the reply as a fastjson JSONObject whose "result" field decides
        // success.
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    if (code == 0) {
                        mDialog.dismiss();
                        Gson gson = new Gson();
                        // The fastjson object is turned back into JSON text so that Gson can map
                        // the whole reply onto FindContentItemBean.
                        findItemContentBean = gson.fromJson(data.toString(), FindContentItemBean.class);
                        initData(findItemContentBean);
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(FindItemDetailsActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mDialog.dismiss();
                    Toast.makeText(FindItemDetailsActivity.this, "数据解析错误...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        // Sent without waiting for the details reply, so the two replies may arrive in either
        // order.
        loadComments();
    }

    /**
     * Loads the comments, the newest first; also called after a comment is sent.
     */
    private void loadComments() {
        //加载评论数据
        Map<String, String> map1 = new HashMap<>();
        map1.put("articleId", String.valueOf(itemId));
        map1.put("userId", String.valueOf(userId));
        LoadDataFromServer task1 = new LoadDataFromServer(this, Urls.getFindItemDetailsComment, map1);
        task1.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    int code = data.getInteger("result");
                    if (code == 0) {
                        mDialog.dismiss();
                        Gson commentGson = new Gson();
                        FindItemDetailsCommentBean findItemDetailsCommentBean = commentGson.fromJson(data.toString(), FindItemDetailsCommentBean.class);
                        // The field is reassigned, and a new adapter is set on each reply, so the
                        // list always matches the latest server response.
                        FindItemDetailsActivity.this.findItemDetailsCommentBeanList = findItemDetailsCommentBean.getMessage();
                        mFindItemDetailsCommentAdapter = new FindItemDetailsCommentAdapter(FindItemDetailsActivity.this, FindItemDetailsActivity.this.findItemDetailsCommentBeanList);
                        mRecyclerView.setAdapter(mFindItemDetailsCommentAdapter);
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(FindItemDetailsActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mDialog.dismiss();
                    Toast.makeText(FindItemDetailsActivity.this, "数据解析错误...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        //初始化titlebar
        mTitleLinear = (LinearLayout) findViewById(R.id.title_linear);
        // The title bar's extra row and the search icon are hidden, the back arrow is shown and
        // the title is set.
        mTitleLinear.setVisibility(View.GONE);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleName = (TextView) findViewById(R.id.title_title);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleSearch.setVisibility(View.GONE);
        mTitleName.setText("详情");
        //初始化recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.fragment_find_comment_recyclerView);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        //获取数据传递过来的文章Id
        itemId = getIntent().getExtras().getInt("itemId");
        //初始化item_find_list的控件
        mFindHeadImg = (CircleImageView) findViewById(R.id.fragment_find_head_img);
        mFindName = (TextView) findViewById(R.id.fragment_find_name);
        mFindTime = (TextView) findViewById(R.id.fragment_find_time);
        mFindFollow = (ImageView) findViewById(R.id.fragment_find_follow);
        mFindContent = (EmojiconTextView) findViewById(R.id.fragment_find_content);
        mFindPics = (NineGridView) findViewById(R.id.fragment_find_nineGrid_pics);
        mFindShareNum = (TextView) findViewById(R.id.fragment_find_share_num);
        mFindPraiseNum = (TextView) findViewById(R.id.fragment_find_praise_num);
        // The two comment-count views are bound crosswise: mFindCommentNumShow gets
        // fragment_find_comment_num and is hidden, while mFindCommentNum gets
        // fragment_find_comment_num_show and receives the count in initData.
        mFindCommentNumShow = (TextView) findViewById(R.id.fragment_find_comment_num);
        mFindCommentNum = (TextView) findViewById(R.id.fragment_find_comment_num_show);
        mFindCommentNumShow.setVisibility(View.GONE);
        mFindCommentImg = (ImageView) findViewById(R.id.fragment_find_comment_img);
        mFindCommentImg.setImageResource(R.mipmap.fragment_find_comment_normal);
        myVideoView = (JCVideoPlayerStandard) findViewById(R.id.fragment_find_videoView);
        mCommentLinear = (LinearLayout) findViewById(R.id.fragment_find_comment_linear);
        mSendMessageBtn = (ImageView) findViewById(R.id.common_bottom_message_send_send_img);
        mEmojiconEditText = (EmojiconEditText) findViewById(R.id.common_bottom_send_message_edit);
        emojIconBtn = (ImageView) findViewById(R.id.common_bottom_message_send_emoji_img);
        mMenuBtn = (ImageView) findViewById(R.id.common_bottom_message_send_add_menu_img);
        mViewPlayCommentSendLayout = (RelativeLayout) findViewById(R.id.activity_v_show_play_bottom_send_message_relate);
        mGradeImg = (ImageView) findViewById(R.id.fragment_find_grade_img);

        mEmojiconEditText.setUseSystemDefault(false);
        initEmojiShow();
    }

    private void initEmojiShow() {
        // Swaps the bottom bar's buttons as the user types: any text shows the send button and
        // hides the menu button, and empty text does the reverse.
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
        // Connects the emoji panel to the bottom send layout, the input field and the emoji
        // button; the keyboard listener below only logs.
        emojIcon = new EmojIconActions(this, mViewPlayCommentSendLayout, mEmojiconEditText, emojIconBtn);
        emojIcon.ShowEmojIcon();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.common_bottom_message_send_send_img:
                //发送评论信息
                mCommentContentStr = mEmojiconEditText.getText().toString().trim();
                try {
                    // The text is URL-encoded before the checks, so the server receives it in the
                    // form initData later decodes.
                    String encodedURL = URLEncoder.encode(mCommentContentStr, "UTF-8");
                    // The author's id comes with the details reply; without it (not yet arrived,
                    // or failed) nothing is sent and the text stays for another try.
                    if (findItemContentBean == null) {
                        BaseTextUtils.toastContent("评论失败");
                    } else if (!TextUtils.isEmpty(mCommentContentStr)) {
                        // userid is the article author's id; the commenter's id is
                        // ProjectApplication.userId.
                        int userid = findItemContentBean.getMessage().getUserId();
                        int articleId = findItemContentBean.getMessage().getArticleId();
                        // A fixed place name is sent in URL-encoded form.
                        String addr = URLEncoder.encode("北京", "UTF-8");
                        // The device model is URL-encoded and only the part before the first "-"
                        // is sent; for example, "SM-G9300" gives "SM", "Pixel 3" gives "Pixel+3",
                        // and a model with no "-" is sent whole.
                        String str = URLEncoder.encode(Build.MODEL, "UTF-8");
                        String[] spStr = str.split("-");
                        System.out.println(Build.MODEL + "设备=========" + spStr[0]);
                        // Arguments in order: author id, article id, place, device, the constant
                        // "0", commenter id and encoded text.
                        UploadUtils.upCommentArticle(String.valueOf(userid), String.valueOf(articleId), addr, spStr[0], String.valueOf(0), String.valueOf(ProjectApplication.userId), encodedURL, new Response.Listener<ResponseResult>() {
                            @Override
                            public void onResponse(ResponseResult responseResult) {
                                // Only result 0 gives feedback; the input is then cleared and the
                                // comments are loaded again.
                                if (responseResult.getResult() == 0) {
                                    BaseTextUtils.toastContent("评论成功");
                                    mEmojiconEditText.setText("");
                                    // The list is requested again so that the new comment appears;
                                    // loadComments replaces the adapter.
                                    loadComments();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // On a network error the input text is kept, so the user can press
                                // send again.
                                BaseTextUtils.toastContent("评论失败");
                            }
                        });
                    }

                } catch (UnsupportedEncodingException e1) {
                    Log.e("VShowPlayVideoActivity", e1.getMessage());
                }
                break;
            case R.id.fragment_find_comment_linear:
                // The send bar stays hidden until the comment row is tapped.
                mViewPlayCommentSendLayout.setVisibility(View.VISIBLE);
                break;

        }
    }
}
