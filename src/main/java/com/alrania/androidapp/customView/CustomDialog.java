package com.alrania.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog built by {@link Builder}. Style 1 has only the OK button, style 2 has OK and
 * cancel.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final int style;
        private String body;
        private String okText = "确定";
        private String cancleText = "取消";
        private DialogInterface.OnClickListener okOnClickListener;
        private DialogInterface.OnClickListener cancleOnClickListener;
        private DialogInterface.OnKeyListener onKeyListener;

        public Builder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOKText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setOkOnClickListener(DialogInterface.OnClickListener listener) {
            this.okOnClickListener = listener;
            return this;
        }

        public Builder setCancleOnClickListener(DialogInterface.OnClickListener listener) {
            this.cancleOnClickListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.onKeyListener = listener;
            return this;
        }

        public CustomDialog creatDialog() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);

            TextView tvBody = new TextView(context);
            tvBody.setText(body);
            tvBody.setTextColor(Color.parseColor("#333333"));
            tvBody.setGravity(Gravity.CENTER);
            tvBody.setPadding(pad, pad * 2, pad, pad * 2);
            layout.addView(tvBody, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            if (style == 2) {
                TextView tvCancle = button(cancleText, "#999999", pad);
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancleOnClickListener != null) {
                            cancleOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                buttons.addView(tvCancle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            TextView tvOk = button(okText, "#3599fe", pad);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okOnClickListener != null) {
                        okOnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(tvOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            dialog.setContentView(layout);
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }

        private TextView button(String text, String color, int pad) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(Color.parseColor(color));
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad, pad, pad);
            return button;
        }
    }
}
