/*
 * Feeds a list popup with the strings of the screen_free_class array resource and marks at most
 * one of them as chosen. setSelectedItem stores the chosen position and triggers a redraw. getView
 * then shows the check image and a highlight color on that row alone, and the plain color on all
 * others. Row views are reused through a ViewHolder kept in each view's tag.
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

public class MenuAdapter extends BaseAdapter {
    private String[] mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * -1 matches no position, so no row is marked until setSelectedItem is called.
     */
    private int selectedItem= -1;

    public MenuAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mDatas = context.getResources().getStringArray(R.array.screen_free_class);
        mContext = context;
    }

    /**
     * 选中的Item
     * @param position
     */
    public void setSelectedItem(int position){
        selectedItem = position;
        // Redraws the rows so that the previously chosen one loses its mark.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.length;
    }

    @Override
    public Object getItem(int position) {
        return mDatas[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID because the array is only assigned in the constructor.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // A row is inflated only when there is no view to reuse; its child lookups go into the tag
        // so reused rows skip findViewById.
        if(convertView==null){
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_common_popup, null);
            viewHolder.mTitleTv = (TextView) view.findViewById(R.id.tv_common_listpop_title);
            viewHolder.ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.mTitleTv.setText(mDatas[position]);
        // Both branches set visibility and color, so a reused row drops any earlier highlight.
        if (selectedItem == position) {
            viewHolder.ivChoose.setVisibility(View.VISIBLE);
            viewHolder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_a647ca));
        } else {
            viewHolder.ivChoose.setVisibility(View.INVISIBLE);
            viewHolder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
        return view;
    }


    public class ViewHolder {
        TextView mTitleTv;
        ImageView ivChoose;
    }
}
