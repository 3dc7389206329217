/*
 * Full-screen popup offering share targets. Tapping a target reports the matching SHARE_MEDIA
 * value to the registered ShareBoardListener and closes the popup, while the cancel button and the
 * outside area only close it. The constructor inflates the layout, and initView wires one click
 * listener to every button, dispatching on the view id. A listener must be registered with
 * setShareBoardListener before any target is tapped, because the click handler calls it without a
 * null check.
 */
package com.alrania.androidapp.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareBroard extends PopupWindow {

    private TextView tv_share_qq;
    private TextView tv_share_qqzone;
    private TextView tv_share_weibo;
    private TextView tv_share_weixin;
    private TextView tv_share_circle;
    private TextView tv_share_cancle;
    /**
     * Inflated once in the constructor. initView looks up every button inside it, so it must be
     * set before initView runs.
     */
    private final View contentView;
    private View outside;
    private ShareBoardListener shareBoardListener;
    private View.OnClickListener listener;

    public UMShareBroard(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.share_board_popup_window, null);
        // A background drawable is set so that the outside-touch dismissal set on the next line
        // takes effect.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Both dimensions match the parent, so the popup covers the screen. Taps beside the
        // buttons are caught by the view_share_outside area within the layout.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
        initView();
    }

    private void initView() {
        tv_share_qq = (TextView) contentView.findViewById(R.id.tv_share_qq);
        tv_share_qqzone = (TextView) contentView.findViewById(R.id.tv_share_qqzone);
        tv_share_weibo = (TextView) contentView.findViewById(R.id.tv_share_weibo);
        tv_share_weixin = (TextView) contentView.findViewById(R.id.tv_share_weixin);
        tv_share_circle = (TextView) contentView.findViewById(R.id.tv_share_circle);
        tv_share_cancle = (TextView) contentView.findViewById(R.id.tv_share_cancle);

        // initView runs only from the constructor, so listener is null here and the shared handler
        // is created once per popup.
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each share target forwards its value before dismiss, so the listener runs
                    // while the popup is still showing.
                    switch (v.getId()) {
                        case R.id.tv_share_qq:
                            shareBoardListener.onClick(SHARE_MEDIA.QQ);
                            dismiss();
                            break;

                        case R.id.tv_share_qqzone:
                            shareBoardListener.onClick(SHARE_MEDIA.QZONE);
                            dismiss();
                            break;

                        case R.id.tv_share_weibo:
                            shareBoardListener.onClick(SHARE_MEDIA.SINA);
                            dismiss();
                            break;

                        case R.id.tv_share_weixin:
                            shareBoardListener.onClick(SHARE_MEDIA.WEIXIN);
                            dismiss();
                            break;

                        case R.id.tv_share_circle:
                            shareBoardListener.onClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                            dismiss();
                            break;

                        case R.id.tv_share_cancle:
                            dismiss();
                            break;

                        case R.id.view_share_outside:
                            dismiss();
                            break;
                    }
                }
            };
        }
        tv_share_qq.setOnClickListener(listener);
        tv_share_qqzone.setOnClickListener(listener);
        tv_share_weibo.setOnClickListener(listener);
        tv_share_weixin.setOnClickListener(listener);
        tv_share_circle.setOnClickListener(listener);
        tv_share_cancle.setOnClickListener(listener);
        tv_share_qq.setOnClickListener(listener);
        View outside = contentView.findViewById(R.id.view_share_outside);
        outside.setOnClickListener(listener);
    }

    /**
     * Replaces any earlier listener, so only the last one registered is called.
     */
    public void setShareBoardListener(ShareBoardListener listener) {
        this.shareBoardListener = listener;
    }

    /**
     * Receives the chosen share target. Cancel and outside taps never reach it.
     */
    public interface ShareBoardListener {
        public void onClick(SHARE_MEDIA which);
    }
}
