/*
 * Connects MeCacheListActivity's view fields and click handler to its layout, and undoes that link
 * in unbind. Construction looks each view up by id under a root view, assigns it to the matching
 * field, and gives the three clickable text views listeners that all call onViewClicked, which
 * tells them apart by id. Those views are also kept in fields of their own so unbind can remove
 * the listeners after nulling the activity's fields.
 */
package com.normeto.app.model.me.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;

public class MeCacheListActivity_ViewBinding implements Unbinder {
  private MeCacheListActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View controlClick;

  private View selectAllClick;

  private View deleteSelectedClick;

  @UiThread
  public MeCacheListActivity_ViewBinding(MeCacheListActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be found somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCacheListActivity_ViewBinding(final MeCacheListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted text names the field and method for the error raised
    // when the id is missing or has the wrong type.
    target.controlContainer = Utils.findRequiredView(source, R.id.layout_control_container, "field 'controlContainer'");
    target.controlEditContainer = Utils.findRequiredViewAsType(source, R.id.layout_control_edit_container, "field 'controlEditContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_control, "field 'controlView' and method 'onViewClicked'");
    target.controlView = Utils.castView(view, R.id.text_control, "field 'controlView'", TextView.class);
    controlClick = view;
    // The listener passes the clicked view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_select_all, "field 'selectAllView' and method 'onViewClicked'");
    target.selectAllView = Utils.castView(view, R.id.text_select_all, "field 'selectAllView'", TextView.class);
    selectAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete_selected, "field 'deleteSelectedView' and method 'onViewClicked'");
    target.deleteSelectedView = Utils.castView(view, R.id.text_delete_selected, "field 'deleteSelectedView'", TextView.class);
    deleteSelectedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCacheListActivity target = this.target;
    // A second unbind fails instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlContainer = null;
    target.controlEditContainer = null;
    target.controlView = null;
    target.selectAllView = null;
    target.deleteSelectedView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners capture target, so removing them drops the references these views keep to the
    // activity through this binding.
    controlClick.setOnClickListener(null);
    controlClick = null;
    selectAllClick.setOnClickListener(null);
    selectAllClick = null;
    deleteSelectedClick.setOnClickListener(null);
    deleteSelectedClick = null;
  }
}
