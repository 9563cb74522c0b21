/*
 * Subclass of BaseActivity with no members of its own, so all its behavior comes from
 * BaseActivity.
 */
package yule.beilian.com.ui.activity;

import yule.beilian.com.message.BaseActivity;

public class BaiduMapActivity extends BaseActivity {
}
