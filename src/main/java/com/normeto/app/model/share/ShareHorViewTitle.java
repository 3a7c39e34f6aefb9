/*
 * A share panel like ShareHorView, but with text buttons and an extra link entry bound as
 * shareLink. It inflates its own layout at construction, binds on attach and unbinds on detach. A
 * click on one of the five listed buttons becomes a VideoShareEvent posted on the default
 * EventBus.
 */
package com.normeto.app.model.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.normeto.app.R;
import com.normeto.app.model.videodetail.event.VideoShareEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class ShareHorViewTitle extends FrameLayout {
    @BindView(R.id.text_share_wechat)
    TextView shareWechat;
    @BindView(R.id.text_share_friends)
    TextView shareFriends;
    @BindView(R.id.text_share_qq)
    TextView shareQq;
    @BindView(R.id.text_share_qq_zone)
    TextView shareQqZone;
    @BindView(R.id.text_share_sina)
    TextView shareSina;
    @BindView(R.id.text_share_link)
    TextView shareLink;
    private Unbinder unbinder;

    public ShareHorViewTitle(Context context) {
        this(context, null);
    }

    public ShareHorViewTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareHorViewTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating here means the child views exist before attachment. The bound fields stay null
        // until onAttachedToWindow runs.
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.share_hor_view_title_layout, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a fresh binding that fills all six fields and hooks listeners on the
        // five share buttons.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // super runs first, and then unbind clears the fields and the listeners that were set on
        // attach.
        unbinder.unbind();
    }

    /**
     * Only these five ids receive listeners, so this method is reached from those buttons. The id
     * picks the SHARE_MEDIA target; for example, text_share_qq_zone gives QZONE.
     */
    @OnClick({
            R.id.text_share_sina, R.id.text_share_wechat, R.id.text_share_friends,
            R.id.text_share_qq, R.id.text_share_qq_zone
    })
    public void onViewClicked(View view) {
        VideoShareEvent event = null;
        switch (view.getId()) {
            case R.id.text_share_friends:
                event = new VideoShareEvent(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.text_share_link:
                event = new VideoShareEvent(SHARE_MEDIA.QZONE);
                break;
            case R.id.text_share_qq:
                event = new VideoShareEvent(SHARE_MEDIA.QQ);
                break;
            case R.id.text_share_qq_zone:
                event = new VideoShareEvent(SHARE_MEDIA.QZONE);
                break;
            case R.id.text_share_sina:
                event = new VideoShareEvent(SHARE_MEDIA.SINA);
                break;
            case R.id.text_share_wechat:
                event = new VideoShareEvent(SHARE_MEDIA.WEIXIN);
                break;
        }
        // A null event means the id matched no case, and nothing is posted.
        if (event != null) {
            EventBus.getDefault().post(event);
        }

    }
}
