/*
 * Shows one comment row: a FrameLayout that inflates its layout into itself, binds the child views
 * with Butter Knife, and fills them from a CommentData through setCommentData. setCommentData sets
 * the avatar through Glide, the name, description, time, like count and icon, the content text
 * (plain or with a reply prefix), a level badge and, when asked, up to two nested ReplyView rows.
 * The data and position it stores are what onClick hands to an OnCommentClickCallback. That
 * callback is held through a SoftReference, so clicks do nothing when no listener was set or it
 * has been cleared. The three colors are read once in init and reused by setReply and
 * setUserLevelLogo.
 */
package com.normeto.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeto.app.R;
import com.normeto.app.model.videodetail.entity.CommentData;
import com.normeto.app.model.videodetail.entity.ReplyData;
import com.normeto.app.util.AppUtil;
import com.normeto.app.util.TimeUtil;
import com.bumptech.glide.Glide;
import com.vmloft.develop.library.tools.utils.VMColor;
import com.vmloft.develop.library.tools.utils.VMStr;

import java.lang.ref.SoftReference;
import java.util.List;

public class CommentView extends FrameLayout {
    private static final String TAG = "CommentView";

    @BindView(R.id.img_comment_avatar)
    AvatarImageView mUserAvatar;
    @BindView(R.id.text_comment_name)
    TextView mUserNameView;
    @BindView(R.id.img_level_icon)
    ImageView mLevelView;
    @BindView(R.id.text_comment_level_desc)
    TextView mUserDescView;
    @BindView(R.id.text_comment_time)
    TextView mCommentTimeView;
    @BindView(R.id.text_comment_content)
    TextView mCommentContentView;
    @BindView(R.id.layout_comment_reply_container)
    LinearLayout mReplyContainer;
    @BindView(R.id.img_report_comment)
    View mReportView;
    @BindView(R.id.text_comment_thumb_up_count)
    TextView mThumbUpCountView;
    @BindView(R.id.img_comment_thumb_up_icon)
    ImageView mThumbUpIconView;
    @BindView(R.id.text_comment_more)
    TextView mMoreReplyView;
    private int mCommentNameColor;//在主评显示的用户名的颜色
    private int mCommentVipColor;//在主评显示的vip用户名的颜色;
    private int mContentColor;
    private CommentData mCommentData;
    /**
     * Position given to setCommentData; it is passed back unchanged in every callback.
     */
    private int mCommentIndex;
    /**
     * A soft reference does not keep the listener alive on its own; the garbage collector may
     * clear it, so each use checks get() for null.
     */
    private SoftReference<OnCommentClickCallback> mRef;

    /**
     * Each method receives the comment last bound with setCommentData and the position given with
     * it.
     */
    public interface OnCommentClickCallback {
        void onCommentClick(CommentData data, int position);

        void onIconClick(CommentData data, int position);

        void onJuBaoClick(CommentData data, int position);

        void onMoreComment(CommentData data, int position);

        void onThumbUp(CommentData data, int position);
    }

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this view as the root, inflate attaches the layout as children and returns this
        // view, so the bind call fills this object's fields.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_comment_layout, this);
        ButterKnife.bind(view);
        mCommentNameColor = getResources().getColor(R.color.text_comment_name);
        mCommentVipColor = VMColor.colorByResId(R.color.text_comment_vip);
        mContentColor = getResources().getColor(R.color.text_comment_content);
    }

    public void setCommentData(CommentData data, int position) {
        setCommentData(data, position, true);
    }

    /**
     * With addReply true the content is shown plain and the reply list is added below. With it
     * false and a reply username present, the content is instead formatted by setReply with a
     * reply prefix.
     */
    public void setCommentData(CommentData data, int position, boolean addReply) {
        this.mCommentIndex = position;
        this.mCommentData = data;
        // Hidden first so a reused row keeps no stale replies. loadReplies makes it visible again
        // only for a non-empty list.
        mReplyContainer.setVisibility(GONE);
        mThumbUpCountView.setText(data.getBean().getLikes());
        // Any parsed value above zero counts as liked: "1" shows the active icon, "0" the normal
        // one.
        if (AppUtil.parseInt(data.getBean().getIs_like()) > 0) {
            mThumbUpIconView.setImageResource(R.drawable.ic_thumb_up_active);
        } else {
            mThumbUpIconView.setImageResource(R.drawable.ic_thumb_up_normal);
        }
        if (mCommentData != null) {
            Glide.with(this.getContext())
                    .load(data.getOwner().getIconUrl()).dontAnimate()
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(mUserAvatar);
            mUserAvatar.setLogo(data.getBean().getGrade(), data.getBean().getLevel_id());
            // The logo is configured from the comment's grade and level but kept hidden in this
            // row.
            mUserAvatar.setLogoVisible(false);

            mUserNameView.setText(TextUtils.isEmpty(data.getOwner().getNickName()) ? "" : data.getOwner().getNickName());
            mUserDescView.setText(data.getOwner().getDesc());
            String replyName = mCommentData.getBean().getReply_user_username();
            // Only a grade of exactly "3" selects the VIP content color here; setReply instead
            // treats any grade of 3 or more as VIP.
            if (!VMStr.isEmpty(data.getBean().getGrade()) && data.getBean().getGrade().equals("3")) {
                mCommentContentView.setTextColor(mCommentVipColor);
            } else {
                mCommentContentView.setTextColor(mContentColor);
            }
            // setReply resets the base text color to black and colors the parts with spans, so the
            // color chosen just above is overridden in this branch.
            if (!TextUtils.isEmpty(replyName) && !addReply) {
                setReply(mCommentContentView, replyName, data.getContent(), data.getBean().getGrade());

            } else {
                mCommentContentView.setText(data.getContent());
            }
            mCommentTimeView.setText(TimeUtil.getTimeStateNew(String.valueOf(data.getTime())));
            if (addReply) {
                List<ReplyData> replies = this.mCommentData.getReplyList();
                // A null list adds nothing, and the container stays hidden from the reset above.
                if (replies != null) {
                    loadReplies(replies);
                }
            }
            // The badge and name color come from the owner's level and grade, not from the bean
            // fields used above.
            setUserLevelLogo(this.mCommentData);
        }
    }

    /**
     * Shows at most two replies and reveals the "more" view when there are more. For a non-empty
     * list, up to two children are removed from index 0 whenever the container has more than two.
     * New ReplyViews are then inserted at indexes 0 and 1, ahead of the existing children.
     * Example: five replies add two ReplyViews, then the loop stops at i == 2 and shows the "more"
     * view; one reply adds one and hides it. An empty list changes nothing, not even the "more"
     * view.
     */
    public void loadReplies(List<ReplyData> replies) {
        if (replies.size() > 0) {
            mReplyContainer.setVisibility(VISIBLE);
            if (mReplyContainer.getChildCount() > 2) {
                mReplyContainer.removeViewAt(0);
            }
            if (mReplyContainer.getChildCount() > 2) {
                mReplyContainer.removeViewAt(0);
            }
        }
        for (int i = 0; i < replies.size(); i++) {
            if (i == 2) {
                mMoreReplyView.setVisibility(VISIBLE);
                break;
            } else {
                mMoreReplyView.setVisibility(GONE);
            }
            ReplyData replyData = replies.get(i);
            ReplyView replyView = new ReplyView(this.getContext());
            replyView.setReply(replyData, mCommentIndex);
            mReplyContainer.addView(replyView, i);
        }
    }

    /**
     * Builds the text as the prefix "回复", then the name, a colon, then the content. Spans cover
     * the two prefix characters with the name color, the name with the VIP color or bold, and the
     * content after the colon. Example: name "Ann" and content "hi" give 8 characters, with the
     * prefix at 0–2, the name at 2–5, the colon at 5 and the content at 6–8.
     */
    public void setReply(TextView view, String name, String content, String grade) {
        Log.i(TAG, "setReply: " + name + " " + content);
        int gradeInt = AppUtil.parseInt(grade);
        // A transparent highlight keeps the text from being tinted when it is pressed.
        view.setHighlightColor(Color.TRANSPARENT);
        view.setTextColor(Color.BLACK);
        String html = "回复" + name + ":" + content;
        SpannableString spStr = new SpannableString(html);
        int length;
        if (!TextUtils.isEmpty(name)) {
            spStr.setSpan(new ForegroundColorSpan(mCommentNameColor), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            length = "回复".length() + name.length();
            // Grades of 3 and above color the name; lower grades only make it bold.
            if (gradeInt >= 3) {
                spStr.setSpan(new ForegroundColorSpan(mCommentVipColor), 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spStr.setSpan(new StyleSpan(Typeface.BOLD), 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The extra 1 skips the colon, so the content span starts right after it.
            length += 1;
        } else {
            length = 1;
        }
        int end = length + content.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContentColor);
        spStr.setSpan(gradeInt >= 3 ? new ForegroundColorSpan(mCommentVipColor) : colorSpan, length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spStr);
    }

    private void setUserLevelLogo(CommentData commentData) {
        // Levels are shifted down by one before the lookup: owner level 4 gives 3 and the
        // ic_vip_04 icon. Any shifted value outside 1–9, such as level 1, 0 or 11, keeps the
        // ic_vip_01 default.
        int level = commentData.getOwner().getLevel() - 1;
        int grade = commentData.getOwner().getGrade();
        int res = R.drawable.ic_vip_01;
        switch (level) {
            case 1:
                res = R.drawable.ic_vip_02;
                break;
            case 2:
                res = R.drawable.ic_vip_03;
                break;
            case 3:
                res = R.drawable.ic_vip_04;
                break;
            case 4:
                res = R.drawable.ic_vip_05;
                break;
            case 5:
                res = R.drawable.ic_vip_06;
                break;
            case 6:
                res = R.drawable.ic_vip_07;
                break;
            case 7:
                res = R.drawable.ic_vip_08;
                break;
            case 8:
                res = R.drawable.ic_vip_09;
                break;
            case 9:
                res = R.drawable.ic_vip_10;
                break;
        }
        mLevelView.setImageResource(res);
        // The owner grade picks the name color: below 3 uses the normal color, 3 or above the VIP
        // color.
        if (grade < 3) {
            mUserNameView.setTextColor(mCommentNameColor);
        } else {
            mUserNameView.setTextColor(mCommentVipColor);
        }
    }

    @OnClick({R.id.img_comment_avatar, R.id.layout_comment_reply_container, R.id.img_report_comment, R.id.text_comment_thumb_up_count, R.id.text_comment_more, R.id.img_comment_thumb_up_icon})
    public void onClick(View v) {
        // The reply container and the "more" view both open more comments, and the like icon and
        // like count both send onThumbUp. Each case calls the callback with the stored data and
        // position.
        switch (v.getId()) {
            case R.id.img_comment_avatar:
                if (mRef != null && mRef.get() != null) {
                    mRef.get().onIconClick(mCommentData, mCommentIndex);
                }
                break;
            case R.id.layout_comment_reply_container://评论回复
            case R.id.text_comment_more://更多评论
                if (mRef != null && mRef.get() != null) {
                    mRef.get().onMoreComment(mCommentData, mCommentIndex);
                }
                break;
            case R.id.img_report_comment://举报
                if (mRef != null && mRef.get() != null) {
                    mRef.get().onJuBaoClick(mCommentData, mCommentIndex);
                }
                break;
            case R.id.img_comment_thumb_up_icon://点赞
            case R.id.text_comment_thumb_up_count:
                if (mRef != null && mRef.get() != null) {
                    mRef.get().onThumbUp(mCommentData, mCommentIndex);
                }
                break;
        }
    }

    /**
     * A null listener is ignored, so an earlier listener stays registered.
     */
    public void setOnCommentListener(OnCommentClickCallback listener) {
        if (listener != null) {
            mRef = new SoftReference<OnCommentClickCallback>(listener);
        }
    }
}
