/*
 * Callback for a tap on an item in a PopupMenu; it receives the menu and the tapped item's
 * position.
 */
package yule.beilian.com.interfaces;

import yule.beilian.com.ui.view.centerpop.PopupMenu;

/**
 * PopMenu的条目点击事件
 **/

public interface PopMenuItemListener {
    void onItemClick(PopupMenu menu, int position);
}
