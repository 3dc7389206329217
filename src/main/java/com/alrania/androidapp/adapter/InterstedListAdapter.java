/*
 * Shows exam names in a list, tinting the row whose position equals the chosen index with one
 * color and every other row with another. The caller picks the highlighted row by its index.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LanMuData;

import java.util.ArrayList;

/**
 * Exams to pick from; the selected row is highlighted.
 */
public class InterstedListAdapter extends BaseAdapter {

    private ArrayList<LanMuData.LanMuList.ExamList> items;
    private Context context;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public InterstedListAdapter(ArrayList<LanMuData.LanMuList.ExamList> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only stores the index. The list redraws with the new highlight once the caller notifies the
     * adapter, e.g. with notifyDataSetChanged.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem and getView are
        // not reached.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_intersted, viewGroup, false);
        }
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(items.get(position).getExamName());
        // Both branches set a color because a recycled row may still carry the highlight from the
        // position it showed before.
        if (selectedItem == position) {
            tv_name.setTextColor(context.getResources().getColor(R.color.color_a647ca));
        } else {
            tv_name.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        return view;
    }
}
