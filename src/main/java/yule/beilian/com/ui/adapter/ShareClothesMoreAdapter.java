/*
 * Shows clothes entries as cards in the common share item layout through the quick-adapter base.
 * For each bean, convert loads its picture, sets its name and count, and makes the image start
 * ShareCommonItemDetailsActivity with the clothes ID. The constructor's Activity serves as the
 * Glide context and as the launcher of that screen.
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
import yule.beilian.com.bean.ShareClothesBannerBean;
import yule.beilian.com.ui.activity.ShareCommonItemDetailsActivity;
import yule.beilian.com.wutils.wq.WQLogUtils;

public class ShareClothesMoreAdapter extends BaseQuickAdapter<ShareClothesBannerBean.MessageBean, BaseViewHolder> {

    /**
     * Activity used for Glide's lifecycle and for startActivity, so it must still be alive when
     * rows are bound or tapped.
     */
    private Activity mfActivity;

    public ShareClothesMoreAdapter(Activity mfcontext, List<ShareClothesBannerBean.MessageBean> data) {
        super(R.layout.common_share_country_item, data);
        mfActivity = mfcontext;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ShareClothesBannerBean.MessageBean messageBean) {
        WQLogUtils.d("VShowBContentAdapter messageBean: " + messageBean.getPicUrl() + "   to: " + messageBean.toString());

        // Failed loads show the launcher icon. Successful loads fade in over one second and are
        // forced to 400x400 and center-cropped. Only the transformed result is cached on disk, and
        // the memory cache stays on.
        Glide.with(mfActivity).load(messageBean.getPicUrl()).error(R.mipmap.ic_launcher).crossFade(1000).override(400, 400).centerCrop()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into((ImageView) holder.getView(R.id.common_share_country_item_img));
        // getCount is joined to an empty string so the view gets text rather than a value it could
        // read as a resource ID.
        holder.setText(R.id.common_share_country_item_title, messageBean.getName()).
                setText(R.id.common_share_country_item_num, messageBean.getCount()+"");

        // The listener is replaced on each bind, so the captured messageBean always matches what
        // the reused view currently shows.
        holder.getView(R.id.common_share_country_item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mfActivity,ShareCommonItemDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // The clothes ID is sent under roomId, the key shared by these adapters. The
                // shareClothes type string marks it as clothes.
                mBundle.putInt("roomId",messageBean.getId());
                mBundle.putString("shareType","shareClothes");
                intent.putExtras(mBundle);
                mfActivity.startActivity(intent);
            }
        });
    }
}
