/*
 * Caches the views of one feed row so that FindContentAdapter can bind a post without repeated
 * lookups. The constructor finds every view once from the row layout. The public fields are then
 * written directly by the adapter, which shows the image grid for image posts and the video player
 * for video posts. The holder also keeps the item-click listener it was created with and forwards
 * clicks on it to that listener with the row's position.
 */
package yule.beilian.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import yule.beilian.com.R;
import yule.beilian.com.ui.view.CircleImageView;

class FindContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Fixed when the holder is constructed, so calling the adapter's setOnItemClickListener later
     * does not change it.
     */
    private FindContentAdapter.FindContentAdapterItemClickListener mListener;

    public CircleImageView mFindHeadImg;
    public TextView mFindName;
    public TextView mFindTime;
    public ImageView mGradeImg;
    public ImageView mFindFollow;
    public EmojiconTextView mFindContent;
    public NineGridView mFindPics;
    public TextView mFindShareNum;
    public TextView mFindPraiseNum;
    public LinearLayout mFindCommentLinear;
    public LinearLayout mFindPraiseLinear;
    public LinearLayout mFindShareLinear;
    public ImageView mFindPraiseImg;
    public JCVideoPlayerStandard myVideoView;

    /**
     * Each findViewById cast assumes the row layout holds a view of that type under that id. A
     * mismatch fails here, when the holder is created.
     */
    public FindContentViewHolder(View itemView, FindContentAdapter.FindContentAdapterItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        mFindHeadImg = (CircleImageView) itemView.findViewById(R.id.fragment_find_head_img);
        mFindName = (TextView) itemView.findViewById(R.id.fragment_find_name);
        mFindTime = (TextView) itemView.findViewById(R.id.fragment_find_time);
        mFindFollow = (ImageView) itemView.findViewById(R.id.fragment_find_follow);
        mFindContent = (EmojiconTextView) itemView.findViewById(R.id.fragment_find_content);
        mFindPics = (NineGridView) itemView.findViewById(R.id.fragment_find_nineGrid_pics);
        mFindShareNum = (TextView) itemView.findViewById(R.id.fragment_find_share_num);
        mFindPraiseNum = (TextView) itemView.findViewById(R.id.fragment_find_praise_num);
        mFindCommentLinear = (LinearLayout) itemView.findViewById(R.id.fragment_find_comment_linear);
        mFindPraiseLinear = (LinearLayout) itemView.findViewById(R.id.fragment_find_praise_linear);
        mFindShareLinear = (LinearLayout) itemView.findViewById(R.id.fragment_find_share_linear);
        mFindPraiseImg = (ImageView) itemView.findViewById(R.id.fragment_find_praise_img);
        myVideoView = (JCVideoPlayerStandard) itemView.findViewById(R.id.fragment_find_videoView);
        mGradeImg = (ImageView) itemView.findViewById(R.id.fragment_find_grade_img);

    }

    @Override
    public void onClick(View view) {
        // With no listener the click is dropped. Otherwise the listener gets the clicked view and
        // getPosition().
        if (mListener != null) {
            mListener.onItemClick(view, getPosition());
        }
    }
}
