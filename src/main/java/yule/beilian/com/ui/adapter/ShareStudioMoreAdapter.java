/*
 * Binds studio entries of type ShareStudioContentBean.MessageBean into the shared
 * common_share_country_item layout through BaseQuickAdapter. convert loads the entry's picture and
 * sets its name and number. It also makes the image open ShareCommonItemDetailsActivity, carrying
 * the studio id and the share type "shareStudio".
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
import yule.beilian.com.bean.ShareStudioContentBean;
import yule.beilian.com.ui.activity.ShareCommonItemDetailsActivity;
import yule.beilian.com.wutils.wq.WQLogUtils;

public class ShareStudioMoreAdapter extends BaseQuickAdapter<ShareStudioContentBean.MessageBean, BaseViewHolder> {

    private Activity mfActivity;

    public ShareStudioMoreAdapter(Activity mfActivity, List<ShareStudioContentBean.MessageBean> data) {
        super(R.layout.common_share_country_item, data);
        this.mfActivity = mfActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ShareStudioContentBean.MessageBean messageBean) {
        WQLogUtils.d("ShareTeacherMoreAdapter messageBean: " + messageBean.getPic() + "   to: " + messageBean.toString());

        // Unlike the student adapter, the pic value is loaded whole, with no comma split; it gets
        // the same 400 by 400 crop, fade, error icon and result disk caching.
        Glide.with(mfActivity).load(messageBean.getPic())
                .error(R.mipmap.ic_launcher).crossFade(1000).override(400, 400)
                .centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into((ImageView) holder.getView(R.id.common_share_country_item_img));
        // Concatenating with an empty string turns the number into text; a bare int given to a
        // text setter such as TextView.setText would be read as a resource id.
        holder.setText(R.id.common_share_country_item_title, messageBean.getName()).setText(R.id.common_share_country_item_num, "" + messageBean.getNumber());

        // The listener is set again on each bind, replacing the one from the view's previous
        // entry, so a recycled row opens the entry it now shows.
        holder.getView(R.id.common_share_country_item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mfActivity, ShareCommonItemDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", messageBean.getStudioId());
                bundle.putString("shareType", "shareStudio");
                intent.putExtras(bundle);
                mfActivity.startActivity(intent);
            }
        });
    }
}
