/*
 * Shows picked image paths or URLs in a RecyclerView grid, with one extra "add" tile at the end
 * while there are fewer than selectMax images. getItemCount adds that slot, and getItemViewType
 * marks the slot at index list.size() as TYPE_CAMERA. onBindViewHolder gives that tile the default
 * icon and reports taps as type 0. Every other slot loads its image with Glide and reports taps on
 * its delete area as type 1. The caller owns the list, and setList does not notify, so the caller
 * must refresh the adapter after changing it.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private List<String> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Upper limit on images. Once the list holds this many, no add tile is shown.
     */
    private int selectMax = 9;
    private Context mContext;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;


    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<String> list) {
        // Keeps the caller's list itself rather than a copy. No notify call happens here, so the
        // grid changes only after the caller triggers a refresh.
        this.list = list;

    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 images give 4 items, the last being the add tile. 9 images
        // give exactly 9 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        final GridImageAdapter.ViewHolder viewHolder = new GridImageAdapter.ViewHolder(view);
        // The item click listener is captured when the holder is created. A listener set later
        // does not reach holders that already exist.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects where the item sits after
                    // any insertions or removals.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });
        }
        return viewHolder;
    }

    /**
     * 创建ViewHolder
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }

    /**
     * 是否添加了图片
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        // The add tile sits just past the last image, so its position equals the list size. For
        // example, with 3 images it is at position 3.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //少于最大数量时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg
                    .setImageResource(R.mipmap.default_photo);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 means "add". The position passed is that of the add tile itself.
                    mOnAddPicClickListener.onAddPicClick(0, viewHolder.getAdapterPosition());
                }
            });
            // INVISIBLE rather than GONE keeps the delete area's space, so the tile lines up with
            // the image tiles.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may last have been used
            // as the add tile.
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 means "delete". The position of the image whose delete area was
                    // tapped is passed.
                    mOnAddPicClickListener.onAddPicClick(1, viewHolder.getAdapterPosition());

                }
            });
            // Safe to index here because the add tile is handled in the other branch, so position
            // is always below list.size().
            String media = list.get(position);
            Glide.with(mContext)
                    .load(media)
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mImg);
        }
    }

    /**
     * 设置添加图片监听
     */

    public interface onAddPicClickListener {
        /**
         * type is 0 for the add tile and 1 for a delete tap. position is the adapter position at
         * tap time.
         */
        void onAddPicClick(int type, int position);
    }

    /**
     * Optional whole-item click callback. It is only wired up if set before onCreateViewHolder
     * runs.
     */
    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
