// Stand-in for the Easemob 2.x chat SDK (not served by any registry): groups kept in memory.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
        if (EMChatManager.getInstance().getCurrentUser() == null) {
            throw new IllegalStateException("not logged in");
        }
    }
}
