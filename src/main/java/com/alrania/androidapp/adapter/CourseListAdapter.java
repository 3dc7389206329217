/*
 * Binds lesson rows for a RecyclerView list: title, duration, how much has been watched, and a
 * download button whose label follows the lesson's local download record. Each bind looks up that
 * record through TgDataApi by lesson id. The record is used as a fallback for play time and as the
 * source of download status. The highlighted row is set through setClickItemIndex. Download taps
 * go to a separate listener, with a position that leaves out header rows.
 */
package com.alrania.androidapp.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LRCourse;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.TimeUtils;

public class CourseListAdapter extends BaseQuickAdapter<LRCourse.LessonListBean, BaseViewHolder> {

    public static final String TAG = "CourseListAdapter";

    private BaseQuickAdapter.OnItemClickListener onDownLoadClickListener;
    /**
     * -1 means no row is highlighted; the value is compared with the holder's adapter position,
     * which counts headers.
     */
    private int clickItemIndex = -1;


    public CourseListAdapter() {
        super(R.layout.recycler_item_couse_list);
    }

    public void setOnDownLoadClickListener(OnItemClickListener onDownLoadClickListener) {
        this.onDownLoadClickListener = onDownLoadClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, LRCourse.LessonListBean item) {
        TgCourseData data = TgDataApi.getCursorData(holder.itemView.getContext(), item.getLessonId());
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(item.getLessonName());
        if (clickItemIndex == holder.getAdapterPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_a647ca));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        long playTime = item.getPlayPosition();
        // When the lesson has no play position, the stored playTime is divided by 1000 to match
        // the seconds used for keshiTime.
        if (playTime == 0 && data != null) {
            playTime = data.playTime / 1000;
        }

        long keshiTime = 0;
        // With replay status "1", the replay duration string is used, falling back to keShi if
        // that string is not a number.
        if (TextUtils.equals(item.getHFStatus(), "1")) {//支持回放
            try {
                keshiTime = Long.parseLong(item.getHFDuration());
            } catch (NumberFormatException e) {
                keshiTime = item.getKeShi();
            }
        } else {
            try {

                keshiTime = item.getKeShi();
            } catch (NumberFormatException e) {
            }

        }

        holder.setText(R.id.tv_total_time, TimeUtils.getTimeFromSecond(Integer.valueOf((int) keshiTime)));
        if (playTime <= 0) {
            holder.setText(R.id.tv_video_progress, "未观看");
        } else {
            // For example, playTime 90 and keshiTime 360 give a rate of 0.25, shown as
            // "观看：25.00%". A zero duration shows unwatched rather than dividing by zero.
            if (keshiTime != 0 && playTime != 0) {
                String totleTime = TimeUtils.getTimeFromSecond(Integer.parseInt("" + keshiTime));
                double rate = playTime * 1.0 / keshiTime;
                StringBuilder time = new StringBuilder();
                time.append("观看：");
                time.append(String.format("%.2f", (float) rate * 100.0F));
                time.append("%");
                holder.setText(R.id.tv_video_progress, time.toString());
            } else {
                holder.setText(R.id.tv_video_progress, "未观看");
            }
        }

        ImageView gifDownload = holder.getView(R.id.iv_gif);
        TextView tvDownload = holder.getView(R.id.tv_download);
        // No record and status 0 both offer a new download; status 4 shows done; any other status
        // shows the animated downloading label.
        if (data == null) {
            tvDownload.setText("开始下载");
            tvDownload.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
            gifDownload.setVisibility(View.GONE);
        } else if (data.downloadStatus == 4) {//已下载完成
            tvDownload.setText("已下载");
            gifDownload.setVisibility(View.GONE);
            tvDownload.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
        } else if (data.downloadStatus == 0) {//未下载
            tvDownload.setText("开始下载");
            tvDownload.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
            gifDownload.setVisibility(View.GONE);
        } else {
            tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            gifDownload.setVisibility(View.VISIBLE);
            tvDownload.setText("正在下载");
        }
        try {
            // A close-down value of 1 hides the download button; a value that is not a number
            // leaves its visibility as it was.
            int mCloseDown = Integer.parseInt(TGConfig.getCloseDownValue());
            if (mCloseDown == 1) {//1-不可下载
                tvDownload.setVisibility(View.GONE);
            } else {
                tvDownload.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The animation is started on every bind; whether it is seen depends on the visibility set
        // above.
        final AnimationDrawable animationDrawable = (AnimationDrawable) holder.getView(R.id.iv_gif).getBackground();
        animationDrawable.start();
        holder.getView(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative adapter position means the row is no longer bound, so the tap is
                // dropped; the header count is subtracted to give a data index.
                if (onDownLoadClickListener != null && holder.getAdapterPosition() >= 0) {
                    onDownLoadClickListener.onItemClick(CourseListAdapter.this, view, holder.getAdapterPosition() - CourseListAdapter.this.getHeaderLayoutCount());
                }
            }
        });
    }


    public void setClickItemIndex(int clickItemIndex) {
        // Refreshes the whole list only when the highlight actually moves.
        if (this.clickItemIndex != clickItemIndex) {
            this.clickItemIndex = clickItemIndex;
            notifyDataSetChanged();
        }
    }


}
