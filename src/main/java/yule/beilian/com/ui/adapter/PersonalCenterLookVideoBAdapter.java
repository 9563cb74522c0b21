/*
 * Binds VShowContentBean messages to thumbnails through the BaseQuickAdapter library, which gets
 * the single-image layout id in the constructor and calls convert for each bind. Each bind logs
 * the bean, loads its picture URL with Glide into an 80 by 80 center-cropped image, and sets a
 * click listener that opens VShowPlayVideoActivity with the bean's id under the key "videoId".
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
import yule.beilian.com.bean.VShowContentBean;
import yule.beilian.com.ui.activity.VShowPlayVideoActivity;
import yule.beilian.com.wutils.wq.WQLogUtils;
import yule.beilian.com.wutils.wq.WQToastUtil;

public class PersonalCenterLookVideoBAdapter extends BaseQuickAdapter<VShowContentBean.MessageBean, BaseViewHolder> {



    /**
     * Serves both as the Glide context and as the activity that starts the player.
     */
    private Activity mfActivity;


    public PersonalCenterLookVideoBAdapter(Activity activity, List<VShowContentBean.MessageBean> data) {
        super(R.layout.common_item_img, data);
        this.mfActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder holder, final VShowContentBean.MessageBean messageBean) {
        WQLogUtils.d("PersonalCenterLookVideoBAdapter messageBean: " + messageBean.getPicUrl() + "   to: " + messageBean.toString());


        // Falls back to the launcher icon if loading fails, fades in over 1000 ms, and caches the
        // resized result on disk so the 80 by 80 thumbnail does not have to be scaled again.
        Glide.with(mfActivity)
                .load(messageBean.getPicUrl())
                .error(R.mipmap.ic_launcher)
                .crossFade(1000)
                .override(80, 80)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into((ImageView) holder.getView(R.id.common_item_img));


        // A new listener is set on every bind, so a recycled view always opens the bean it
        // currently shows.
        holder.getView(R.id.common_item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mfActivity, VShowPlayVideoActivity.class);
                Bundle bundle = new Bundle();
                // The receiving activity must read the id with the same key and as an int.
                bundle.putInt("videoId", messageBean.getId());
                intent.putExtras(bundle);
                mfActivity.startActivity(intent);
                WQToastUtil.showMsgByToast(mfActivity,"55555");
            }
        });

    }

}
