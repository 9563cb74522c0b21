// Stand-in for the SuperNova-Emoji library (not served by any registry): after ShowEmojIcon() the
// emoji button toggles a small emoji panel at the bottom of the root view. Opening the panel hides
// the keyboard (reported as onKeyboardClose); closing it, or tapping the edit text, brings the keyboard
// back (onKeyboardOpen). A tapped emoji is put into the edit text at the cursor.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    private static final String[] EMOJI = {
            "😀", "😂", "😊", "😍", "😘", "😉", "😎", "😭", "😡", "😱", "👍", "👏",
            "🙏", "💪", "🌹", "🎉", "❤", "💔", "🔥", "⭐", "☕", "🍰", "🎵", "👋"
    };

    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private PopupWindow panel;
    private KeyboardListener keyboardListener;

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    /** Makes the emoji button toggle the panel, and a tap on the edit text close it. */
    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel != null && panel.isShowing()) {
                    closePanel();
                } else {
                    openPanel();
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel != null && panel.isShowing()) {
                    closePanel();
                }
            }
        });
    }

    private void openPanel() {
        if (panel == null) {
            GridView grid = new GridView(context);
            grid.setNumColumns(8);
            grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int start = Math.max(editText.getSelectionStart(), 0);
                    int end = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), EMOJI[position]);
                }
            });
            panel = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            panel.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        panel.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        if (keyboardListener != null) {
            keyboardListener.onKeyboardClose();
        }
    }

    private void closePanel() {
        panel.dismiss();
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        if (keyboardListener != null) {
            keyboardListener.onKeyboardOpen();
        }
    }
}
