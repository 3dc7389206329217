/*
 * Floating pill at the vertical middle of the screen's end edge, built in the constructor as a
 * rounded blue TextView. show() anchors it to the decor view of the context cast to Activity, so
 * the context must be an Activity. A tap goes to this class's own no-argument listener, looked up
 * at tap time.
 */
package com.alrania.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small floating window at the right edge while a minimized voice call goes on. A tap calls the
 * click listener.
 */
public class OnLinePopupWindpw extends PopupWindow {

    private final Context mContext;
    private OnClickListener mOnClickListener;

    public OnLinePopupWindpw(Context context) {
        super(context);
        mContext = context;
        // One dp unit rounded to a whole pixel count; for example, density 2.75 gives (int) 3.25 =
        // 3, so the padding becomes 36 by 24 px.
        int dp = (int) (context.getResources().getDisplayMetrics().density + 0.5f);

        TextView view = new TextView(context);
        view.setText("连麦中");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#3599fe"));
        background.setCornerRadius(16 * dp);
        view.setBackground(background);
        // Qualified with View because the nested OnClickListener below shadows that name inside
        // this class.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void show() {
        View parent = ((Activity) mContext).getWindow().getDecorView();
        showAtLocation(parent, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
    }

    public interface OnClickListener {
        void onClick();
    }
}
