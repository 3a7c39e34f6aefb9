/*
 * Binds the eleven annotated view fields of a CommentView and routes clicks on six of them to its
 * onClick; unbind reverses both. The single-argument constructor uses the CommentView itself as
 * both the target and the root in which ids are looked up. Each clickable view is found once and
 * checked against the field's class. It is then stored both in the field and in a private
 * reference, which lets unbind remove its listener after the field is nulled. unbind can run once
 * and throws on a repeat call.
 */
package com.normeto.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;

public class CommentView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null value is what makes a repeated unbind throw.
   */
  private CommentView target;

  private View userAvatarClick;

  private View replyContainerClick;

  private View reportClick;

  private View thumbUpCountClick;

  private View thumbUpIconClick;

  private View moreReplyClick;

  @UiThread
  public CommentView_ViewBinding(CommentView target) {
    // The comment view is its own lookup root, so only ids inside its inflated layout are found.
    this(target, target);
  }

  @UiThread
  public CommentView_ViewBinding(final CommentView target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first, so the same object can serve as the click target
    // and, after the type check below, as the field.
    view = Utils.findRequiredView(source, R.id.img_comment_avatar, "field 'mUserAvatar' and method 'onClick'");
    // A view whose class is not AvatarImageView makes this throw, with the quoted description in
    // the message.
    target.mUserAvatar = Utils.castView(view, R.id.img_comment_avatar, "field 'mUserAvatar'", AvatarImageView.class);
    userAvatarClick = view;
    // The debouncing wrapper drops a click that arrives while another is still pending. All six
    // listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.text_comment_name, "field 'mUserNameView'", TextView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'mLevelView'", ImageView.class);
    target.mUserDescView = Utils.findRequiredViewAsType(source, R.id.text_comment_level_desc, "field 'mUserDescView'", TextView.class);
    target.mCommentTimeView = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'mCommentTimeView'", TextView.class);
    target.mCommentContentView = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'mCommentContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment_reply_container, "field 'mReplyContainer' and method 'onClick'");
    target.mReplyContainer = Utils.castView(view, R.id.layout_comment_reply_container, "field 'mReplyContainer'", LinearLayout.class);
    replyContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_report_comment, "field 'mReportView' and method 'onClick'");
    // mReportView is declared as a plain View, so no type check or cast is needed.
    target.mReportView = view;
    reportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comment_thumb_up_count, "field 'mThumbUpCountView' and method 'onClick'");
    target.mThumbUpCountView = Utils.castView(view, R.id.text_comment_thumb_up_count, "field 'mThumbUpCountView'", TextView.class);
    thumbUpCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_thumb_up_icon, "field 'mThumbUpIconView' and method 'onClick'");
    target.mThumbUpIconView = Utils.castView(view, R.id.img_comment_thumb_up_icon, "field 'mThumbUpIconView'", ImageView.class);
    thumbUpIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comment_more, "field 'mMoreReplyView' and method 'onClick'");
    target.mMoreReplyView = Utils.castView(view, R.id.text_comment_more, "field 'mMoreReplyView'", TextView.class);
    moreReplyClick = view;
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
    CommentView target = this.target;
    // A second call fails here because the first call nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any CommentView method that touches these fields, such as setCommentData or
    // loadReplies, will fail.
    target.mUserAvatar = null;
    target.mUserNameView = null;
    target.mLevelView = null;
    target.mUserDescView = null;
    target.mCommentTimeView = null;
    target.mCommentContentView = null;
    target.mReplyContainer = null;
    target.mReportView = null;
    target.mThumbUpCountView = null;
    target.mThumbUpIconView = null;
    target.mMoreReplyView = null;

    // Listeners are cleared through the saved references, because the CommentView fields pointing
    // at these views are already null.
    userAvatarClick.setOnClickListener(null);
    userAvatarClick = null;
    replyContainerClick.setOnClickListener(null);
    replyContainerClick = null;
    reportClick.setOnClickListener(null);
    reportClick = null;
    thumbUpCountClick.setOnClickListener(null);
    thumbUpCountClick = null;
    thumbUpIconClick.setOnClickListener(null);
    thumbUpIconClick = null;
    moreReplyClick.setOnClickListener(null);
    moreReplyClick = null;
  }
}
