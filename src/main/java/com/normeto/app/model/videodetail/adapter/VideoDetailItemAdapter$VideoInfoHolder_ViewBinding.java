/*
 * Binds the video info row's views to the holder's fields and routes their clicks to the holder's
 * onClick. The constructor looks up each required view by id in the inflated item and, for views
 * with a field, casts it to the field's type. It attaches a debouncing click listener to each of
 * the nine clickable views and keeps each of those views in a field of this binder. unbind
 * reverses this: it clears the holder's fields and detaches the listeners. It must come after the
 * constructor and may run only once.
 */
package com.normeto.app.model.videodetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;
import com.nex3z.flowlayout.FlowLayout;

public class VideoDetailItemAdapter$VideoInfoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private VideoDetailItemAdapter.VideoInfoHolder target;

  /**
   * Each click field keeps the view that got a listener, so unbind can remove the listener without
   * looking the view up again.
   */
  private View cacheIconClick;

  private View cacheTextClick;

  private View likeIconClick;

  private View likeTextClick;

  private View shareTextClick;

  private View videoInfoDescClick;

  private View videoInfoDescMoreClick;

  private View videoInfoMoreArrowClick;

  private View shareIconClick;

  @UiThread
  public VideoDetailItemAdapter$VideoInfoHolder_ViewBinding(VideoDetailItemAdapter.VideoInfoHolder target, View source) {
    this.target = target;

    View view;
    // The view is found once and used twice, as the holder's cacheIconView field and as a click
    // source. The description string names the field and method in the error ButterKnife raises if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_video_detail_cache, "field 'cacheIconView' and method 'onClick'");
    target.cacheIconView = Utils.castView(view, R.id.img_video_detail_cache, "field 'cacheIconView'", ImageView.class);
    cacheIconClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to the
    // holder's single onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_detail_cache, "field 'cacheTextView' and method 'onClick'");
    target.cacheTextView = Utils.castView(view, R.id.text_video_detail_cache, "field 'cacheTextView'", TextView.class);
    cacheTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_detail_like, "field 'likeIconView' and method 'onClick'");
    target.likeIconView = Utils.castView(view, R.id.img_video_detail_like, "field 'likeIconView'", ImageView.class);
    likeIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_detail_like, "field 'likeTextView' and method 'onClick'");
    target.likeTextView = Utils.castView(view, R.id.text_video_detail_like, "field 'likeTextView'", TextView.class);
    likeTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_detail_share, "field 'shareTextView' and method 'onClick'");
    target.shareTextView = Utils.castView(view, R.id.text_video_detail_share, "field 'shareTextView'", TextView.class);
    shareTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and play count views have no click handler, so they are found and cast in one step
    // and get no click field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_video_title, "field 'titleView'", TextView.class);
    target.playCountView = Utils.findRequiredViewAsType(source, R.id.text_video_play_count, "field 'playCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_video_info_desc, "field 'videoInfoDescView' and method 'onClick'");
    target.videoInfoDescView = Utils.castView(view, R.id.text_video_info_desc, "field 'videoInfoDescView'", TextView.class);
    videoInfoDescClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_info_desc_more, "field 'videoInfoDescMoreView' and method 'onClick'");
    target.videoInfoDescMoreView = Utils.castView(view, R.id.text_video_info_desc_more, "field 'videoInfoDescMoreView'", TextView.class);
    videoInfoDescMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_info_more_arrow, "field 'videoInfoMoreArrowView' and method 'onClick'");
    target.videoInfoMoreArrowView = Utils.castView(view, R.id.img_video_info_more_arrow, "field 'videoInfoMoreArrowView'", ImageView.class);
    videoInfoMoreArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag FlowLayout is only stored on the holder, with no listener.
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'tagsLayout'", FlowLayout.class);
    // The share icon has a click handler but no field on the holder, so it is not cast and only
    // its click field is kept.
    view = Utils.findRequiredView(source, R.id.img_video_detail_share, "method 'onClick'");
    shareIconClick = view;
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
    // Reading target into a local first lets the binder clear its own reference before the
    // holder's fields are cleared; a second call finds null and throws.
    VideoDetailItemAdapter.VideoInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven view fields set in the constructor, so the holder no longer refers to the
    // views.
    target.cacheIconView = null;
    target.cacheTextView = null;
    target.likeIconView = null;
    target.likeTextView = null;
    target.shareTextView = null;
    target.titleView = null;
    target.playCountView = null;
    target.videoInfoDescView = null;
    target.videoInfoDescMoreView = null;
    target.videoInfoMoreArrowView = null;
    target.tagsLayout = null;

    // Each listener is detached before its field is cleared, so the view no longer calls back into
    // the holder.
    cacheIconClick.setOnClickListener(null);
    cacheIconClick = null;
    cacheTextClick.setOnClickListener(null);
    cacheTextClick = null;
    likeIconClick.setOnClickListener(null);
    likeIconClick = null;
    likeTextClick.setOnClickListener(null);
    likeTextClick = null;
    shareTextClick.setOnClickListener(null);
    shareTextClick = null;
    videoInfoDescClick.setOnClickListener(null);
    videoInfoDescClick = null;
    videoInfoDescMoreClick.setOnClickListener(null);
    videoInfoDescMoreClick = null;
    videoInfoMoreArrowClick.setOnClickListener(null);
    videoInfoMoreArrowClick = null;
    shareIconClick.setOnClickListener(null);
    shareIconClick = null;
  }
}
