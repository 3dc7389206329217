/*
 * A centred confirmation dialog with cancel and OK buttons that reports the choice through a
 * BaseCall<Boolean>: false for cancel, true for OK. The callback is invoked only from those two
 * buttons, so closing the dialog any other way, such as with the back key, reports nothing.
 */
package com.alrania.androidapp.newmock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseCall;

public class MockReminderDialog extends Dialog {
    TextView tvTitle;
    TextView tvContent;
    TextView tvCancel;
    TextView tvOk;

    public MockReminderDialog(Context context, BaseCall<Boolean> call) {
        super(context, R.style.Dialog);
        Window window = getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mock_reminder, null);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // As in the instructions dialog, the context must be an Activity or this cast throws.
        Activity activity = (Activity) context;
        WindowManager m = activity.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is 80% of the display width, truncated: a 720-pixel display gives 576.
        p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(p);

        setContentView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk = view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(v -> {
            // The dialog is dismissed first and then the callback runs; call must be non-null, or
            // this tap throws a NullPointerException.
            dismiss();
            call.call(false);
        });

        tvOk.setOnClickListener(v -> {
            // This mirrors the cancel handler, passing true so the caller can tell confirmation
            // apart from cancellation.
            dismiss();
            call.call(true);
        });
    }
}
