/*
 * Drives the feed list of a RecyclerView. Each post row shows the author, grade, time, decoded
 * text, share and like counts, and either a grid of images or a video player, depending on the
 * post type. The adapter copies the caller's posts into its own list when it is constructed.
 * onCreateViewHolder hands each holder the listener set at that moment. onBindViewHolder fills the
 * row and attaches click handlers that open the detail screen, send a like, follow the author or
 * open the share menu. The like and follow handlers update the row from the network callback, and
 * the follow handler then asks the RecyclerView to rebind every row.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yule.beilian.com.R;
import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.bean.FindContentBean;
import yule.beilian.com.bean.ResponseResult;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.FindItemDetailsActivity;
import yule.beilian.com.ui.activity.ShareMenuActivity;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.BaseTextUtils;
import yule.beilian.com.ui.utils.TimeUtils;
import yule.beilian.com.ui.utils.UploadUtils;
import yule.beilian.com.ui.utils.VolleyUtils;

public class FindContentAdapter extends RecyclerView.Adapter<FindContentViewHolder>{
    /**
     * Filled once in the constructor with addAll, so later changes to the list passed in do not
     * reach this adapter.
     */
    private List<FindContentBean.MessageBean> mFindContentBeanList = new ArrayList<>();
    int curPlayIndex = -1;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so a listener must be set before holders are created to
     * reach them.
     */
    private FindContentAdapterItemClickListener mListener;
    private LayoutInflater mLayoutInflater;

    public FindContentAdapter(List<FindContentBean.MessageBean> mFindContentBeanList, Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mFindContentBeanList.addAll(mFindContentBeanList);
    }

    /**
     * Holders that already exist keep the listener they received when they were created.
     */
    public void setOnItemClickListener(FindContentAdapterItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public FindContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.fragment_find_adapter_item, parent, false);
        FindContentViewHolder findContentViewHolder = new FindContentViewHolder(view, mListener);
        // Marking the holder non-recyclable keeps the RecyclerView from returning it to the pool,
        // so a row's video player and views are not handed to another position.
        findContentViewHolder.setIsRecyclable(false);
        return findContentViewHolder;
    }

    private String[] spStr;

    @Override
    public void onBindViewHolder(final FindContentViewHolder holder, int position) {
        // The bean is captured as final so the click handlers below act on this row's post even
        // after the user scrolls.
        final FindContentBean.MessageBean findContentBean = mFindContentBeanList.get(position);
        if (findContentBean != null) {
            Glide.with(mContext).load(findContentBean.getAvatar()).into(holder.mFindHeadImg);
            holder.mFindName.setText(findContentBean.getUserName());
            // The row's grade image view and the author's grade go to BaseTextUtils.initGrade. The
            // next line prints the grade to standard output.
            BaseTextUtils.initGrade(holder.mGradeImg,findContentBean.getGrade());

            System.out.println("knakankan========="+findContentBean.getGrade());
            long time = findContentBean.getCreateDate();
            // The creation timestamp is turned into display text by TimeUtils.GetTime.
            holder.mFindTime.setText(TimeUtils.GetTime(time));
            try {
                // Post text is stored URL-encoded and is decoded before display. If decoding
                // throws the checked exception, the content view is not updated.
                String content = URLDecoder.decode(findContentBean.getContent(), "UTF-8");
                holder.mFindContent.setText(content);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.mFindShareNum.setText("" + findContentBean.getShareCount());
            holder.mFindPraiseNum.setText("" + findContentBean.getLikeCount());

            // A follow flag of 0 shows the follow icon and a flag of 1 hides the button. Any other
            // value leaves the button untouched.
            if (findContentBean.getFollowFlag()==0){
                holder.mFindFollow.setImageResource(R.mipmap.fragment_find_follow);
            }else if (findContentBean.getFollowFlag()==1){
                holder.mFindFollow.setVisibility(View.GONE);
            }

            // The like icon follows the thumbs flag: 0 shows the unselected icon and 1 shows the
            // selected one.
            if (findContentBean.getThumbsFlag() == 0) {
                holder.mFindPraiseImg.setImageResource(R.mipmap.fragment_find_prise);
            } else if (findContentBean.getThumbsFlag() == 1) {
                holder.mFindPraiseImg.setImageResource(R.mipmap.fragment_find_praise_select);
            }
            // Type 1 treats the comment URL field as a comma-separated list of image URLs. Type 0
            // treats the same field as a single video URL.
            if (findContentBean.getType() == 1) {
                ArrayList<ImageInfo> imageInfo=new ArrayList<>();
                String imageDetails = findContentBean.getCommentUrl();
                // An empty image string skips the grid setup entirely.
                if (imageDetails.length()>0){
                    // The string is split on commas, so "a.jpg,b.jpg" yields two entries. Each
                    // entry serves as both the thumbnail and the full-size URL of one ImageInfo.
                    spStr = imageDetails.split(",");
                    if (spStr != null && spStr.length > 0 && !spStr.toString().contains("http")) {
                        for (int i = 0; i < spStr.length; i++) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(spStr[i]);
                            info.setBigImageUrl(spStr[i]);
                            imageInfo.add(info);
                        }
                        // A NineGridViewClickAdapter is built over the collected images and handed
                        // to the grid.
                        holder.mFindPics.setAdapter(new NineGridViewClickAdapter(mContext,imageInfo));
                    }else {
                        holder.mFindPics.setVisibility(View.GONE);
                    }
                }
            }else if (findContentBean.getType() == 0){

                // The player is made visible and given the URL. Only when setUp returns true does
                // Glide load the URL with a fixed query suffix into the player's thumbnail image.
                holder.myVideoView.setVisibility(View.VISIBLE);
                String videoUrl = findContentBean.getCommentUrl();
                boolean setUp = holder.myVideoView.setUp(videoUrl, 0, "");
                if (setUp){
                    Glide.with(mContext).load(videoUrl+"?vframe/jpg/offset/10").into(holder.myVideoView.thumbImageView);
                }
            }
           // Opens the detail activity with the article id in the "itemId" extra.
           holder.mFindCommentLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, FindItemDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("itemId",findContentBean.getArticleId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder.mFindPraiseLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the like request with the author's id, the article id and the current
                    // user's id from ProjectApplication.userId.
                    UploadUtils.upPraiseArticle(String.valueOf(findContentBean.getUserId()),
                            String.valueOf(findContentBean.getArticleId()),"地址","手机设备",
                            "2",String.valueOf(ProjectApplication.userId),new Response.Listener<ResponseResult>() {
                                @Override
                                public void onResponse(ResponseResult responseResult) {
                                    // A result of 0 counts as success. The like count is then
                                    // incremented in the bean as well as on screen, so later binds
                                    // show the new count: 5 becomes 6.
                                    if (responseResult.getResult() == 0) {
                                        BaseTextUtils.toastContent("点赞成功");
                                        holder.mFindPraiseImg.setImageResource(R.mipmap.fragment_find_praise_select);
                                        findContentBean.setLikeCount(findContentBean.getLikeCount()+1);
                                        holder.mFindPraiseNum.setText("" + findContentBean.getLikeCount());
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // Any Volley error only shows a failure toast and leaves the
                                    // row unchanged.
                                    BaseTextUtils.toastContent("点赞失败");
                                }
                            });
                }
            });
            holder.mFindFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request URL joins Urls.getUserAttentionById, the current user id,
                    // "&attentionUserId=" and the author's id.
                    VolleyUtils.getVolleyData(Urls.getUserAttentionById + ProjectApplication.userId + "&attentionUserId=" + findContentBean.getUserId(), new StringVolleyCallBack() {
                        @Override
                        public void getVolleyData(String data) {
                            if (data != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int result = jsonObject.getInt("result");
                                    // A result of 0 hides the follow button and a result of 1
                                    // reports that the user already follows the author. JSON parse
                                    // errors are printed and otherwise ignored.
                                    if (result == 0) {
                                        holder.mFindFollow.setVisibility(View.GONE);
                                        BaseTextUtils.toastContent("关注成功");
                                    } else if (result == 1) {
                                        BaseTextUtils.toastContent("你已经关注过了");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // This runs after every response, including a null one, and rebinds
                            // all rows from their beans.
                            notifyDataSetChanged();
                        }
                    });
                }
            });

           // 分享效果
            holder.mFindShareLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These extra keys are read by ShareMenuActivity. The content is the decoded
                    // text shown in the row, and the link is the post's share page.
                    Intent intent = new Intent(mContext, ShareMenuActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",findContentBean.getUserName());
                    bundle.putString("imgUrl",findContentBean.getAvatar());
                    bundle.putString("content",holder.mFindContent.getText().toString());
                    bundle.putString("targUrl",Urls.getUpFindshare + findContentBean.getArticleId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, not the list given to the constructor.
        return mFindContentBeanList.size();
    }


    /**
     * Each holder keeps the implementation it received, and the holder reports clicks to it with
     * the view and position.
     */
    public interface FindContentAdapterItemClickListener {
        void onItemClick(View view, int position);
    }
}
