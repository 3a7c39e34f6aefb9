/*
 * A group of five share icons that inflates its own layout and turns a tap on any icon into a
 * VideoShareEvent. The event is posted on the default EventBus, so a subscriber performs the
 * actual share. Views are bound when this view is attached to a window and released when it is
 * detached. The bound fields and click handlers therefore exist only while the view is attached.
 */
package com.normeto.app.model.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.normeto.app.R;
import com.normeto.app.model.videodetail.event.VideoShareEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class ShareHorView extends FrameLayout {
    @BindView(R.id.text_share_wechat)
    ImageView shareWechat;
    @BindView(R.id.text_share_friends)
    ImageView shareFriends;
    @BindView(R.id.text_share_qq)
    ImageView shareQq;
    @BindView(R.id.text_share_qq_zone)
    ImageView shareQqZone;
    @BindView(R.id.text_share_sina)
    ImageView shareSina;
    private Unbinder unbinder;

    public ShareHorView(Context context) {
        this(context, null);
    }

    public ShareHorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The layout is inflated into this FrameLayout immediately, but
     * binding waits for attachment.
     */
    public ShareHorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.share_hor_view_layout, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ButterKnife.bind(this) finds the icons among the inflated children and attaches their
        // listeners. A fresh binding is made on every attach, because detach unbinds the previous
        // one.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }

    @OnClick({
            R.id.text_share_sina, R.id.text_share_wechat, R.id.text_share_friends,
            R.id.text_share_qq, R.id.text_share_qq_zone
    })
    public void onViewClicked(View view) {
        // The event starts as null, so an id that matches no case posts nothing. Each matched icon
        // maps to one SHARE_MEDIA target; for example, text_share_friends maps to WEIXIN_CIRCLE.
        VideoShareEvent event = null;
        switch (view.getId()) {
            case R.id.text_share_friends:
                event = new VideoShareEvent(SHARE_MEDIA.WEIXIN_CIRCLE);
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
        if (event != null) {
            EventBus.getDefault().post(event);
        }

    }
}
