/*
 * Lists the lessons of a free class in a ListView, with one row marked as playing and an optional
 * download button on each row. setSelectedItem, setDownload and refreshList change state and
 * redraw the list. getView applies that state to every row, recycled rows included. A download tap
 * passes the row position to the listener registered with setOnDownloadClickListener.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.FreeClassDetailBean;
import com.alrania.androidapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeClassDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the constructor and by refreshList. If it is null, getCount returns 0.
     */
    private List<FreeClassDetailBean.DataDTO> items = new ArrayList<FreeClassDetailBean.DataDTO>();
    /**
     * -1 matches no position, so no row shows as playing until setSelectedItem is called.
     */
    private int selectedItem = -1;
    private boolean isDownload = false;

    public void setDownload(boolean download) {
        isDownload = download;
        notifyDataSetChanged();
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
    public void refreshList(ArrayList<FreeClassDetailBean.DataDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public FreeClassDetailAdapter(List<FreeClassDetailBean.DataDTO> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        if (items != null && items.size() > 0) {
            return items.get(i);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        if (view == null) {

            // Inflated with a null parent, so the root's layout_ attributes are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_dian_bo_detail, null);

            viewHolder = new ViewHolder();

            viewHolder.iv_play_state = view.findViewById(R.id.iv_play_state);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_teacher = view.findViewById(R.id.tv_teacher);
            viewHolder.btn_download = view.findViewById(R.id.btn_download);

            view.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) view.getTag();

        }

        // Binding happens after the if/else, so recycled rows also receive this position's data.
        FreeClassDetailBean.DataDTO dataDTO = items.get(position);
        // getKeShi is converted with StringUtils.second2HDS and shown after a fixed prefix.
        viewHolder.tv_teacher.setText("云课名师  " + StringUtils.second2HDS(dataDTO.getKeShi()));
        viewHolder.tv_name.setText(dataDTO.getLessonName());
        // Example: after setSelectedItem(2), row 2 shows play_on in color_a647ca and the other
        // rows show play_waiting in color_222222. Both branches set both values, so a recycled row
        // never keeps an old highlight.
        if (selectedItem == position) {
            viewHolder.iv_play_state.setImageResource(R.drawable.play_on);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_a647ca));
        } else {
            viewHolder.iv_play_state.setImageResource(R.drawable.play_waiting);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        // A new listener is made on each bind and captures this position.
        // setOnDownloadClickListener must be called before a tap.
        viewHolder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClickListener.onDownloadClick(position);
            }
        });
        // The click listener stays attached while the button is hidden, but a GONE view receives
        // no taps.
        if(isDownload){
            viewHolder.btn_download.setVisibility(View.VISIBLE);
        }else{
            viewHolder.btn_download.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        ImageView iv_play_state;
        TextView tv_name;
        TextView tv_teacher;
        TextView btn_download;
    }

    private OnDownloadClickListener onDownloadClickListener;

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(int position);
    }
}
