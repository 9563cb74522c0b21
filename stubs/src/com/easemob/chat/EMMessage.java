// Stand-in for the Easemob 2.x chat SDK (not served by any registry): a message, kept in memory.
package com.easemob.chat;

public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat, GroupChat }

    String from;
    String to;
    ChatType chatType = ChatType.Chat;
    private TextMessageBody body;

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage();
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    /** The user (single chat) or group (group chat) the message goes to. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }
}
