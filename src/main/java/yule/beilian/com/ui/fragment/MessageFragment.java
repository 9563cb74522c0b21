package yule.beilian.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easemob.chat.EMGroupManager;

import yule.beilian.com.R;
import yule.beilian.com.ui.activity.GongZhongHaoActivity;
import yule.beilian.com.ui.activity.MessageCommendActivity;
import yule.beilian.com.ui.activity.MessageContactsActivity;
import yule.beilian.com.ui.adapter.ChatRoomAdapter;

/**
 * 消息: 发起聊天 (我关注的人), 评论 (别人对我的帖子的评论), 公众号 (我关注的公众号),
 * 以及我所在的群组, 点一个群进入群聊
 */
public class MessageFragment extends Fragment implements View.OnClickListener {

    private ListView mGroupList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        view.findViewById(R.id.fragment_message_contacts).setOnClickListener(this);
        view.findViewById(R.id.fragment_message_comment).setOnClickListener(this);
        view.findViewById(R.id.fragment_message_gzh).setOnClickListener(this);
        mGroupList = (ListView) view.findViewById(R.id.fragment_message_group_list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到这里都重新读群列表, 新建的群和改过的群名都能看到
        mGroupList.setAdapter(new ChatRoomAdapter(getActivity(), EMGroupManager.getInstance().getAllGroups()));
    }

    @Override
    public void onClick(View view) {
        Class<?> screen = view.getId() == R.id.fragment_message_contacts ? MessageContactsActivity.class
                : view.getId() == R.id.fragment_message_gzh ? GongZhongHaoActivity.class : MessageCommendActivity.class;
        startActivity(new Intent(getActivity(), screen));
    }
}
