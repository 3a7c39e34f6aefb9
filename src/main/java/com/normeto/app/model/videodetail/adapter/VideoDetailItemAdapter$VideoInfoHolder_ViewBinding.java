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
  private VideoDetailItemAdapter.VideoInfoHolder target;

  /**
   * Each clickable view is kept here only so unbind can remove its click listener.
   */
  private View view2131296507;

  private View view2131296866;

  private View view2131296508;

  private View view2131296867;

  private View view2131296868;

  private View view2131296871;

  private View view2131296872;

  private View view2131296510;

  private View view2131296509;

  @UiThread
  public VideoDetailItemAdapter$VideoInfoHolder_ViewBinding(VideoDetailItemAdapter.VideoInfoHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a view of the wrong class fails at bind time with a
    // message naming the field and method.
    view = Utils.findRequiredView(source, R.id.img_video_detail_cache, "field 'cacheIconView' and method 'onClick'");
    target.cacheIconView = Utils.castView(view, R.id.img_video_detail_cache, "field 'cacheIconView'", ImageView.class);
    view2131296507 = view;
    // Every click is routed to target.onClick, which switches on the view id. The debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_detail_cache, "field 'cacheTextView' and method 'onClick'");
    target.cacheTextView = Utils.castView(view, R.id.text_video_detail_cache, "field 'cacheTextView'", TextView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_detail_like, "field 'likeIconView' and method 'onClick'");
    target.likeIconView = Utils.castView(view, R.id.img_video_detail_like, "field 'likeIconView'", ImageView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_detail_like, "field 'likeTextView' and method 'onClick'");
    target.likeTextView = Utils.castView(view, R.id.text_video_detail_like, "field 'likeTextView'", TextView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_detail_share, "field 'shareTextView' and method 'onClick'");
    target.shareTextView = Utils.castView(view, R.id.text_video_detail_share, "field 'shareTextView'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title and play count views get no click handling.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_video_title, "field 'titleView'", TextView.class);
    target.playCountView = Utils.findRequiredViewAsType(source, R.id.text_video_play_count, "field 'playCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_video_info_desc, "field 'videoInfoDescView' and method 'onClick'");
    target.videoInfoDescView = Utils.castView(view, R.id.text_video_info_desc, "field 'videoInfoDescView'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_info_desc_more, "field 'videoInfoDescMoreView' and method 'onClick'");
    target.videoInfoDescMoreView = Utils.castView(view, R.id.text_video_info_desc_more, "field 'videoInfoDescMoreView'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_info_more_arrow, "field 'videoInfoMoreArrowView' and method 'onClick'");
    target.videoInfoMoreArrowView = Utils.castView(view, R.id.img_video_info_more_arrow, "field 'videoInfoMoreArrowView'", ImageView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'tagsLayout'", FlowLayout.class);
    // The share icon has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.img_video_detail_share, "method 'onClick'");
    view2131296509 = view;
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
    VideoDetailItemAdapter.VideoInfoHolder target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the holder lives on.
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

    // Removing the listeners drops their reference to the holder.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}
