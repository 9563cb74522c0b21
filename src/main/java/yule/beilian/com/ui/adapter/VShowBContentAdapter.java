/*
 * Binds video entries of type WVShowContentBean into activity_vshow_adapter_item through
 * BaseQuickAdapter. Each row shows a cover picture, the uploader's avatar in a CircleImageView,
 * the uploader name, the title and the view count. Tapping the picture background opens
 * VShowPlayVideoActivity with the entry id under the key "videoId".
 */
package yule.beilian.com.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import genealogy.jczb.com.rvlibrary.BaseQuickAdapter;
import genealogy.jczb.com.rvlibrary.BaseViewHolder;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.WVShowContentBean;
import yule.beilian.com.ui.activity.VShowPlayVideoActivity;
import yule.beilian.com.ui.view.CircleImageView;
import yule.beilian.com.wutils.wq.WQLogUtils;

public class VShowBContentAdapter extends BaseQuickAdapter<WVShowContentBean, BaseViewHolder> {

    private Activity mfActivity;

    public VShowBContentAdapter(Activity mfActivity, List<WVShowContentBean> data) {
        super(R.layout.activity_vshow_adapter_item, data);
        this.mfActivity = mfActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final WVShowContentBean messageBean) {
        WQLogUtils.d("VShowBContentAdapter messageBean: " + messageBean.getPicUrl() + "   to: " + messageBean.toString());

        // The cover gets a 400 by 400 center crop, a 1000 ms fade and the launcher icon on
        // failure, and the transformed result is cached on disk.
        Glide.with(mfActivity).load(messageBean.getPicUrl())
                .error(R.mipmap.ic_launcher).crossFade(1000).override(400, 400)
                .centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into((ImageView) holder.getView(R.id.bobole_item_videoPic));

        // The avatar is loaded with Glide's defaults only, with no error image or resizing.
        Glide.with(mfActivity).load(messageBean.getUserAvatar())
                .into((CircleImageView) holder.getView(R.id.bobole_item_uploadUserImg));

        // setText returns the holder, so the three text fields are chained; the view count becomes
        // a string by concatenation.
        holder.setText(R.id.bobole_item_uploadUser, messageBean.getUserName()).setText(R.id.bobole_item_title, messageBean.getTitle())
                .setText(R.id.bobole_item_playCount, "" + messageBean.getViewCount());

        // The click target is bobole_pic_bg rather than the cover image view. It is rebound on
        // every convert, so recycled rows open the video they currently show.
        holder.getView(R.id.bobole_pic_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mfActivity, VShowPlayVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("videoId", messageBean.getId());
                intent.putExtras(bundle);
                mfActivity.startActivity(intent);
            }
        });
    }
}
