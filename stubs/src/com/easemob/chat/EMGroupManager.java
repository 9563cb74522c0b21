// Stand-in for the Easemob 2.x chat SDK (not served by any registry): groups kept in memory.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final List<EMGroup> groups = new ArrayList<>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
        if (EMChatManager.getInstance().getCurrentUser() == null) {
            throw new IllegalStateException("not logged in");
        }
    }

    /** Creates a group owned by the logged-in user, with the given members. */
    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite) throws EaseMobException {
        String owner = EMChatManager.getInstance().getCurrentUser();
        if (owner == null) {
            throw new EaseMobException("not logged in");
        }
        if (TextUtils.isEmpty(groupName)) {
            throw new EaseMobException("group name is empty");
        }
        synchronized (this) {
            EMGroup group = new EMGroup(String.valueOf(1000 + groups.size() + 1), groupName, owner);
            for (String member : members) {
                if (!group.members.contains(member)) {
                    group.members.add(member);
                }
            }
            groups.add(group);
            return group;
        }
    }

    /** The groups the logged-in user is in. */
    public List<EMGroup> getAllGroups() {
        String me = EMChatManager.getInstance().getCurrentUser();
        List<EMGroup> mine = new ArrayList<>();
        synchronized (this) {
            for (EMGroup group : groups) {
                if (group.members.contains(me)) {
                    mine.add(group);
                }
            }
        }
        return mine;
    }

    /** Only the owner may rename a group. */
    public void changeGroupName(String groupId, String changedGroupName) throws EaseMobException {
        String me = EMChatManager.getInstance().getCurrentUser();
        synchronized (this) {
            EMGroup group = getGroup(groupId);
            if (group == null || !group.owner.equals(me) || TextUtils.isEmpty(changedGroupName)) {
                throw new EaseMobException("cannot rename group " + groupId);
            }
            group.groupName = changedGroupName;
        }
    }

    /** The members of a group, or none if there is no such group. */
    synchronized List<String> members(String groupId) {
        EMGroup group = getGroup(groupId);
        return group == null ? Arrays.<String>asList() : new ArrayList<>(group.members);
    }

    private EMGroup getGroup(String groupId) {
        for (EMGroup group : groups) {
            if (group.groupId.equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
