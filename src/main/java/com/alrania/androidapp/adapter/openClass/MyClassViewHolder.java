/*
 * Binds one row of the user's own class list, filling in the title, time, teacher name and a
 * Glide-loaded circular avatar from a LiveListsBean. The follower line is always hidden. The
 * right-hand marker, whose text and icon come from the layout, appears only for status 5 while the
 * current time lies inside the session's time range. Every status branch sets the marker's
 * visibility itself, so no reset is needed on recycling, except when status-5 parsing fails and
 * the previous visibility remains.
 */
package com.alrania.androidapp.adapter.openClass;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.MyClassResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyClassViewHolder extends RecyclerView.ViewHolder {

    private final TextView tv_title;
    private final TextView tv_time;
    private final TextView tv_right;
    private final TextView tv_followers;
    private final TextView tv_teacher_name;
    private final ImageView iv_right;
    private final ImageView iv_teacher_head;


    public MyClassViewHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_right = itemView.findViewById(R.id.tv_right);
        tv_followers = itemView.findViewById(R.id.tv_followers);
        tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
        iv_right = itemView.findViewById(R.id.iv_right);
        iv_teacher_head = itemView.findViewById(R.id.iv_teacher_head);

    }


    public void update(MyClassResult.InfoBean.LiveListsBean liveListBean) {
        tv_title.setText(liveListBean.getLiveName());
        tv_time.setText(liveListBean.getLiveTime());
        tv_teacher_name.setText(liveListBean.getTeacherName());
        tv_followers.setVisibility(View.GONE);
        // An empty path clears any pending Glide load, so it cannot replace the default portrait
        // later.
        if (TextUtils.isEmpty(liveListBean.getBigImagePath())) {
            Glide.with(iv_teacher_head).clear(iv_teacher_head);
            iv_teacher_head.setImageResource(R.drawable.head_portrait);
        } else {
            Object indexTag = iv_teacher_head.getTag();
            // Compared against the view's plain tag; the keyed R.id.indexTag tag is cleared before
            // the request and holds the path afterwards.
            if (!liveListBean.getBigImagePath().equals(indexTag)) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.drawable.head_portrait);
                requestOptions.placeholder(R.drawable.head_portrait);
                requestOptions.fitCenter();
                requestOptions.circleCrop();
                iv_teacher_head.setTag(R.id.indexTag, null);
                Glide.with(iv_teacher_head).load(liveListBean.getBigImagePath()).apply(requestOptions).into(iv_teacher_head);
                iv_teacher_head.setTag(R.id.indexTag, liveListBean.getBigImagePath());
            }
        }
        // Statuses 1 to 4 and unknown codes hide the marker.
        switch (liveListBean.getStatue()) {
            case 1:
            case 2:
            case 3:
            case 4:
                tv_right.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                break;
            case 5:
                // The live time is expected as "D HH:mm-HH:mm". startTime is the text before the
                // last dash; endTime joins the text before the last space with the text after the
                // last dash. Without a space or a dash, substring throws before any parsing.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String liveTime = liveListBean.getLiveTime();
                int i = liveTime.lastIndexOf(" ");
                int j = liveTime.lastIndexOf("-");
                String starTimeString = liveTime.substring(0, i);
                String endTimeString = liveTime.substring(0, j);
                String lastTime = liveTime.substring(j + 1, liveTime.length());
                String startTime = endTimeString;
                String endTime = starTimeString + " " + lastTime;
                try {
                    long startTimeMillis = df.parse(startTime).getTime();
                    long endTimeMillis = df.parse(endTime).getTime();
                    // Both bounds are exclusive: with start 1000 ms and end 2000 ms, now 1500
                    // shows the marker, while now 1000 or 2000 hides it.
                    long currentTimeMillis = System.currentTimeMillis();
                    // Hide the marker unless the live session is running now
                    if (currentTimeMillis <= startTimeMillis || currentTimeMillis >= endTimeMillis) {
                        tv_right.setVisibility(View.GONE);
                        iv_right.setVisibility(View.GONE);
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                        iv_right.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    // On a parse failure the marker keeps whatever visibility it had the last time
                    // this row was bound.
                    e.printStackTrace();
                }
                break;
            default:
                tv_right.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                break;
        }
    }

}
