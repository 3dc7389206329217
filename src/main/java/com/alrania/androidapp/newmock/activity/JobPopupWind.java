/*
 * Shows a drop-down list of job entries anchored under a view and as wide as that view. The
 * constructor inflates popup_job, binds rvJob with ButterKnife and configures the window, then
 * initView fills the RecyclerView with a JobAdapter. Tapping a row highlights it, reports the row
 * index to the caller's OnItemClickListener and closes the popup. Each popup builds its own
 * adapter, so the highlight starts cleared whenever a new one is constructed.
 */
package com.alrania.androidapp.newmock.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.KaoshiZhiweiBean;

import java.util.List;

public class JobPopupWind extends PopupWindow {
    private final Context mContext;
    private List<KaoshiZhiweiBean.ListContainerDTO> ListContainer;
    private final View contentView;
    private final Unbinder unbinder;
    private final OnItemClickListener listener;

    public JobPopupWind(Context context, List<KaoshiZhiweiBean.ListContainerDTO> ListContainer, OnItemClickListener listener) {
        super(context);
        this.mContext = context;
        this.ListContainer = ListContainer;

        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_job, null);
        // Binding has to run before initView, which uses rvJob; reversing the order would leave
        // rvJob null when the adapter is set.
        unbinder = ButterKnife.bind(this, contentView);

        //设置透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外面响应事件
        setOutsideTouchable(true);
        //设置响应内部view的点击事件，和返回事件
        setFocusable(true);
        //设置视图
        setContentView(contentView);

        //popWindow的按键事件响应：任意按键都关闭
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This runs for both key-down and key-up events and returns true, so any key, back
                // included, closes the popup and is consumed here.
                dismiss();
                return true;
            }
        });
        initView();
    }

    private void initPopupWindow() {
        setContentView(contentView);
    }

    private void initView() {
        JobAdapter adapter = new JobAdapter(ListContainer);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The highlight is set before dismissing. The listener receives the adapter position,
            // which indexes into ListContainer.
            adapter.setSelectedPosition(position);
            if (listener != null) {
                listener.onItemClick(position);
            }
            dismiss();
        });
        rvJob.setAdapter(adapter);
    }

    public void showPopupWindow(View v) {
        // The width is read from the anchor, so v must already be laid out; before layout getWidth
        // returns 0 and the popup would get zero width.
        setWidth(v.getWidth());
        showAsDropDown(v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @BindView(R.id.rv_job)
    RecyclerView rvJob;

    public static class JobAdapter extends BaseQuickAdapter<KaoshiZhiweiBean.ListContainerDTO, BaseViewHolder> {
        /**
         * -1 matches no layout position, so no row is highlighted until the first tap.
         */
        private int selectedPosition = -1;

        public JobAdapter(List<KaoshiZhiweiBean.ListContainerDTO> data) {
            super(R.layout.item_job, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, KaoshiZhiweiBean.ListContainerDTO bean) {
            holder.setText(R.id.tv_job, bean.getName());

            // Comparing against the layout position of the holder being bound lets recycled rows
            // return to the normal icon and white background.
            if (selectedPosition == holder.getLayoutPosition()) {
                holder.setImageResource(R.id.iv_job, R.drawable.ic_job_selected);
                holder.setBackgroundColor(R.id.ll_job, Color.parseColor("#FFF9EEFF"));
            } else {
                holder.setImageResource(R.id.iv_job, R.drawable.ic_job_normal);
                holder.setBackgroundColor(R.id.ll_job, Color.parseColor("#FFFFFFFF"));
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // This rebinds every row, so the previously selected row is redrawn unselected as well
            // as the new one being highlighted.
            notifyDataSetChanged();
        }
    }
}
