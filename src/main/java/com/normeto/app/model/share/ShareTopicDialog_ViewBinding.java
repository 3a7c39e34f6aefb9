/*
 * Wires the share sheet's eight clickable views to ShareTopicDialog.onClick and later unwires
 * them. The one-argument constructor searches the dialog window's decor view; each view is looked
 * up by id, kept in a field and given a debouncing listener that forwards the clicked view to
 * onClick, so a rapid repeat tap is dropped. unbind drops the target, removes every listener and
 * clears the fields, and it may run only once.
 */
package com.normeto.app.model.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;

public class ShareTopicDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ShareTopicDialog target;

  private View layoutRoot;
  private View textShareSina;
  private View textShareWechat;
  private View textShareFriends;
  private View textShareQq;
  private View textShareQqZone;
  private View textShareLink;
  private View textShareCancel;

  @UiThread
  public ShareTopicDialog_ViewBinding(ShareTopicDialog target) {
    // Uses the decor view, so the content layout must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTopicDialog_ViewBinding(final ShareTopicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the id and the onClick method, when
    // the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    layoutRoot = view;
    // Every view gets its own listener, but all forward to the same onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_sina, "method 'onClick'");
    textShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_wechat, "method 'onClick'");
    textShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_friends, "method 'onClick'");
    textShareFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_qq, "method 'onClick'");
    textShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_qq_zone, "method 'onClick'");
    textShareQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_link, "method 'onClick'");
    textShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_cancel, "method 'onClick'");
    textShareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the view's reference back to the dialog before the field is
    // cleared.
    layoutRoot.setOnClickListener(null);
    layoutRoot = null;
    textShareSina.setOnClickListener(null);
    textShareSina = null;
    textShareWechat.setOnClickListener(null);
    textShareWechat = null;
    textShareFriends.setOnClickListener(null);
    textShareFriends = null;
    textShareQq.setOnClickListener(null);
    textShareQq = null;
    textShareQqZone.setOnClickListener(null);
    textShareQqZone = null;
    textShareLink.setOnClickListener(null);
    textShareLink = null;
    textShareCancel.setOnClickListener(null);
    textShareCancel = null;
  }
}
