/*
 * Renders the me page header from the user saved by LoginManager, switching between the logged-out
 * and logged-in layouts, and routes taps on its entries to other screens. Views are bound through
 * MeFragment_ViewBinding in onCreateView and released in onDestroyView. The header is redrawn on
 * every resume and whenever the fragment is shown again. That matters because the home screen
 * switches tabs with hide and show instead of recreating fragments.
 */
package com.normeto.app.model.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.normeto.app.BaseFragment;
import com.normeto.app.R;
import com.normeto.app.bean.UserDetailBean;
import com.normeto.app.constant.UrlConstance;
import com.normeto.app.model.me.activity.WebReadActivity;
import com.normeto.app.model.me.cache.MeCacheListActivity;
import com.normeto.app.model.me.customview.MeBodyInfoView;
import com.normeto.app.model.me.customview.MeItemView;
import com.normeto.app.model.me.customview.UpgradeProgress;
import com.normeto.app.model.sign.ChangePasswordActivity;
import com.normeto.app.model.sign.LoginManager;
import com.normeto.app.model.sign.VideoLoginActivity;
import com.normeto.app.widget.AvatarImageView;

/**
 * “我的”页面：未登录或已登录的头部、等级积分和各个入口
 */
public class MeFragment extends BaseFragment {
    // 等级说明、积分规则的文章id
    private static final String GRADE_ARTICLE_ID = "4";
    private static final String SCORE_ARTICLE_ID = "5";
    // 每升一级所需积分
    private static final int GRADE_SCORE = 100;
    /**
     * One badge per level: level 1 uses the first entry and level 10 the last; levels outside
     * 1..10 fall back to the first.
     */
    private static final int[] LEVEL_BADGES = {R.drawable.ic_vip_01, R.drawable.ic_vip_02, R.drawable.ic_vip_03,
            R.drawable.ic_vip_04, R.drawable.ic_vip_05, R.drawable.ic_vip_06, R.drawable.ic_vip_07,
            R.drawable.ic_vip_08, R.drawable.ic_vip_09, R.drawable.ic_vip_10};

    TextView nameView;
    ImageView badgeView;
    AvatarImageView avatarView;
    TextView gradeDescView;
    MeBodyInfoView bodyInfoView;
    TextView scoreDescView;
    TextView nextLevelView;
    UpgradeProgress upgradeProgress;
    View loginNotLayout;
    View loginYesLayout;
    View loginOrRegisterBtn;
    MeItemView myCacheItemView;
    MeItemView myCollectItemView;
    MeItemView playHistoryItemView;
    MeItemView myCommentItemView;
    MeItemView responseItemView;
    MeItemView thumbUpItemView;
    MeItemView systemNotifyItemView;
    MeItemView settingItemView;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = new MeFragment_ViewBinding(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Hiding and showing does not trigger onResume, so becoming visible again also refreshes the
     * header.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();
        }
    }

    /**
     * 按保存的用户显示头部，未登录时各项为默认值
     */
    private void refreshUserInfo() {
        // Read from storage on each call, so a login or logout on another screen shows up once
        // this page is visible again.
        UserDetailBean bean = LoginManager.getDetailBean(mActivity);
        loginNotLayout.setVisibility(bean == null ? View.VISIBLE : View.GONE);
        loginYesLayout.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        // Grade and score stay 0 when logged out, so the next-level text and the progress bar
        // below still get values.
        int grade = 0;
        int score = 0;
        if (bean == null) {
            // Cancels any pending avatar load so it cannot overwrite the default image afterwards.
            Glide.clear(avatarView);
            avatarView.setImageResource(R.drawable.ic_default_avatar);
            avatarView.setLogoVisible(false);
            bodyInfoView.setInfo("--", "--", "--");
        } else {
            grade = bean.getGrade();
            score = bean.getScore();
            Glide.with(mActivity).load(bean.getIcon_url()).dontAnimate()
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(avatarView);
            avatarView.setLogo(String.valueOf(grade), String.valueOf(bean.getLevel()));
            avatarView.setLogoVisible(true);
            nameView.setText(bean.getNickname());
            int level = bean.getLevel();
            // Maps the level to a zero-based badge index; example: level 3 picks the third badge,
            // and level 0 or 12 picks the first.
            badgeView.setImageResource(LEVEL_BADGES[level >= 1 && level <= 10 ? level - 1 : 0]);
            gradeDescView.setText(getString(R.string.me_grade_format, grade));
            // The first column shows the level through the grade format string, while the second
            // shows the raw grade.
            bodyInfoView.setInfo(getString(R.string.me_grade_format, level), String.valueOf(grade), String.valueOf(score));
        }
        nextLevelView.setText(getString(R.string.me_grade_format, grade + 1));
        // Progress within the current step of GRADE_SCORE points; example: score 250 gives 250 %
        // 100 = 50, then 50 * 100 / 100 = 50 percent. A logged-out user shows 0.
        upgradeProgress.setProgress(score % GRADE_SCORE * 100 / GRADE_SCORE);
    }

    /**
     * Login state is read once at the top and used by the setting entry and the list entries.
     */
    public void onClick(View v) {
        boolean loggedIn = LoginManager.getDetailBean(mActivity) != null;
        switch (v.getId()) {
            // The cache list opens whether or not the user is logged in.
            case R.id.my_cache:
                MeCacheListActivity.start(mActivity);
                break;
            case R.id.layout_login_no:
            case R.id.text_login_or_register:
                goLogin();
                break;
            // The setting entry leads to password change, and only for a logged-in user; otherwise
            // it opens login.
            case R.id.setting:
                if (loggedIn) {
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                } else {
                    goLogin();
                }
                break;
            case R.id.text_grade_info:
            case R.id.progress_me_grade:
                openWeb(getString(R.string.me_grade_rule), GRADE_ARTICLE_ID);
                break;
            case R.id.text_me_score_desc:
                openWeb(getString(R.string.me_score_rule), SCORE_ARTICLE_ID);
                break;
            case R.id.my_collect:
            case R.id.play_history:
            case R.id.my_comment:
            case R.id.response:
            case R.id.thumb_up:
            case R.id.system_notify:
                // 这些列表需要登录
                if (!loggedIn) {
                    goLogin();
                }
                break;
            default:
                break;
        }
    }

    private void goLogin() {
        startActivity(new Intent(mActivity, VideoLoginActivity.class));
    }

    /**
     * Builds the article URL by substituting the id into the format from
     * UrlConstance.getArticleUrl, and asks WebReadActivity to show a title bar.
     */
    private void openWeb(String title, String articleId) {
        Intent intent = new Intent(mActivity, WebReadActivity.class);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WITH_TITLE", true);
        intent.putExtra("URL", String.format(UrlConstance.getArticleUrl(), articleId));
        startActivity(intent);
    }
}
