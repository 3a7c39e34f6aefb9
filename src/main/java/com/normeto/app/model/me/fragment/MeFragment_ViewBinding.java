/*
 * Connects a MeFragment to the views under a root View. Each required view is looked up by id and
 * its typed reference is stored in one of the fragment's fields. Fourteen of these views also get
 * a debouncing click listener, and every listener forwards to the fragment's single onClick(View).
 * The view behind each listener is kept in a private field so that unbind() can detach it later.
 * The constructor must run before the fragment reads those fields, and unbind() undoes both steps
 * exactly once.
 */
package com.normeto.app.model.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;
import com.normeto.app.model.me.customview.MeBodyInfoView;
import com.normeto.app.model.me.customview.MeItemView;
import com.normeto.app.model.me.customview.UpgradeProgress;
import com.normeto.app.widget.AvatarImageView;

/**
 * Implements Unbinder, so the owner can hold this object as a plain Unbinder and release every
 * binding with one call.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(). A null value here means the bindings
   * have already been released.
   */
  private MeFragment target;

  /**
   * Each xxxClick field keeps the exact view that received a listener, so unbind() can remove it
   * without looking the id up again. gradeInfoClick is the only reference to its view, because the
   * fragment has no field for text_grade_info.
   */
  private View scoreDescClick;
  private View upgradeClick;
  private View loginNotClick;
  private View loginYesClick;
  private View loginOrRegisterClick;
  private View myCacheClick;
  private View myCollectClick;
  private View playHistoryClick;
  private View myCommentClick;
  private View responseClick;
  private View thumbUpClick;
  private View systemNotifyClick;
  private View settingClick;
  private View gradeInfoClick;

  /**
   * The lookups run in a fixed order and stop at the first failure. findRequiredView and castView
   * throw IllegalStateException when an id is absent under source or a view has the wrong type,
   * and the quoted description appears in that message. Fields assigned before the failure stay
   * set.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // These five views, and nextLevelView below, only fill a field. Clicks on them are not routed
    // to the fragment.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.text_me_name, "field 'nameView'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.img_me_badge, "field 'badgeView'", ImageView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.img_me_avatar, "field 'avatarView'", AvatarImageView.class);
    target.gradeDescView = Utils.findRequiredViewAsType(source, R.id.text_me_grade_desc, "field 'gradeDescView'", TextView.class);
    target.bodyInfoView = Utils.findRequiredViewAsType(source, R.id.body_info_view, "field 'bodyInfoView'", MeBodyInfoView.class);
    View view;
    // A view that both fills a field and takes a click is found once as a plain View and then
    // cast. The same instance therefore serves the field, the xxxClick reference and the listener.
    view = Utils.findRequiredView(source, R.id.text_me_score_desc, "field 'scoreDescView' and method 'onClick'");
    target.scoreDescView = Utils.castView(view, R.id.text_me_score_desc, "field 'scoreDescView'", TextView.class);
    scoreDescClick = view;
    // DebouncingOnClickListener passes the clicked view to doClick and suppresses rapid repeat
    // clicks. onClick has to tell the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nextLevelView = Utils.findRequiredViewAsType(source, R.id.text_me_level_next, "field 'nextLevelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_me_grade, "field 'upgradeProgress' and method 'onClick'");
    target.upgradeProgress = Utils.castView(view, R.id.progress_me_grade, "field 'upgradeProgress'", UpgradeProgress.class);
    upgradeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two login layouts and the login-or-register button are stored as plain View without a
    // cast. Any view type in the layout is accepted for these ids.
    view = Utils.findRequiredView(source, R.id.layout_login_no, "field 'loginNotLayout' and method 'onClick'");
    target.loginNotLayout = view;
    loginNotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_yes, "field 'loginYesLayout' and method 'onClick'");
    target.loginYesLayout = view;
    loginYesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_or_register, "field 'loginOrRegisterBtn' and method 'onClick'");
    target.loginOrRegisterBtn = view;
    loginOrRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight MeItemView rows, from my_cache to setting, all follow the same find, cast, keep
    // and listen steps. Adding a row means adding its fragment field, its xxxClick field and its
    // unbind lines together.
    view = Utils.findRequiredView(source, R.id.my_cache, "field 'myCacheItemView' and method 'onClick'");
    target.myCacheItemView = Utils.castView(view, R.id.my_cache, "field 'myCacheItemView'", MeItemView.class);
    myCacheClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "field 'myCollectItemView' and method 'onClick'");
    target.myCollectItemView = Utils.castView(view, R.id.my_collect, "field 'myCollectItemView'", MeItemView.class);
    myCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_history, "field 'playHistoryItemView' and method 'onClick'");
    target.playHistoryItemView = Utils.castView(view, R.id.play_history, "field 'playHistoryItemView'", MeItemView.class);
    playHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment, "field 'myCommentItemView' and method 'onClick'");
    target.myCommentItemView = Utils.castView(view, R.id.my_comment, "field 'myCommentItemView'", MeItemView.class);
    myCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.response, "field 'responseItemView' and method 'onClick'");
    target.responseItemView = Utils.castView(view, R.id.response, "field 'responseItemView'", MeItemView.class);
    responseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thumb_up, "field 'thumbUpItemView' and method 'onClick'");
    target.thumbUpItemView = Utils.castView(view, R.id.thumb_up, "field 'thumbUpItemView'", MeItemView.class);
    thumbUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_notify, "field 'systemNotifyItemView' and method 'onClick'");
    target.systemNotifyItemView = Utils.castView(view, R.id.system_notify, "field 'systemNotifyItemView'", MeItemView.class);
    systemNotifyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'settingItemView' and method 'onClick'");
    target.settingItemView = Utils.castView(view, R.id.setting, "field 'settingItemView'", MeItemView.class);
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_grade_info is looked up only for its click. The description names just the method
    // because no field receives the view.
    view = Utils.findRequiredView(source, R.id.text_grade_info, "method 'onClick'");
    gradeInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reading target and then clearing it before anything else makes a repeat call fail fast with
   * IllegalStateException. Without that, a second call would dereference click fields that are
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all nineteen fragment fields drops the fragment's references to this layout's views.
    target.nameView = null;
    target.badgeView = null;
    target.avatarView = null;
    target.gradeDescView = null;
    target.bodyInfoView = null;
    target.scoreDescView = null;
    target.nextLevelView = null;
    target.upgradeProgress = null;
    target.loginNotLayout = null;
    target.loginYesLayout = null;
    target.loginOrRegisterBtn = null;
    target.myCacheItemView = null;
    target.myCollectItemView = null;
    target.playHistoryItemView = null;
    target.myCommentItemView = null;
    target.responseItemView = null;
    target.thumbUpItemView = null;
    target.systemNotifyItemView = null;
    target.settingItemView = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener, and then the held view is dropped. All fourteen listeners set in the
    // constructor are cleared here, including gradeInfoClick.
    scoreDescClick.setOnClickListener(null);
    scoreDescClick = null;
    upgradeClick.setOnClickListener(null);
    upgradeClick = null;
    loginNotClick.setOnClickListener(null);
    loginNotClick = null;
    loginYesClick.setOnClickListener(null);
    loginYesClick = null;
    loginOrRegisterClick.setOnClickListener(null);
    loginOrRegisterClick = null;
    myCacheClick.setOnClickListener(null);
    myCacheClick = null;
    myCollectClick.setOnClickListener(null);
    myCollectClick = null;
    playHistoryClick.setOnClickListener(null);
    playHistoryClick = null;
    myCommentClick.setOnClickListener(null);
    myCommentClick = null;
    responseClick.setOnClickListener(null);
    responseClick = null;
    thumbUpClick.setOnClickListener(null);
    thumbUpClick = null;
    systemNotifyClick.setOnClickListener(null);
    systemNotifyClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    gradeInfoClick.setOnClickListener(null);
    gradeInfoClick = null;
  }
}
