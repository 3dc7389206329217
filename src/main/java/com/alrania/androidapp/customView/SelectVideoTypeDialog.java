/*
 * Builds a title-less dialog in code through Builder: a title, a radio group of three qualities
 * and cancel and OK buttons. The texts and listener set on Builder are read only when creatDialog
 * runs, so setters called afterwards do not change a dialog already made. Each radio button's id
 * is its type, so the group's checked id is the value handed to the listener.
 */
package com.alrania.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Asks which quality to download: type 1 标清, 2 高清, 3 超清 (1 is checked at first). OK passes
 * the checked type to the listener; cancel closes the dialog.
 */
public class SelectVideoTypeDialog extends Dialog {

    public SelectVideoTypeDialog(Context context) {
        super(context);
    }

    public interface onVideoTypeDialogConfirmListener {
        void onClick(DialogInterface dialog, int which, int type);
    }

    /**
     * Collects the button texts and the OK listener; each setter returns the builder so calls can
     * be chained before creatDialog.
     */
    public static class Builder {
        private final Context context;
        private String okText = "确定";
        private String cancleText = "取消";
        private onVideoTypeDialogConfirmListener okOnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOKText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setOkOnClickListener(onVideoTypeDialogConfirmListener listener) {
            this.okOnClickListener = listener;
            return this;
        }

        public SelectVideoTypeDialog creatDialog() {
            final SelectVideoTypeDialog dialog = new SelectVideoTypeDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp in pixels, truncated: at density 2.75 this is 44 px; it pads the layout and
            // both buttons.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // No bottom padding, so the button row sits on the dialog's lower edge and brings its
            // own padding.
            layout.setPadding(pad, pad, pad, 0);

            TextView title = new TextView(context);
            title.setText("请选择下载清晰度");
            title.setTextColor(Color.parseColor("#333333"));
            title.setGravity(Gravity.CENTER);
            layout.addView(title);

            final RadioGroup group = new RadioGroup(context);
            String[] names = {"标清", "高清", "超清"};
            for (int i = 0; i < names.length; i++) {
                RadioButton button = new RadioButton(context);
                // The id is the type passed to the listener.
                button.setId(i + 1);
                button.setText(names[i]);
                group.addView(button);
            }
            // Checks the button with id 1, the first one, so OK reports type 1 unless the user
            // picks another.
            group.check(1);
            layout.addView(group);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView tvCancle = new TextView(context);
            tvCancle.setText(cancleText);
            tvCancle.setTextColor(Color.parseColor("#999999"));
            tvCancle.setGravity(Gravity.CENTER);
            tvCancle.setPadding(pad, pad, pad, pad);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Zero width with weight 1 on both buttons splits the row into two equal halves.
            buttons.addView(tvCancle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView tvOk = new TextView(context);
            tvOk.setText(okText);
            tvOk.setTextColor(Color.parseColor("#3599fe"));
            tvOk.setGravity(Gravity.CENTER);
            tvOk.setPadding(pad, pad, pad, pad);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open: the listener gets it together
                    // with BUTTON_POSITIVE and the checked type, and has to dismiss it itself.
                    // Without a listener, OK only closes it.
                    if (okOnClickListener != null) {
                        okOnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE, group.getCheckedRadioButtonId());
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(tvOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(buttons);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
