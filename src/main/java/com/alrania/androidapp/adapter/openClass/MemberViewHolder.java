/*
 * Binds one live-session row of the open-class list. update fills in the title, time, teacher
 * name, follower count and avatar from a LiveListsBean, then sets the right-hand status marker
 * from the item's status code. The constructor looks up the views once and records the marker's
 * layout defaults. update restores those defaults before each status branch, so a recycled row
 * never keeps a previous row's marker. Avatars load through Glide with a circular crop and a
 * fallback portrait.
 */
package com.alrania.androidapp.adapter.openClass;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.OpenClassResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final TextView tv_title;
    private final TextView tv_time;
    private final TextView tv_right;
    private final TextView tv_followers;
    private final TextView tv_teacher_name;
    private final ImageView iv_right;
    private final ImageView iv_teacher_head;
    /**
     * Text colours, text and drawable that the layout gives the right-hand marker, captured in the
     * constructor so update can undo each status's changes.
     */
    private final ColorStateList defaultRightColors;
    private final CharSequence defaultRightText;
    private final Drawable defaultRightImage;


    public MemberViewHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_right = itemView.findViewById(R.id.tv_right);
        tv_followers = itemView.findViewById(R.id.tv_followers);
        tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
        iv_right = itemView.findViewById(R.id.iv_right);
        iv_teacher_head = itemView.findViewById(R.id.iv_teacher_head);
        defaultRightColors = tv_right.getTextColors();
        defaultRightText = tv_right.getText();
        defaultRightImage = iv_right.getDrawable();

    }


    /**
     * Expects a non-null bean; status 5 also needs a live time that contains a space and a dash.
     */
    public void update(OpenClassResult.InfoBean.LiveListsBean liveListBean) {
        tv_title.setText(liveListBean.getLiveName());
        tv_time.setText(liveListBean.getLiveTime());
        tv_teacher_name.setText(liveListBean.getTeacherName());
        // A count of zero hides the follower line; the text is still set below, so it is ready if
        // a later bind shows the view again.
        if (liveListBean.getPerson() == 0) {
            tv_followers.setVisibility(View.GONE);
        } else {
            tv_followers.setVisibility(View.VISIBLE);
        }
        tv_followers.setText(liveListBean.getPerson() + "人关注");
        // With no image path, any pending Glide request is cleared first, so a late load from the
        // row's previous item cannot overwrite the default portrait.
        if (TextUtils.isEmpty(liveListBean.getBigImagePath())) {
            Glide.with(iv_teacher_head).clear(iv_teacher_head);
            iv_teacher_head.setImageResource(R.drawable.head_portrait);
        } else {
            // Compares the path with the view's plain tag, read by getTag(); the keyed tag under
            // R.id.indexTag is cleared before the request and set to the path after it.
            Object indexTag = iv_teacher_head.getTag();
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
        // Resets to the layout defaults before the switch; without this a recycled row would keep,
        // for example, the hidden icon of a status-1 row or the grey text of a status-2 row.
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setImageDrawable(defaultRightImage);
        tv_right.setText(defaultRightText);
        tv_right.setTextColor(defaultRightColors);
        switch (liveListBean.getStatue()) {
            case 1:
                iv_right.setVisibility(View.GONE);
                tv_right.setText("直播中");
                break;
            case 2:
                tv_right.setText("预约");
                iv_right.setImageResource(R.drawable.yuyue_hui);
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_999999));
                break;
            case 3:
                tv_right.setText("回放");
                // For replays with no time text, the time line shows a replay prompt instead of
                // staying blank.
                if (TextUtils.isEmpty(liveListBean.getLiveTime())) {
                    tv_time.setText("查看回放");
                }
                iv_right.setImageResource(R.drawable.playback);
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_999999));
                break;
            case 4:
                tv_right.setText("已预约");
                iv_right.setImageResource(R.drawable.yuyue_hong);
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_a647ca));
                break;
            case 5:
                // Status 5 keeps the default marker. The time is split as "D HH:mm-HH:mm": i is
                // the last space and j the last dash, so startTime is "D HH:mm" (the text before
                // the dash) and endTime is D plus the text after the dash. A time lacking a space
                // or a dash makes substring throw before parsing starts.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String liveTime = liveListBean.getLiveTime();
                int i = liveTime.lastIndexOf(" ");
                int j = liveTime.lastIndexOf("-");
                String starTimeString = liveTime.substring(0, i);
                String endTimeString = liveTime.substring(0, j);
                String lastTime = liveTime.substring(j + 1, liveTime.length());
                String startTime = endTimeString;
                String endTime = starTimeString + " " + lastTime;
                // Times are parsed but the result does not change the views
                try {
                    df.parse(startTime).getTime();
                    df.parse(endTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Unknown status codes, including 0, hide the marker entirely.
            default:
                iv_right.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                break;
        }
    }

}
