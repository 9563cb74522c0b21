/*
 * Shows a grid of people, each with an avatar, nickname and delete button, followed by one add
 * tile while the list holds fewer than selectMax entries. Item counts and view types both come
 * from list.size(): positions below it are people, and the position equal to it is the add tile.
 * Add and delete presses go to one callback, told apart by a type code. An optional whole-item
 * listener is wired only when holders are created.
 */
package yule.beilian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.UserLoginBean;

public class PeopleInfoShowAdapter extends RecyclerView.Adapter<PeopleInfoShowAdapter.ViewHolder> {

    /**
     * View type of the trailing add tile; TYPE_PICTURE marks the person tiles.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private List<UserLoginBean.MessageBean> list = new ArrayList<>();

    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;

    private Context mContext;

    /**
     * Defaults to 9; once the list reaches it, the add tile is dropped.
     */
    private int selectMax = 9;

    private onAddPicClickListener mOnAddPicClickListener;


    public PeopleInfoShowAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;

    }

    /**
     * Neither setter notifies the adapter, so the caller must refresh it after changing the limit
     * or the list.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<UserLoginBean.MessageBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below the limit: 3 people with max 9 gives 4 items,
        // 9 people gives 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();

    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.people_info_item_layout,
                viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Only holders created after setOnItemClickListener get this handler.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) if the item has been removed but
                    // the view has not yet been laid out again.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });
        }
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        // Both branches yield list.size().
        int size = list.size() == 0 ? 0 : list.size();
        // With 3 people, only position 3 is the add tile; with a full list no position equals the
        // size, so every tile is a person.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // The add tile shows the default head image; its delete area is made INVISIBLE so it
            // still takes up space and tiles stay aligned.
            viewHolder.mImg.setImageResource(R.mipmap.default_head);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 asks the host to add a person at this position.
                    mOnAddPicClickListener.onAddPicClick(0, viewHolder.getAdapterPosition());
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 asks the host to delete the person at this tile's current position.
                    mOnAddPicClickListener.onAddPicClick(1, viewHolder.getAdapterPosition());
                }
            });
            UserLoginBean.MessageBean uMessageBean = list.get(position);
            if (uMessageBean != null) {
                // Loads the avatar as a center-cropped bitmap and caches both the original and
                // resized images on disk.
                Glide.with(mContext).load(uMessageBean.getAvatar()).asBitmap()  .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.mImg);
                viewHolder.name.setText(uMessageBean.getNickname());
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }


    /**
     * Shared by both tile types; the bind step decides which views are shown or wired.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView name;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.people_head);
            ll_del = (LinearLayout) view.findViewById(R.id.people_delete);
            name = (TextView) view.findViewById(R.id.people_name);
        }
    }


    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);//0添加,1删除
    }
}
