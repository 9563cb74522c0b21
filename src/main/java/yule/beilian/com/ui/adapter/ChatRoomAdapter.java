/*
 * Lists chat groups in a ListView and opens a group chat when a row is tapped. For each row
 * getView inflates the item layout and then asks the server, through VolleyUtils, for the group's
 * details by its id. When the reply arrives, the name and avatar are filled from the parsed
 * MessageGroupBean. The tap handler starts MessageChatActivity with the chat type, group id and
 * group name as extras. The group list is stored as given, not copied.
 */
package yule.beilian.com.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMGroup;
import com.google.gson.Gson;

import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.bean.MessageGroupBean;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.activity.MessageChatActivity;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.VolleyUtils;

@SuppressLint({"SdCardPath", "InflateParams"})
@SuppressWarnings("static-access")
public class ChatRoomAdapter extends BaseAdapter {
    Context context;
    List<EMGroup> grouplist;
    private LayoutInflater inflater;

    public ChatRoomAdapter(Context context, List<EMGroup> grouplist) {
        this.context = context;
        this.grouplist = grouplist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return grouplist.size();
    }

    @Override
    public EMGroup getItem(int position) {
        return grouplist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so items have no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is always inflated; convertView is not reused
        if (true) {

            holder = new ViewHolder();
            // Inflated with no parent, so layout parameters from the root element of the XML are
            // not applied.
            convertView = inflater.from(context).inflate(
                    R.layout.item_chatroom_1, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_avatar1 = (ImageView) convertView
                    .findViewById(R.id.iv_avatar1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EMGroup group = grouplist.get(position);
        final String groupId = group.getGroupId();
        // Captured as final so the asynchronous callback can fill this row's views.
        final ViewHolder finalHolder = holder;
        // A request goes out on every getView call, and the name shows the layout's default text
        // until the reply comes back.
        VolleyUtils.getVolleyData(Urls.getUserGroupDetails + groupId, new StringVolleyCallBack() {

            @Override
            public void getVolleyData(String response) {
                if (response != null) {
                    Gson gson = new Gson();
                    final MessageGroupBean messageGroupBean = gson.fromJson(response, MessageGroupBean.class);
                    finalHolder.tv_name.setText(messageGroupBean.getMessage().getName());
                    // The avatar URL comes from the server reply, not from the local EMGroup.
                    showUserAvatar(finalHolder.iv_avatar1, messageGroupBean.getMessage().getAvatar());
                }
            }
        });

        RelativeLayout re_item = (RelativeLayout) convertView
                .findViewById(R.id.re_item);
        re_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageChatActivity.class);
                intent.putExtra("chatType", 2);
                // The group id and name come from the local EMGroup, not from the server reply.
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", group.getGroupName());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    // Holds the row's two views and is set as the tag of each inflated row.
    private static class ViewHolder {

        ImageView iv_avatar1;

        TextView tv_name;

    }

    // Loads the avatar URL with Glide; a null or empty URL leaves the view's current drawable in
    // place.
    private void showUserAvatar(ImageView imageView, final String avatar) {
        if (avatar != null && !avatar.equals("")) {
            Glide.with(context)
                    .load(avatar)
                    .into(imageView);
        }
    }


}
