/*
 * Shows each paper as a row with its name and two buttons. The start button's label follows the
 * paper's operate status, and the export button's state follows whether the paper's PDF exists on
 * disk. Taps on the start button and changes in the export button's state are forwarded, with the
 * row position, to the OnRecyclerViewItemClickListener. That listener is set through
 * setOnItemClickListener and must be set before rows are tapped.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.been.QuestionListBean;
import com.alrania.androidapp.customView.ExportButton;
import com.alrania.androidapp.utils.TGConfig;

import java.io.File;
import java.util.List;

public class ProvinceQuestionAdapter extends RecyclerView.Adapter<ProvinceQuestionAdapter.ViewHolder> {
    /**
     * 数据集合
     */
    public List<QuestionListBean.ListContainerBean> datas = null;
    /**
     * 数据集合对象
     */
    public ElectiveListResult.InfoBean item = null;
    private Context context;

    /**
     * The list must be non-null, because getItemCount reads its size directly.
     */
    public ProvinceQuestionAdapter(List<QuestionListBean.ListContainerBean> infos, Context context) {
        super();
        this.datas = infos;
        this.context =context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.province_set_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // This is set on every bind, so a recycled row's tag matches its current position.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Static, so it holds no reference to the adapter. It caches the title, start and export views
     * of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ExportButton tv_export;
        TextView title_name;
        TextView tv_start;

        public ViewHolder(View itemView) {
            super(itemView);
            title_name =(TextView) itemView.findViewById(R.id.title_name);
            tv_export =
                    (ExportButton) itemView.findViewById(R.id.tv_export);
            tv_start = (TextView) itemView.findViewById(R.id.tv_start);
        }
    }

    private void businessLogic(final int position, final ViewHolder holder, final List<QuestionListBean.ListContainerBean> list) {
        QuestionListBean.ListContainerBean daDaTi = list.get(position);
        //判断文件是否存在，改变显示情况
        String pdf = TGConfig.getPdf(String.valueOf(daDaTi.getPaperID()));
        File file = new File(pdf);
        // State 3 needs a non-empty path whose file exists on disk. Every other case resets the
        // button to state 0.
        if (!TextUtils.isEmpty(pdf) && file.exists()) {
            holder.tv_export.setCurrentState(3);
        } else {
            // a recycled row may still show another paper's state
            holder.tv_export.setCurrentState(0);
        }
        int operateStatus = daDaTi.getOperateStatus();
        // getPaperName must not return null, since its result is trimmed.
        holder.title_name.setText(daDaTi.getPaperName().trim());
        // Status 0 gives the start label with the item_start background. Status 1 gives
        // continue_question, 2 gives jiaojuan and 3 gives redo, each with the item_continue
        // background. Any other value keeps the label and background from an earlier bind.
        switch (operateStatus){
            case 0:
                holder.tv_start.setText(R.string.start);
                holder.tv_start.setBackgroundResource(R.drawable.item_start);
                break;
            case 1:
                holder.tv_start.setText(R.string.continue_question);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
            case 2:
                holder.tv_start.setText(R.string.jiaojuan);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
            case 3:
                holder.tv_start.setText(R.string.redo);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
        }
        // A new listener is attached on each bind. It captures the position at bind time and
        // reports that position until the row is bound again.
        holder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onStartClick(holder.tv_start, position);
            }
        });

        if (TextUtils.isEmpty(daDaTi.getDownUrl())) {
            holder.tv_export.setVisibility(View.GONE);
        } else {
            holder.tv_export.setVisibility(View.GONE);
        }

        // Maps the export button's callbacks to the listener: loading goes to onExportClick, pause
        // to onPause and finish to onFinish, each with this row's bound position.
        holder.tv_export.setStateChangeListener(new ExportButton.StateChangeListener() {

            @Override
            public void onPauseTask() {
                itemClickListener.onPause(holder.tv_export, position);
            }

            @Override
            public void onFinishTask() {
                itemClickListener.onFinish(holder.tv_export, position);
            }

            @Override
            public void onLoadingTask() {
                itemClickListener.onExportClick(holder.tv_export, position);
            }
        });
    }


    /**
     * 条目的点击事件监听器
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onExportClick(View view, int position);

        void onPause(View view, int position);

        void onFinish(View view, int position);

        void onStartClick(View view, int position);

    }

    /**
     * 设置条目的点击事件监听器
     *
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {

        this.itemClickListener = l;
    }
}
