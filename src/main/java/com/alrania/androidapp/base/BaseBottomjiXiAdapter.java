/*
 * Builds each row in code as a vertical pair of text views, a 15sp title over 14sp content. It
 * hands the row's position, holder and untyped data item to the subclass's businessLogic to fill.
 * The list and explainPoint are stored as given for subclasses to read.
 */
package com.alrania.androidapp.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List of explanation rows under a question: each row is a title and a content text. Subclasses
 * fill a row from their own explanation bean in businessLogic.
 */
public abstract class BaseBottomjiXiAdapter extends RecyclerView.Adapter<BaseBottomjiXiAdapter.ItemViewHolder> {
    protected Context context;
    /**
     * Untyped so one base serves several explanation beans. businessLogic receives each item as
     * Object and casts it to its own type.
     */
    protected List<?> data;
    protected String explainPoint;

    public BaseBottomjiXiAdapter(Context context, List<?> data, String explainPoint) {
        this.context = context;
        this.data = data;
        this.explainPoint = explainPoint;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams because the row is attached directly to the RecyclerView: full
        // width, with height fitting the two texts.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setTextSize(15);
        TextView content = new TextView(parent.getContext());
        content.setTextSize(14);
        layout.addView(title);
        layout.addView(content);
        return new ItemViewHolder(layout, title, content);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        businessLogic(position, holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is not reached.
        return data == null ? 0 : data.size();
    }

    public abstract void businessLogic(int position, ItemViewHolder holder, Object data);

    /**
     * Holds the two views built in onCreateViewHolder, so binding needs no findViewById.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_jiexi;
        public TextView tv_jiexi_content;

        public ItemViewHolder(LinearLayout itemView, TextView tv_jiexi, TextView tv_jiexi_content) {
            super(itemView);
            this.tv_jiexi = tv_jiexi;
            this.tv_jiexi_content = tv_jiexi_content;
        }
    }
}
