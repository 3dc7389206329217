package com.alrania.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog: a spinner with a message.
 */
public class TGCustomProgress extends Dialog {

    private final TextView mMessage;

    public TGCustomProgress(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.parseColor("#333333"));
        mMessage.setPadding(pad, 0, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new GradientDrawable());
    }

    /**
     * Shows the dialog with the message. cancelable lets back close it, cancelListener is told
     * then (may be null).
     */
    public void show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        mMessage.setText(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(cancelListener);
        show();
    }

    /**
     * Closes the dialog, so isShowing() is false afterwards and no window is left behind.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
