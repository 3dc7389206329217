package com.alrania.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Thanks the user after the course feedback was sent. 确定 closes it.
 */
public class FeedBackResultPopupWindow extends PopupWindow {

    private final Context mContext;

    public FeedBackResultPopupWindow(Context context) {
        super(context);
        mContext = context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout outer = new LinearLayout(context);
        outer.setGravity(Gravity.CENTER);
        outer.setBackgroundColor(Color.parseColor("#99000000"));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad * 2, pad * 2, pad * 2, pad);
        outer.addView(layout);

        TextView message = new TextView(context);
        message.setText("提交成功，感谢您的反馈！");
        message.setTextColor(Color.parseColor("#333333"));
        layout.addView(message);

        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setTextColor(Color.parseColor("#3599fe"));
        ok.setPadding(pad, pad, pad, 0);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);

        setContentView(outer);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
