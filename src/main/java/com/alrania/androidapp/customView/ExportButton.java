package com.alrania.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Export button of a handout row. A tap moves it through its states and tells the listener:
 * 0 导出 → 1 导出中 (onLoadingTask), 1 → 2 已暂停 (onPauseTask), 2 → 1 (onLoadingTask),
 * 3 分享 (onFinishTask).
 */
public class ExportButton extends TextView implements View.OnClickListener {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_FINISH = 3;

    private int mCurrentState = STATE_NORMAL;
    private StateChangeListener mStateChangeListener;

    public ExportButton(Context context) {
        this(context, null);
    }

    public ExportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        showState();
    }

    public void setStateChangeListener(StateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public void setCurrentState(int state) {
        mCurrentState = state;
        showState();
    }

    @Override
    public void onClick(View v) {
        switch (mCurrentState) {
            case STATE_NORMAL:
            case STATE_PAUSE:
                setCurrentState(STATE_LOADING);
                if (mStateChangeListener != null) {
                    mStateChangeListener.onLoadingTask();
                }
                break;
            case STATE_LOADING:
                setCurrentState(STATE_PAUSE);
                if (mStateChangeListener != null) {
                    mStateChangeListener.onPauseTask();
                }
                break;
            case STATE_FINISH:
                if (mStateChangeListener != null) {
                    mStateChangeListener.onFinishTask();
                }
                break;
        }
    }

    private void showState() {
        switch (mCurrentState) {
            case STATE_LOADING:
                setText("导出中");
                break;
            case STATE_PAUSE:
                setText("已暂停");
                break;
            case STATE_FINISH:
                setText("分享");
                break;
            default:
                setText("导出");
                break;
        }
    }

    public interface StateChangeListener {
        void onPauseTask();

        void onFinishTask();

        void onLoadingTask();
    }
}
