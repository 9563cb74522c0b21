/*
 * A PopupWindow whose content is a ListView backed by a string ArrayAdapter: addItems appends
 * rows, getItem reads them back by position, and clicks go to the listener set on the list.
 */
package yule.beilian.com.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 下拉菜单：弹出一列文字条目，点条目回调 OnItemClickListener。
 * 构造参数先高后宽：排序列头传 (WRAP_CONTENT, 列头宽度)，菜单与列头同宽。
 */
public class PPCPopMenu extends PopupWindow {
    private final ListView mList;
    private final ArrayAdapter<String> mAdapter;

    public PPCPopMenu(Context context, int height, int width) {
        // PopupWindow takes width before height; the final true makes the popup focusable.
        super(new ListView(context), width, height, true);
        mList = (ListView) getContentView();
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        mList.setAdapter(mAdapter);
        // With a background set and outside touches enabled, tapping outside the popup dismisses
        // it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void addItems(String[] items) {
        // Items are appended after any earlier ones, and ArrayAdapter notifies the list of the
        // change.
        mAdapter.addAll(items);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }
}
