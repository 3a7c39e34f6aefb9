/*
 * Shows one share sheet for a topic and passes the topic's link to a social platform through the
 * Umeng ShareAction API, or copies the link to the clipboard. showShare stores the topic in a
 * static field and builds the dialog only when none is held, so one dialog is reused until
 * closeShare or a back-key cancel clears the static reference. Taps reach onClick through the view
 * binding, which maps each view id to a platform, a link copy or closing. share reads the stored
 * topic, builds a video share from the formatted topic URL, hands it to ShareAction with a
 * toast-showing listener, then closes the sheet.
 */
package com.normeto.app.model.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeto.app.BaseActivity;
import com.normeto.app.R;
import com.normeto.app.constant.UrlConstance;
import com.normeto.app.model.find.bean.TopicDetailBean;
import com.normeto.app.widget.CustomToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.vmloft.develop.library.tools.utils.VMLog;

import java.lang.ref.WeakReference;

public class ShareTopicDialog extends Dialog {

    /**
     * Same object as mActivity; the constructor casts it, so a context that is not a BaseActivity
     * throws ClassCastException.
     */
    private Context mContext;
    private BaseActivity mActivity;

    /**
     * The one sheet shared by all callers; null means the next showShare builds a new dialog for
     * the context it is given.
     */
    private static Dialog mDialog;
    /**
     * Replaced on every showShare, so share sends the topic passed last, even through a reused
     * dialog.
     */
    private static TopicDetailBean mShareTopicData;  // 分享话题数据

    private ShareTopicDialog(Context context) {
        super(context);
        this.mContext = context;
        this.mActivity = (BaseActivity)context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content must be set before ButterKnife.bind, which looks the clickable views up in the
        // window and throws if one is missing.
        setContentView(R.layout.dialog_share_vertical);
        ButterKnife.bind(this);
        // onCreate runs at first show, after Builder set a wrap-content height, so this widens the
        // window to fill the screen and lets the root view, whose click closes the sheet, span all
        // of it.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);


    }

    /**
     * 分享点击方法
     */
    @OnClick({R.id.layout_root, R.id.text_share_sina, R.id.text_share_wechat, R.id.text_share_friends, R.id.text_share_qq, R.id.text_share_qq_zone, R.id.text_share_cancel, R.id.text_share_link})
    public void onClick(View view) {
        // The link view and any unlisted id both copy the link, because share treats a null
        // platform as a copy.
        switch (view.getId()){
            case R.id.layout_root:
                closeShare();
                break;
            case R.id.text_share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.text_share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.text_share_friends:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.text_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.text_share_qq_zone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.text_share_link:
                share(null);
                break;
            case R.id.text_share_cancel:
                closeShare();
                break;
            default:
                share(null);
                break;
        }
    }

    // 显示分享
    public static void showShare(Context context, TopicDetailBean data) {
        // Stored before the null check so a dialog that is already built shares this topic, not
        // the previous one.
        mShareTopicData = data;
        if (mDialog == null) {
            // The context is used only here; while a dialog is held, later contexts are ignored.
            mDialog = Builder.create(context);
        }
        // Guards against calling show on a sheet already on screen.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    // 关闭显示
    private void closeShare() {
        // Acts on the static dialog rather than on this instance; clearing it makes the next
        // showShare build a fresh dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    // 分享内容到第三方平台，平台为空时复制链接
    private void share(SHARE_MEDIA platform) {
        // With no stored topic nothing happens and the sheet stays open.
        if (mShareTopicData == null) {
            return;
        }
        if (platform == null) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The link is the share-topic URL template from UrlConstance formatted with the
                // topic code, stored as a raw URI clip.
                ClipData data = ClipData.newRawUri("ShareVideo", Uri.parse(String.format(UrlConstance.getShareTopicUrl(), mShareTopicData.code)));
                clipboard.setPrimaryClip(data);
                CustomToastUtil.makeShort(mContext, "复制成功，可以发给朋友们了。");
            }
            // Returns without closeShare, so the sheet stays open after a link copy.
            return;
        }

        // 设置分享视频信息
        ShareContent shareContent = new ShareContent();
        // The text is left empty; the title, thumbnail and description travel in the UMVideo
        // media.
        shareContent.mText = "";
        UMVideo video = new UMVideo(String.format(UrlConstance.getShareTopicUrl(), mShareTopicData.code));

        video.setTitle(mShareTopicData.name + " | 示例频道 | 每日精彩健身视频");
        video.setThumb(new UMImage(mContext, mShareTopicData.cover_url));
        video.setDescription(mShareTopicData.intro);

        shareContent.mMedia = video;

        // ShareAction needs the activity, while the listener keeps only a weak reference to the
        // context for its toasts.
        new ShareAction(mActivity).setPlatform(platform).setCallback(new CustomShareListener(mContext)).setShareContent(shareContent).share();

        // The sheet closes right after the share is handed over, before any result arrives; result
        // toasts come from the listener, not from this dialog.
        closeShare();
    }

    /**
     * 构建器
     */
    private static class Builder {

        public static ShareTopicDialog create(Context context) {
            ShareTopicDialog dialog = new ShareTopicDialog(context);
            // Lets the back key cancel the sheet, which the cancel listener below relies on.
            dialog.setCancelable(true);
            // The back key dismisses without closeShare, so the static reference is cleared here too;
            // otherwise the next show would reuse a dialog of a closed screen.
            dialog.setOnCancelListener(d -> mDialog = null);
            // Must be requested before content is set in onCreate, which is why it is done here,
            // before show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window background is transparent so only the layout's own views are drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }
    }

    // 自定义 UMShare 监听
    private static class CustomShareListener implements UMShareListener {

        private static final String TAG = "CustomShareListener";

        /**
         * Stays null when the constructor gets a null context.
         */
        private WeakReference<Context> mContext;

        private CustomShareListener(Context context){
            if (context != null) {
                this.mContext = new WeakReference<>(context);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            VMLog.i(TAG, "onStart: ");
        }

        /**
         * 分享结果回调方法
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WeChat favorites are matched by enum name and get their own toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                CustomToastUtil.makeShort(mContext.get(), platform + "收藏成功");
            } else {
                // No success toast for these listed platforms; every other platform gets one.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    if (mContext != null && mContext.get() != null) {
                        CustomToastUtil.makeShort(mContext.get(), platform + " 分享成功啦");
                    }
                }
            }

        }

        /**
         * 分享失败回调方法
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same platform list as in onResult suppresses the failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                if (mContext != null && mContext.get() != null){
                    CustomToastUtil.makeShort(mContext.get(), "分享失败");
                }
            }
        }

        /**
         * 分享取消的回调方法
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation shows a toast for every platform.
            if (mContext != null && mContext.get() != null){
                CustomToastUtil.makeShort(mContext.get(), "分享取消了");
            }
        }
    }
}
