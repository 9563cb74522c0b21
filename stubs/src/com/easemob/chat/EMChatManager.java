// Stand-in for the Easemob 2.x chat SDK (not served by any registry). It keeps accounts and the
// logged-in user in memory in this process; there is no chat server behind it.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> nicks = new HashMap<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            throw new EaseMobException("username or password is empty");
        }
        if (accounts.containsKey(username)) {
            throw new EaseMobException("user already exists");
        }
        accounts.put(username, password);
    }

    /** Accepts any non-empty id and password, as the app's own backend has already checked the user. */
    public void login(String username, String password, EMCallBack callBack) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callBack.onError(-1, "empty user id");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callBack.onSuccess();
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    public void loadAllConversations() {
        if (getCurrentUser() == null) {
            throw new IllegalStateException("not logged in");
        }
    }

    public void logout(EMCallBack callBack) {
        synchronized (this) {
            currentUser = null;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The logged-in user's conversation with a user or a group (by id). */
    public synchronized EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    /**
     * Delivers the message at once: into the sender's and the receiver's conversations (single
     * chat), or into every member's conversation of the group (group chat, members only).
     */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        List<String> members = message.chatType == EMMessage.ChatType.GroupChat
                ? EMGroupManager.getInstance().members(message.to) : null;
        synchronized (this) {
            if (currentUser == null || TextUtils.isEmpty(message.to) || (members != null && !members.contains(currentUser))) {
                callBack.onError(-1, "cannot send to " + message.to);
                return;
            }
            message.from = currentUser;
            if (members == null) {
                conversation(currentUser, message.to).messages.add(message);
                conversation(message.to, currentUser).messages.add(message);
            } else {
                for (String member : members) {
                    conversation(member, message.to).messages.add(message);
                }
            }
        }
        callBack.onSuccess();
    }

    private EMConversation conversation(String owner, String peer) {
        String key = owner + "\n" + peer;
        EMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }
}
