/*
 * Lists handouts in a RecyclerView, each row pairing a handout title with an ExportButton. On
 * bind, TGConfig.getPdf maps the handout URL to a local path. If that path is non-empty and the
 * file exists, the button starts in state 3, otherwise in state 0. The button's pause, finish and
 * loading events are forwarded to the listener set with setOnItemClickListener as onPause,
 * onFinish and onExportClick with the row position, so that listener has to be set before any
 * button changes state.
 */
package com.alrania.androidapp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.NotesBean;
import com.alrania.androidapp.customView.ExportButton;
import com.alrania.androidapp.utils.TGConfig;

import java.io.File;
import java.util.List;

/**
 * 讲义adapter
 */
public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, and getItemCount reads it directly.
     */
    List<NotesBean.InfoBean> mDatas;

    /**
     * RecyclerView的item的内部view的事件
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public NotesAdapter(List<NotesBean.InfoBean> datas) {
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever creates ItemViewHolder, so this check holds for every row.
        if (holder instanceof ItemViewHolder) {
            if (mDatas != null && mDatas.size() > 0) {
                businessLogic(position, (ItemViewHolder) holder, mDatas);
            }
            holder.itemView.setTag(position);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_notes_title;
        private final ExportButton tv_export;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_notes_title = itemView.findViewById(R.id.tv_notes_title);
            tv_export = itemView.findViewById(R.id.tv_export);
        }
    }

    /**
     * 各种业务逻辑写在这里
     */
    private void businessLogic(int position, final ItemViewHolder holder, List<NotesBean.InfoBean> bean) {
        NotesBean.InfoBean item = bean.get(position);
        holder.tv_notes_title.setText(item.getJiangyiTitle());

        String pdf = TGConfig.getPdf(item.getJiangyiUrl());
        // The conditional keeps a null path out of the File constructor; the test below checks
        // emptiness before it asks whether the file exists.
        File file = new File(TextUtils.isEmpty(pdf) ? "" : pdf);
        if (!TextUtils.isEmpty(pdf) && file.exists()) {
            // 讲义已导出，直接显示完成状态
            holder.tv_export.setCurrentState(3);
        } else {
            // a recycled row may still show another handout's state
            holder.tv_export.setCurrentState(0);
        }

        // Each bind replaces the previous listener with one that captures this bind's position and
        // holder, so events report the row as it was last bound.
        holder.tv_export.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onPauseTask() {
                itemClickListener.onPause(holder.tv_export, (position));

            }

            @Override
            public void onFinishTask() {
                itemClickListener.onFinish(holder.tv_export, (position));

            }

            @Override
            public void onLoadingTask() {
                itemClickListener.onExportClick(holder.tv_export, (position));
            }
        });
    }

    /**
     * 取得数据源长度
     */
    @Override
    public int getItemCount() {
        // The row count follows whatever the shared list holds at the time of the call.
        return mDatas.size();
    }

    /*
     * 设置RecyclerView的Item的内部view的事件
     */
    public void setOnItemClickListener(
            OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * RecyclerView的item的内部view的事件回调接口
     **/
    public interface OnRecyclerViewItemClickListener {
        //停止
        void onPause(View v, int position);

        //完结
        void onFinish(View v, int position);
        //去导出
        void onExportClick(View v, int position);
    }

}
