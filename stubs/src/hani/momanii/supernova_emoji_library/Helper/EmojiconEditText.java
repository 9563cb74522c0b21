// Stand-in for the SuperNova-Emoji library (not served by any registry): the edit text that emoji
// are typed into. Emoji here are plain Unicode characters drawn by the system font.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    private boolean useSystemDefault;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library draws emoji with its own pictures unless told to use the system's; this stand-in
     * has no pictures of its own, so the system font draws them either way and the choice is only kept.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
