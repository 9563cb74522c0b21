/*
 * Shows a course's video page: it fetches the course detail for the id passed in the intent, fills
 * the title, description, counts and like/collect icons, sets up the video player, and then
 * requests the watching users and the comments for the selected video. getClassLoadData is the
 * single loading path; it runs once after the views and listeners are set up, and again after a
 * video in the horizontal list is tapped or a comment is posted. courseVideoId carries the
 * selected video across those reloads. The like, collect and comment requests send the courseId
 * and courseVideoId stored by the last load, so both are 0 until a detail response has arrived.
 * The player is released when the page pauses or the title back button is pressed.
 */
package yule.beilian.com.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.CourseContentItemBean;
import yule.beilian.com.bean.CourseLookUserBean;
import yule.beilian.com.bean.ResponseResult;
import yule.beilian.com.bean.VShowContentItemBean;
import yule.beilian.com.bean.VShowItemCommentBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.message.helper.LoadDataFromServer;
import yule.beilian.com.ui.adapter.CourseDetailsListAdapter;
import yule.beilian.com.ui.adapter.CourseItemCommentAdapter;
import yule.beilian.com.ui.adapter.RedNetUserAdapter;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.UploadUtils;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.ui.view.ExpandListView;
import yule.beilian.com.ui.view.HorizontalListView;

/**
 * Handles clicks for the like, collect, title-back and send views itself through onClick, which
 * switches on the view id.
 */
public class PlayVideoCommonActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBack, mRightBtn; //返回按钮、搜索按钮
    private ExpandListView mExpandListView;
    private CourseItemCommentAdapter courseItemCommentAdapter;
    private TextView mTitleName;  // title title
    private LinearLayout mTitleLinear, mLookUserLinear; //头部title布局、红网用户正在观看此视频控件布局
    private JCVideoPlayerStandard mJcVideoPlayer; //视频布局
    private HorizontalListView mHorizontalScrollView, mCourseUserLook; //横向展示课程的list与观看课程用户的list
    private CourseDetailsListAdapter mCourseDetailsListAdapter; //课程其他视频list
    private RedNetUserAdapter mRedNetUserAdapter; //红网用户adapter
    private List<VShowContentItemBean.MessageBean.BblVideoBean> vShowContentItemBeanList = new ArrayList<>();
    private List<CourseContentItemBean.MessageBean.VideosBean> mCourceDetailBeanList; //课程内容Bean集合
    private List<CourseLookUserBean.MessageBean> mRedNetUserBeanList; //红网用户课程bean
    private ProgressDialog mDialog;
    private ImageView mUpPriseBtn, mCollectVideo; //点赞，收藏btn
    private List<VShowItemCommentBean.MessageBean> courseCommentBeanList;
    private TextView mVideoPlayTitle, mVideoPlayDesc, mVideoPlayHeartNum, mVideoPlayLookNum, mVideoPlayCollectNum; //标题、描述、点赞数量、观看数量、收藏数量
    private RelativeLayout mVideoPlayListRelate, mNoCommentShow;
    private String type;
    private String mVideoPlayCommentContentStr;
    private int boboleId;
    private int videoId; //传入的视频id
    private int courseVideoId;  //视频id
    private int courseId; //课程id
    /**
     * Copied once when the activity instance is created, so a later change to
     * ProjectApplication.userId is not seen by this page.
     */
    private long userId = ProjectApplication.userId; //用户id
    private RelativeLayout mViewPlayCommentSendLayout; //底部弹出框
    /**
     * Counts from the last detail response; the like and collect handlers display these plus one
     * and never write them back.
     */
    int heartNum, collectNum; //点赞数量、收藏数量
    View rootView;  // Root view
    EmojIconActions emojIcon;
    ImageView emojiButton, submitButton; //表情btn、提交btn
    private ImageView mMenuBtn; //点击增加其他操作的按钮
    EmojiconEditText emojiconEditText; //评论输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_common);
        initView();
        initEvent();
    }

    /**操作事件*/
    private void initEvent() {
        // Listeners are attached before the first load, and getClassLoadData assigns mDialog
        // synchronously, so every later callback that dismisses mDialog finds it non-null.
        mUpPriseBtn.setOnClickListener(this);
        mCollectVideo.setOnClickListener(this);
        mBack.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts the first load with courseVideoId still 0, which makes the video loop pick a
        // video by itself.
        getClassLoadData();
    }

    /**初始化试图*/
    private void initView() {
        /**头部Title相关UI初始化*/
        mTitleLinear = (LinearLayout) this.findViewById(R.id.title_linear);
        mBack = (ImageView) this.findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        // The back button is made visible even though the whole title row is hidden here, so it
        // only shows if the layout places it outside that row.
        mTitleLinear.setVisibility(View.GONE);
        mRightBtn = (ImageView) this.findViewById(R.id.title_search);
        mTitleName = (TextView) this.findViewById(R.id.title_title);
        mRightBtn.setVisibility(View.GONE);
        mTitleName.setText("教程详情");
        // The intent extra is sent as the "courseid" request parameter, so callers must pass a
        // course id under this key.
        videoId = getIntent().getExtras().getInt("videoId");
        /**初始化视频相关ui*/
        mJcVideoPlayer = (JCVideoPlayerStandard) this.findViewById(R.id.videocontroller1);
        mUpPriseBtn = (ImageView) this.findViewById(R.id.video_play_heart_img);
        mNoCommentShow = (RelativeLayout) this.findViewById(R.id.video_play_NoComment_show);
        mExpandListView = (ExpandListView) this.findViewById(R.id.video_play_comment_listView);
        mVideoPlayTitle = (TextView) this.findViewById(R.id.video_play_title);
        mVideoPlayDesc = (TextView) this.findViewById(R.id.video_play_content);
        mHorizontalScrollView = (HorizontalListView) this.findViewById(R.id.video_play_List_ScrollView);
        mVideoPlayHeartNum = (TextView) this.findViewById(R.id.video_play_heart_num);
        mVideoPlayLookNum = (TextView) this.findViewById(R.id.video_play_look_num);
        mVideoPlayCollectNum = (TextView) this.findViewById(R.id.video_play_collect_num);
        mVideoPlayListRelate = (RelativeLayout) this.findViewById(R.id.video_play_list_relate);
        mLookUserLinear = (LinearLayout) this.findViewById(R.id.red_net_user_linear);
        mCourseUserLook = (HorizontalListView) this.findViewById(R.id.activity_red_net_user_list);
        mCollectVideo = (ImageView) this.findViewById(R.id.video_play_collect_img);
        mMenuBtn = (ImageView) this.findViewById(R.id.common_bottom_message_send_add_menu_img);
        /**底部评论弹出窗口相关UI初始化*/
        mViewPlayCommentSendLayout = (RelativeLayout) this.findViewById(R.id.video_play_comment_send_layout);
        rootView = this.findViewById(R.id.root_view);
        emojiButton = (ImageView) this.findViewById(R.id.common_bottom_message_send_emoji_img);
        submitButton = (ImageView) this.findViewById(R.id.common_bottom_message_send_send_img);
        emojiconEditText = (EmojiconEditText) this.findViewById(R.id.common_bottom_send_message_edit);
        // Set before initEmojiShow builds the emoji actions on this edit text.
        emojiconEditText.setUseSystemDefault(false);
        initEmojiShow();
    }

    /**初始化表情*/
    private void initEmojiShow() {
        // Toggles the bottom bar so the send button shows only while there is text and the menu
        // button otherwise; clearing the text after a post therefore brings the menu button back.
        emojiconEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    submitButton.setVisibility(View.VISIBLE);
                    mMenuBtn.setVisibility(View.GONE);
                } else {
                    submitButton.setVisibility(View.GONE);
                    mMenuBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Binds the emoji button and popup to rootView and the comment input; the keyboard
        // listener below only logs open and close.
        emojIcon = new EmojIconActions(this, rootView, emojiconEditText, emojiButton);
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

    /**初始化数据,并开始加载***/
    private void getClassLoadData() {
        // Both sections are forced visible on every load, including reloads triggered by a tap or
        // a new comment.
        mVideoPlayListRelate.setVisibility(View.VISIBLE);
        mLookUserLinear.setVisibility(View.VISIBLE);
        // Replaced by the server's list on success; if the result is non-zero the new empty list
        // stays and no adapter is set.
        mCourceDetailBeanList = new ArrayList<>();
        // A new dialog is created and shown on every call; only the callbacks below dismiss it, so
        // a request that never calls back leaves it on screen.
        mDialog = new ProgressDialog(PlayVideoCommonActivity.this);
        mDialog.setMessage("正在加载，请稍后...");
        mDialog.show();
        Map<String, String> map = new HashMap();
        // The course id comes from the intent; the user id is sent as a decimal string, for
        // example 0 when no user is logged in.
        map.put("courseid", String.valueOf(videoId));
        map.put("userid", String.valueOf(userId));
        LoadDataFromServer task = new LoadDataFromServer(PlayVideoCommonActivity.this, Urls.getCourseDetail, map);
        task.getData(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    // A non-zero result code shows "暂无数据" and stops here without touching the
                    // player, the lists or the comments.
                    int code = data.getInteger("result");
                    if (code == 0) {
                        mDialog.dismiss();
                        Gson gson = new Gson();
                        CourseContentItemBean courseContentBean = gson.fromJson(data.toString(), CourseContentItemBean.class);
                        mVideoPlayTitle.setText(courseContentBean.getMessage().getCourse().getName());
                        mVideoPlayDesc.setText(courseContentBean.getMessage().getCourse().getDescription());
                        // Stored in fields so the like and collect handlers can show the count
                        // plus one without refetching.
                        heartNum = courseContentBean.getMessage().getCourse().getLikeCount();
                        collectNum = courseContentBean.getMessage().getCourse().getEnshrineCount();
                        // Concatenating with "" turns the int into its decimal text, for example
                        // 12 becomes "12".
                        mVideoPlayHeartNum.setText(heartNum + "");
                        mVideoPlayCollectNum.setText(collectNum + "");
                        mVideoPlayLookNum.setText(courseContentBean.getMessage().getCourse().getViewcount() + "");
                        // Only the values 0 and 1 change the icons; any other value leaves the
                        // icon from the layout or from an earlier load.
                        if (courseContentBean.getMessage().getUserStatus().getIsup() == 0) {
                            mUpPriseBtn.setImageResource(R.mipmap.black_heart);
                        } else if (courseContentBean.getMessage().getUserStatus().getIsup() == 1) {
                            mUpPriseBtn.setImageResource(R.mipmap.red_heart);
                        }
                        if (courseContentBean.getMessage().getUserStatus().getIsdown() == 0) {
                            mCollectVideo.setImageResource(R.mipmap.black_collect);
                        } else if (courseContentBean.getMessage().getUserStatus().getIsdown() == 1) {
                            mCollectVideo.setImageResource(R.mipmap.red_collect);
                        }
                        // The loop below reads the ids from this list, so the player, courseId and
                        // courseVideoId all depend on its order and contents.
                        mCourceDetailBeanList = courseContentBean.getMessage().getVideos();
                        //遍历视频，设置播放器并记录课程id和视频id（首次以最后一个为准, 重新加载时留在当前的视频）
                        int current = courseVideoId;
                        // For example, with video ids [5, 8, 9] and courseVideoId 0, setUp runs
                        // three times and ends on 9, so courseVideoId becomes 9; after a reload
                        // with 8, only id 8 passes the filter.
                        for (int i = 0; i < mCourceDetailBeanList.size(); i++) {
                            CourseContentItemBean.MessageBean.VideosBean videosBean =
                                    mCourceDetailBeanList.get(i);
                            // When current is non-zero but no video matches it, or the list is
                            // empty, courseId and courseVideoId keep their old values, which are 0
                            // on the first load.
                            if (current != 0 && videosBean.getId() != current) continue;
                            String videoUrl = videosBean.getUrl();
                            // The thumbnail is loaded only when setUp returns true.
                            boolean setUp = mJcVideoPlayer.setUp(videoUrl, 0, "");
                            if (setUp) {
                                // Requests a still image built from the video URL with a frame
                                // query appended, and shows it in the player's thumbnail view.
                                Glide.with(PlayVideoCommonActivity.this).load(videoUrl + "?vframe/jpg/offset/1")
                                        .into(mJcVideoPlayer.thumbImageView);
                            }
                            // Every video that passes the filter overwrites both ids, so they
                            // always describe the same video as the player.
                            courseId = videosBean.getCourseid();
                            courseVideoId = videosBean.getId();
                        }
                        // A new adapter is built on every load instead of updating the old one.
                        mCourseDetailsListAdapter = new CourseDetailsListAdapter(mCourceDetailBeanList, PlayVideoCommonActivity.this);
                        mHorizontalScrollView.setAdapter(mCourseDetailsListAdapter);
                        // The listener is replaced on each load; it reads mCourceDetailBeanList at
                        // tap time, so it always indexes the latest list.
                        mHorizontalScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Tapping a video switches the player; its comments are then
                                // loaded, and new ones posted, for that video.
                                String videoUrl = mCourceDetailBeanList.get(i).getUrl();
                                // This switches the player at once; the reload below runs setUp
                                // again for the same id once the detail response arrives.
                                boolean setUp = mJcVideoPlayer.setUp(videoUrl, 0, "");
                                if (setUp) {
                                    Glide.with(PlayVideoCommonActivity.this).load(videoUrl + "?vframe/jpg/offset/1")
                                            .into(mJcVideoPlayer.thumbImageView);
                                }
                                // Stored before reloading so the loop's filter keeps the tapped
                                // video rather than falling back to the last one.
                                courseVideoId = mCourceDetailBeanList.get(i).getId();
                                // A full reload refreshes the counts, icons, watching users and
                                // the comment list for the chosen video, and shows a new progress
                                // dialog.
                                getClassLoadData();
                            }
                        });
                        // Emptied before the request, but the adapter is only replaced when data
                        // arrives, so the old users stay on screen until then.
                        mRedNetUserBeanList = new ArrayList<>();
                        // The course id is appended directly to the URL; it is the value set by
                        // the loop just above, or 0 if no video matched.
                        VolleyUtils.getVolleyData(Urls.getCourseUserListByCourseId + courseId, new StringVolleyCallBack() {
                            @Override
                            public void getVolleyData(String data) {
                                // A null response leaves the current users adapter in place.
                                if (data != null) {
                                    Gson userGson = new Gson();
                                    CourseLookUserBean courseLookUserBean = userGson.fromJson(data, CourseLookUserBean.class);
                                    mRedNetUserBeanList = courseLookUserBean.getMessage();
                                    mRedNetUserAdapter = new RedNetUserAdapter(mRedNetUserBeanList, PlayVideoCommonActivity.this);
                                    mCourseUserLook.setAdapter(mRedNetUserAdapter);
                                }
                            }
                        });
                        //用户评论部分
                        courseCommentBeanList = new ArrayList<>();
                        // This local map shadows the outer request map; the comment request starts
                        // in the same callback as the users request, so the two run without
                        // waiting for each other.
                        Map<String, String> map = new HashMap();
                        // Both ids come from the video set in the loop above.
                        map.put("videoId", String.valueOf(courseVideoId));
                        map.put("courseId", String.valueOf(courseId));
                        // Both ids are the ones the loop just stored, so the comments always
                        // belong to the video now in the player.
                        LoadDataFromServer task = new LoadDataFromServer(PlayVideoCommonActivity.this, Urls.getCourseCommentList, map);
                        task.getData(new LoadDataFromServer.DataCallBack() {
                            @Override
                            public void onDataCallBack(JSONObject data) {
                                try {
                                    // The detail callback has already dismissed the dialog, so the
                                    // dismiss calls here only matter if another path left it
                                    // showing.
                                    int code = data.getInteger("result");
                                    if (code == 0) {
                                        mDialog.dismiss();
                                        Gson commentGson = new Gson();
                                        VShowItemCommentBean courseCommentBean = commentGson.fromJson(data.toString(), VShowItemCommentBean.class);
                                        courseCommentBeanList = courseCommentBean.getMessage();
                                        courseItemCommentAdapter = new CourseItemCommentAdapter(courseCommentBeanList, PlayVideoCommonActivity.this);
                                        mExpandListView.setAdapter(courseItemCommentAdapter);
                                    } else {
                                        mDialog.dismiss();
                                        // Clearing the adapter stops comments from the previously
                                        // selected video showing under the new one.
                                        mExpandListView.setAdapter(null); //不留别的视频的评论
                                        Toast.makeText(PlayVideoCommonActivity.this, "暂无评论", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    mDialog.dismiss();
                                    Toast.makeText(PlayVideoCommonActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // The player, lists and comments from any earlier load remain as they
                        // were.
                        mDialog.dismiss();
                        Toast.makeText(PlayVideoCommonActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    mDialog.dismiss();
                    Toast.makeText(PlayVideoCommonActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击事件：视频点赞、收藏、返回、发布评论
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The like and collect cases create no dialog of their own; their dismiss calls act on the
        // dialog stored by the last getClassLoadData.
        switch (view.getId()) {
            case R.id.video_play_heart_img:
                Map<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(userId));
                map.put("courseId", String.valueOf(courseId));
                // Operate 1 is sent for the like and 2 for the collect below, both to the same URL
                // and keyed by course rather than by video.
                map.put("operate", String.valueOf(1));
                LoadDataFromServer task = new LoadDataFromServer(PlayVideoCommonActivity.this, Urls.getCoursePriseCollect, map);
                task.getData(new LoadDataFromServer.DataCallBack() {
                    @Override
                    public void onDataCallBack(JSONObject data) {
                        try {
                            int code = data.getInteger("result");
                            if (code == 0) {
                                mDialog.dismiss();
                                mUpPriseBtn.setImageResource(R.mipmap.red_heart);
                                // Evaluated left to right, so the int sum comes first: heartNum 12
                                // shows "13"; repeated successes keep showing 13 because heartNum
                                // is not updated.
                                mVideoPlayHeartNum.setText(heartNum + 1 + "");
                                BaseTextUtils.toastContent("点赞成功");
                            } else {
                                mDialog.dismiss();
                                // Any non-zero result disables the button for the life of this
                                // activity, since no code here enables it again.
                                mUpPriseBtn.setEnabled(false);
                                Toast.makeText(PlayVideoCommonActivity.this, "已经点过赞了", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            mDialog.dismiss();
                            Toast.makeText(PlayVideoCommonActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.video_play_collect_img:
                Map<String, String> map1 = new HashMap<>();
                map1.put("userId", String.valueOf(userId));
                map1.put("courseId", String.valueOf(courseId));
                // Same request as the like, with operate 2.
                map1.put("operate", String.valueOf(2));
                LoadDataFromServer task1 = new LoadDataFromServer(PlayVideoCommonActivity.this, Urls.getCoursePriseCollect, map1);
                task1.getData(new LoadDataFromServer.DataCallBack() {
                    @Override
                    public void onDataCallBack(JSONObject data) {
                        try {
                            int code = data.getInteger("result");
                            if (code == 0) {
                                mDialog.dismiss();
                                mCollectVideo.setImageResource(R.mipmap.red_collect);
                                // Like the heart count, collectNum 4 shows "5", and the field
                                // itself stays at 4.
                                mVideoPlayCollectNum.setText(collectNum + 1 + "");
                                BaseTextUtils.toastContent("收藏成功");
                            } else {
                                mDialog.dismiss();
                                // Disabled after any non-zero result, so the user cannot retry
                                // collecting on this page.
                                mCollectVideo.setEnabled(false);
                                Toast.makeText(PlayVideoCommonActivity.this, "已经收藏过了", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            mDialog.dismiss();
                            Toast.makeText(PlayVideoCommonActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.title_back:  //点击返回
                // Stops playback before leaving, and the shared VideoPlaying reference in
                // ProjectApplication is cleared so no other screen sees this player as playing.
                JCVideoPlayer.releaseAllVideos();
                ProjectApplication.mProjectApplication.VideoPlaying = null;
                finish();
                break;
            case R.id.common_bottom_message_send_send_img:  //发布评论
                // Trimmed first, so input that is only spaces counts as empty and is never sent.
                mVideoPlayCommentContentStr = emojiconEditText.getText().toString().trim();
                String encodedURL = null;
                try {
                    // URL-encoded as UTF-8 before sending, so a space becomes "+" and non-ASCII
                    // text becomes percent escapes, for example "好" becomes "%E5%A5%BD".
                    encodedURL = URLEncoder.encode(mVideoPlayCommentContentStr, "UTF-8");
                    // The emptiness check uses the trimmed raw text, not the encoded string.
                    if (!TextUtils.isEmpty(mVideoPlayCommentContentStr)) {
                        UploadUtils.uploadCourseItemComment(String.valueOf(userId), String.valueOf(courseVideoId), String.valueOf(courseId),
                                encodedURL, new Response.Listener<ResponseResult>() {
                                    @Override
                                    public void onResponse(ResponseResult responseResult) {
                                        // A non-zero result does nothing visible, and the text
                                        // stays in the input so it can be sent again.
                                        if (responseResult.getResult() == 0) {
                                            BaseTextUtils.toastContent("评论提交成功");
                                            // Hides the bottom send layout; this code never makes
                                            // it visible again.
                                            mViewPlayCommentSendLayout.setVisibility(View.GONE);
                                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            // Clearing the text fires the TextWatcher, which hides
                                            // the send button and shows the menu button.
                                            emojiconEditText.setText("");
                                            // 评论列表可能尚未加载成功
                                            if (courseItemCommentAdapter != null) {
                                                // The adapter is null until a comment list has
                                                // loaded successfully, and it is replaced anyway by
                                                // the reload that follows.
                                                courseItemCommentAdapter.notifyDataSetChanged();
                                            }
                                            // 重新加载详情和评论, 新评论显示在列表中
                                            getClassLoadData();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // Network failures are only logged; the user gets no
                                        // message and the typed text is kept.
                                        Log.e("ClassVideoPlayActivity", "发布播播乐评论异常");
                                    }
                                });
                    }

                } catch (UnsupportedEncodingException e) {
                    // UTF-8 must be supported by every Java platform, so this catch only satisfies
                    // the checked exception.
                    Log.e("ClassVideoPlayActivity", e.getMessage());
                }
                break;
        }
    }

    /**回退*/
    @Override
    public void onBackPressed() {
        // Gives the player the first chance at the back key; if it handles the press, for example
        // while it is in full screen, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**暂停当前所有视频*/
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player on each pause, so coming back to the page leaves the video stopped
        // rather than resumed.
        JCVideoPlayer.releaseAllVideos();
    }
}
