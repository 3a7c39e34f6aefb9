/*
 * Shows one share sheet for a video, portrait or landscape, and passes the video's link to a
 * social platform through Umeng's ShareAction, or copies it to the clipboard. showShare and
 * showLandscapeShare set a static layout flag and the video, then build the dialog only when none
 * is held; shareTo skips the sheet and shares at once. share builds the video share from the
 * formatted video URL and hands it over with a listener. After each success callback the listener
 * reports the share to the server with the video id it captured, and when the server returns data
 * it posts a FreshInfoEvent on the default EventBus.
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
import com.normeto.app.apiinterface.UserApiService;
import com.normeto.app.bean.AddItemBean;
import com.normeto.app.bean.ResponseBean;
import com.normeto.app.constant.UrlConstance;
import com.normeto.app.model.sign.LoginManager;
import com.normeto.app.model.videodetail.entity.IVideoData;
import com.normeto.app.model.videodetail.event.FreshInfoEvent;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;
import com.normeto.app.widget.CustomToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.vmloft.develop.library.tools.utils.VMLog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ShareVideoDialog extends Dialog {

    /**
     * Same object as mActivity; the constructor casts it, so a context that is not a BaseActivity
     * throws ClassCastException.
     */
    private Context mContext;
    private BaseActivity mActivity;

    /**
     * Read only in onCreate, which runs once per dialog, so a reused dialog keeps the layout it
     * was first built with.
     */
    private static boolean isLandscape; // 是否显示横屏分享
    /**
     * The one sheet shared by all callers; null means the next show call builds a new dialog.
     */
    private static Dialog mDialog;
    /**
     * Replaced by every show call and by shareTo; share and a new listener read whichever video
     * was set last.
     */
    private static IVideoData mShareVideoData;  // 分享视频数据

    private ShareVideoDialog(Context context) {
        super(context);
        this.mContext = context;
        this.mActivity = (BaseActivity)context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either layout must hold all eight ids that the view binding looks up, or binding throws.
        if (isLandscape) {
            setContentView(R.layout.dialog_share_landscape);
        } else {
            setContentView(R.layout.dialog_share_vertical);
        }
        ButterKnife.bind(this);

        // onCreate runs at first show, after Builder set a wrap-content height, so this makes the
        // window fill the screen and the root view, whose click closes the sheet, can span all of
        // it.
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
    public static void showShare(Context context, IVideoData data) {
        isLandscape = false;
        // Stored before the null check so a dialog that is already built shares this video.
        mShareVideoData = data;
        if (mDialog == null) {
            mDialog = Builder.create(context);
        }
        // Guards against calling show on a sheet already on screen.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    // 显示横屏分享
    public static void showLandscapeShare(Context context, IVideoData data) {
        // The flag matters only when the dialog is built below; a held dialog keeps its first
        // layout.
        isLandscape = true;
        mShareVideoData = data;
        if (mDialog == null) {
            mDialog = Builder.create(context);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    // 不经分享面板，直接把视频分享到指定平台
    public static void shareTo(Context context, IVideoData data, SHARE_MEDIA platform) {
        mShareVideoData = data;
        // The new dialog is never shown, so onCreate and binding never run; it only supplies the
        // context and activity. Its share ends in closeShare, which dismisses any sheet held in
        // the static field. A null platform copies the link.
        new ShareVideoDialog(context).share(platform);
    }

    // 关闭显示
    private void closeShare() {
        // Acts on the static dialog rather than on this instance; clearing it makes the next show
        // call build a fresh dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    // 分享内容到第三方平台，平台为空时复制链接
    private void share(SHARE_MEDIA platform) {
        // With no stored video nothing happens and the sheet stays open.
        if (mShareVideoData == null) {
            return;
        }
        if (platform == null) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The link is the share-video URL template from UrlConstance formatted with the
                // video code, stored as a raw URI clip.
                ClipData data = ClipData.newRawUri("ShareVideo", Uri.parse(String.format(UrlConstance.getShareVideoUrl(), mShareVideoData.getCode())));
                clipboard.setPrimaryClip(data);
                CustomToastUtil.makeShort(mContext, "复制成功，可以发给朋友们了。");
            }
            // Returns without closeShare, so the sheet stays open after a link copy, and no server
            // record is made.
            return;
        }

        // 设置分享视频信息
        ShareContent shareContent = new ShareContent();
        // The text is left empty; the title, thumbnail and description travel in the UMVideo
        // media.
        shareContent.mText = "";
        UMVideo video = new UMVideo(String.format(UrlConstance.getShareVideoUrl(), mShareVideoData.getCode()));

        video.setTitle(mShareVideoData.getTitle() + " | 示例频道 | 每日精彩健身视频");
        video.setThumb(new UMImage(mContext, mShareVideoData.getPicUrl()));
        video.setDescription(mShareVideoData.getIntro());

        shareContent.mMedia = video;

        new ShareAction(mActivity).setPlatform(platform).setCallback(new CustomShareListener(mContext)).setShareContent(shareContent).share();

        // The sheet closes before the platform reports back. The listener keeps the id of the
        // video shared here, for addShare.
        closeShare();
    }

    /**
     * 构建器
     */
    private static class Builder {

        public static ShareVideoDialog create(Context context) {
            ShareVideoDialog dialog = new ShareVideoDialog(context);
            // Lets the back key cancel the sheet, which the cancel listener below relies on.
            dialog.setCancelable(true);
            // The back key dismisses without closeShare, so the static reference is cleared here too;
            // otherwise the next show would reuse a dialog of a closed screen.
            dialog.setOnCancelListener(d -> mDialog = null);
            // Must be requested before content is set in onCreate, which is why it is done here,
            // before show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }
    }


    // 自定义 UMShare 监听
    private static class CustomShareListener implements UMShareListener {

        private static final String TAG = "CustomShareListener";

        private WeakReference<Context> mContext;
        /** Taken when the share starts, so a later share of another video doesn't change it. */
        private final String mVideoId = mShareVideoData.getVideoID();

        /**
         * The mVideoId initializer runs before this body and reads the static video, so a listener
         * may be built only after share has checked that video is non-null.
         */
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
                // No success toast for these listed platforms; the server record below is still
                // made for them.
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
            // Only onResult records the share; onError and onCancel record nothing.
            addShare(); // 分享以后通知服务端记录分享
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

        // 添加分享
        private void addShare() {
            // Records the share on the server using the user token and the shared video's id. When
            // createReq returns null, nothing is sent.
            Call<ResponseBean<AddItemBean>> call = RetrofitManager.getInstance().createReq(UserApiService.class).addShare(LoginManager.getUserToken(mContext.get()), mVideoId);
            if (call != null) {
                call.enqueue(new CustomCallBack<AddItemBean>(){

                    @Override
                    public void onSuccess(AddItemBean data, String hint, int code) {
                        // A success response without data neither logs nor posts the refresh
                        // event.
                        if (data == null) {
                            return;
                        }
                        VMLog.e("添加分享成功 %d, %s", code, hint);
                        // Subscribers of FreshInfoEvent on the default bus are told to refresh
                        // after the server has counted the share.
                        EventBus.getDefault().post(new FreshInfoEvent());
                    }

                    @Override
                    public void onFailed(String hint, int code) {
                        // A failed record is only logged; the user sees no message.
                        VMLog.e("添加分享失败 %d, %s", code, hint);
                    }
                });
            }
        }
    }
}
