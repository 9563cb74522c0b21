/*
 * Shows a list of strings in a popup; tapping a row closes the popup and hands the popup and the
 * tapped index to the listener.
 */
package yule.beilian.com.ui.view.centerpop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import yule.beilian.com.interfaces.PopMenuItemListener;

/**
 * 弹出菜单：列出条目，点中后关闭并把菜单和条目下标交给 PopMenuItemListener。
 */
public class PopupMenu extends PopupWindow {

    public PopupMenu(Context context, String[] items, final PopMenuItemListener listener) {
        // The ListView is the content view, sized to wrap its rows, and the final true makes the
        // window focusable so it takes key and touch input.
        super(new ListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView list = (ListView) getContentView();
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before the callback means the listener always runs with the menu
                // already closed.
                dismiss();
                listener.onItemClick(PopupMenu.this, position);
            }
        });
        // The white background drawable is what the popup draws behind the rows.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
