/*
 * Binds the toolbar, tab layout and view pager of a YourTripActivity to its fields and clears them
 * on unbind; there are no listeners to detach. Each lookup is required, so a missing id or a wrong
 * view type fails in the constructor.
 */
package com.torteTro.shootTaxi.ui.activity.your_trips;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.torteTro.shootTaxi.R;

public class YourTripActivity_ViewBinding implements Unbinder {
  private YourTripActivity target;

  @UiThread
  public YourTripActivity_ViewBinding(YourTripActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YourTripActivity_ViewBinding(YourTripActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YourTripActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.view_pager = null;
  }
}
