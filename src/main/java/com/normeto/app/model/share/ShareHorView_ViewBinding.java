/*
 * Binds a ShareHorView to its five share ImageViews. The constructor looks each one up by id,
 * casts it, stores it in the target's field and attaches a debouncing listener that forwards the
 * click to onViewClicked(View). The listened views are kept privately so unbind() can null the
 * fields and strip the listeners. unbind() runs once and throws on a repeat call.
 */
package com.normeto.app.model.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;

public class ShareHorView_ViewBinding implements Unbinder {
  /**
   * Acts as the bound or unbound flag: it is set in the constructor and cleared at the start of
   * unbind().
   */
  private ShareHorView target;

  private View sinaClick;
  private View wechatClick;
  private View friendsClick;
  private View qqClick;
  private View qqZoneClick;

  /**
   * Delegates with the target as the source, so the ids are searched among the custom view's own
   * inflated children.
   */
  @UiThread
  public ShareHorView_ViewBinding(ShareHorView target) {
    this(target, target);
  }

  @UiThread
  public ShareHorView_ViewBinding(final ShareHorView target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView, makes these calls throw
    // IllegalStateException. The message includes the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.text_share_sina, "field 'shareSina' and method 'onViewClicked'");
    target.shareSina = Utils.castView(view, R.id.text_share_sina, "field 'shareSina'", ImageView.class);
    sinaClick = view;
    // Every listener calls the same onViewClicked, which tells the icons apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_wechat, "field 'shareWechat' and method 'onViewClicked'");
    target.shareWechat = Utils.castView(view, R.id.text_share_wechat, "field 'shareWechat'", ImageView.class);
    wechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_friends, "field 'shareFriends' and method 'onViewClicked'");
    target.shareFriends = Utils.castView(view, R.id.text_share_friends, "field 'shareFriends'", ImageView.class);
    friendsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = Utils.castView(view, R.id.text_share_qq, "field 'shareQq'", ImageView.class);
    qqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_qq_zone, "field 'shareQqZone' and method 'onViewClicked'");
    target.shareQqZone = Utils.castView(view, R.id.text_share_qq_zone, "field 'shareQqZone'", ImageView.class);
    qqZoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first lets a repeat call fail with
    // IllegalStateException, while this call still holds the reference it needs to clear.
    ShareHorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareSina = null;
    target.shareWechat = null;
    target.shareFriends = null;
    target.shareQq = null;
    target.shareQqZone = null;

    // Removing the listeners drops each view's hold on the target. The click fields are then
    // nulled so that this binding holds no views either.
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
