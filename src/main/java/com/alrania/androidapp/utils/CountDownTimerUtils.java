package com.alrania.androidapp.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Shows the remaining seconds on the TextView and keeps it unclickable while counting; it becomes
 * clickable again only in onFinish.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView 显示倒计时的文本控件
     * @param millisInFuture The number of millis in the future from the call
     *                       to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                       is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, e.g. 59400 ms shows 59.
        mTextView.setText(StringUtils.int2strOf2(millisUntilFinished / 1000) + "秒后可重发");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(0xffff4610);
        /*
         * start是起始位置,无论中英文，都算一个，从0开始计算起。
         * end参数是不计算在内的。
         */
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//将倒计时的时间设置为红色
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送验证码");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(0xffff4610);
        // 0–7 spans all seven characters of "重新发送验证码".
        spannableString.setSpan(span,0,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//顺便也来修改一下按钮字体颜色吧
        mTextView.setText(spannableString);
        mTextView.setClickable(true);
    }

}
