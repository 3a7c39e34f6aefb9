/*
 * Connects a ShareHorViewTitle to its child TextViews. The constructor fills the target's fields
 * and keeps each listened view in a private field. unbind() clears the fields and removes the
 * listeners exactly once, using the held views so no second lookup is needed.
 */
package com.normeto.app.model.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;

/**
 * Binds the five share TextViews with clicks routed to onViewClicked. shareLink is bound as a
 * field only, with no listener.
 */
public class ShareHorViewTitle_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). unbind() uses null here to detect a repeat call.
   */
  private ShareHorViewTitle target;

  /**
   * unbind() walks these five references to remove the listeners, so this set must match the
   * listeners attached in the constructor.
   */
  private View sinaClick;
  private View wechatClick;
  private View friendsClick;
  private View qqClick;
  private View qqZoneClick;

  /**
   * Used when the view is its own root, as with ButterKnife.bind(this) in a custom view. The
   * lookups then search the target's own children.
   */
  @UiThread
  public ShareHorViewTitle_ViewBinding(ShareHorViewTitle target) {
    this(target, target);
  }

  /**
   * Each findRequiredView and castView pair throws IllegalStateException if its id is absent under
   * source or the view is not a TextView. Binding stops at that point, and earlier fields stay
   * assigned.
   */
  @UiThread
  public ShareHorViewTitle_ViewBinding(final ShareHorViewTitle target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_share_sina, "field 'shareSina' and method 'onViewClicked'");
    target.shareSina = Utils.castView(view, R.id.text_share_sina, "field 'shareSina'", TextView.class);
    sinaClick = view;
    // The anonymous listener captures the final target, so the widget stays reachable from this
    // button until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_wechat, "field 'shareWechat' and method 'onViewClicked'");
    target.shareWechat = Utils.castView(view, R.id.text_share_wechat, "field 'shareWechat'", TextView.class);
    wechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_friends, "field 'shareFriends' and method 'onViewClicked'");
    target.shareFriends = Utils.castView(view, R.id.text_share_friends, "field 'shareFriends'", TextView.class);
    friendsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = Utils.castView(view, R.id.text_share_qq, "field 'shareQq'", TextView.class);
    qqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_qq_zone, "field 'shareQqZone' and method 'onViewClicked'");
    target.shareQqZone = Utils.castView(view, R.id.text_share_qq_zone, "field 'shareQqZone'", TextView.class);
    qqZoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is found directly as a TextView, and unbind() only nulls its field.
    target.shareLink = Utils.findRequiredViewAsType(source, R.id.text_share_link, "field 'shareLink'", TextView.class);
  }

  /**
   * Clearing target before anything else means a second call throws instead of dereferencing click
   * fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareHorViewTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareSina = null;
    target.shareWechat = null;
    target.shareFriends = null;
    target.shareQq = null;
    target.shareQqZone = null;
    target.shareLink = null;

    // Listeners are removed in the same order they were added, and each reference is dropped right
    // after its listener.
    sinaClick.setOnClickListener(null);
    sinaClick = null;
    wechatClick.setOnClickListener(null);
    wechatClick = null;
    friendsClick.setOnClickListener(null);
    friendsClick = null;
    qqClick.setOnClickListener(null);
    qqClick = null;
    qqZoneClick.setOnClickListener(null);
    qqZoneClick = null;
  }
}
