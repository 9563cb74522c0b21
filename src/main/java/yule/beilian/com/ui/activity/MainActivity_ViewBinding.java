/*
 * Resolves MainActivity's appThemeColor from the app_theme_color resource against the context's
 * theme, and releases the target reference on unbind.
 */
package yule.beilian.com.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yule.beilian.com.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    // The View form simply delegates, using the view's context.
    this(target, source.getContext());
  }

  @UiThread
  public MainActivity_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.appThemeColor = Utils.getColor(res, theme, R.color.app_theme_color);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
