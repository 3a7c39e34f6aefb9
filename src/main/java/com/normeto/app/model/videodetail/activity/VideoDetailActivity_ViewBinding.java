/*
 * Wires a VideoDetailActivity to its layout. The constructor looks up seven views by id into the
 * activity's fields and attaches click listeners to six views, each forwarding to the activity's
 * single onClick. The click views are also kept in this object's own fields, because only one of
 * them is a field of the activity as well. unbind can run once: it drops the activity reference,
 * nulls the seven fields, then removes every listener through the kept references.
 */
package com.normeto.app.model.videodetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private VideoDetailActivity target;

  /**
   * Click views are held here so unbind can still reach them after the activity's fields are
   * cleared; five of the six have no activity field at all.
   */
  private View castContainerClick;

  private View castTipClick;

  private View castBackClick;

  private View changeCastClick;

  private View castSelectCloseClick;

  private View exitCastClick;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content view can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw, with the quoted field description
    // in the message, instead of leaving the field null.
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.video_player_fragment_container, "field 'playerContainer'", FrameLayout.class);
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.video_detail_fragment_container, "field 'detailContainer'", FrameLayout.class);
    target.mCastSuccessView = Utils.findRequiredView(source, R.id.layout_cast_success, "field 'mCastSuccessView'");
    target.mCastSuccessTitleView = Utils.findRequiredViewAsType(source, R.id.text_cast_success_title, "field 'mCastSuccessTitleView'", TextView.class);
    // This view is both a field and a click target. It is also kept in castContainerClick so unbind
    // can detach its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.layout_cast_container, "field 'mCastContainer' and method 'onClick'");
    target.mCastContainer = view;
    castContainerClick = view;
    // The debouncing wrapper drops a click that arrives while another is still pending, so a fast
    // double tap calls onClick once. All six listeners share that one method, which has to tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoCastDevicesView = Utils.findRequiredView(source, R.id.layout_no_cast_devices, "field 'mNoCastDevicesView'");
    // Bound only for its click, this view gets no activity field; the local variable is reused for
    // each lookup.
    view = Utils.findRequiredView(source, R.id.text_change_cast, "method 'onClick'");
    changeCastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_exit_cast, "method 'onClick'");
    exitCastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cast_select_close, "method 'onClick'");
    castSelectCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cast_tip, "method 'onClick'");
    castTipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cast_back, "method 'onClick'");
    castBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second call fails here because the reference was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code that runs after unbind
    // must not assume they are set.
    target.playerContainer = null;
    target.detailContainer = null;
    target.mCastSuccessView = null;
    target.mCastSuccessTitleView = null;
    target.mCastContainer = null;
    target.mRecyclerView = null;
    target.mNoCastDevicesView = null;

    // Listeners are cleared through the saved references, since the activity no longer holds these
    // views.
    castContainerClick.setOnClickListener(null);
    castContainerClick = null;
    changeCastClick.setOnClickListener(null);
    changeCastClick = null;
    exitCastClick.setOnClickListener(null);
    exitCastClick = null;
    castSelectCloseClick.setOnClickListener(null);
    castSelectCloseClick = null;
    castTipClick.setOnClickListener(null);
    castTipClick = null;
    castBackClick.setOnClickListener(null);
    castBackClick = null;
  }
}
