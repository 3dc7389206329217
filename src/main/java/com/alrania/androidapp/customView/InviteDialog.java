package com.alrania.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The teacher's invitation to a call (type 1 voice, 2 video, 3 voice and video) with 挂断 and
 * 接受. After onTheLine() it shows the call as connected, with 最小化 in place of 接受. The
 * buttons only call the listener; the caller closes the dialog.
 */
public class InviteDialog extends Dialog {

    private final TextView mMessage;
    private final TextView mAccept;
    private final TextView mMinimize;
    private InviteDialogOnClick mInviteDialogOnClick;

    public InviteDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        mMessage = new TextView(context);
        if (type == 1) {
            mMessage.setText("老师邀请您语音连麦");
        } else if (type == 2) {
            mMessage.setText("老师邀请您视频连麦");
        } else {
            mMessage.setText("老师邀请您音视频连麦");
        }
        mMessage.setTextColor(Color.parseColor("#333333"));
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(pad, pad * 2, pad, pad * 2);
        layout.addView(mMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(buttons);

        TextView hangup = button("挂断", "#ff4444", pad);
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInviteDialogOnClick != null) {
                    mInviteDialogOnClick.hangupOnClick();
                }
            }
        });
        buttons.addView(hangup, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        mAccept = button("接受", "#3599fe", pad);
        mAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInviteDialogOnClick != null) {
                    mInviteDialogOnClick.acceptOnClick();
                }
            }
        });
        buttons.addView(mAccept, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        mMinimize = button("最小化", "#3599fe", pad);
        mMinimize.setVisibility(View.GONE);
        mMinimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInviteDialogOnClick != null) {
                    mInviteDialogOnClick.minimizeOnClick();
                }
            }
        });
        buttons.addView(mMinimize, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        setContentView(layout);
    }

    public void setInviteDialogOnClick(InviteDialogOnClick inviteDialogOnClick) {
        mInviteDialogOnClick = inviteDialogOnClick;
    }

    /**
     * 已经连线状态显示
     */
    public void onTheLine() {
        mMessage.setText("连麦中");
        mAccept.setVisibility(View.GONE);
        mMinimize.setVisibility(View.VISIBLE);
    }

    private TextView button(String text, String color, int pad) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public interface InviteDialogOnClick {
        void hangupOnClick();

        void acceptOnClick();

        void minimizeOnClick();
    }
}
