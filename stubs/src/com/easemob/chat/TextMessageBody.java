// Stand-in for the Easemob 2.x chat SDK (not served by any registry): a text message's body.
package com.easemob.chat;

public class TextMessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
