// Stand-in for the Easemob 2.x chat SDK (not served by any registry): one user's conversation with
// another user or a group, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    final List<EMMessage> messages = new ArrayList<>();

    /** The messages in the order they were sent. */
    public List<EMMessage> getAllMessages() {
        synchronized (EMChatManager.getInstance()) {
            return new ArrayList<>(messages);
        }
    }
}
