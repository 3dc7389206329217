package com.alrania.androidapp.customView.GroupRecyclerAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;

import java.util.List;

/**
 * RecyclerView adapter for a list of groups, each shown as a title row followed by its child
 * rows. A tap on a child row goes to the child click listener; a tap on the child views
 * tv_right, iv_right or ll_download_area goes to the children click listener.
 *
 * @param <G>   group data
 * @param <GVH> holder of a title row
 * @param <CVH> holder of a child row
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    /**
     * Views inside a child row whose clicks go to the children click listener.
     */
    private static final int[] CHILDREN_CLICK_IDS = {R.id.tv_right, R.id.iv_right, R.id.ll_download_area};

    private List<G> mGroups;
    private OnChildClickListener mOnChildClickListener;
    private OnChildClickListener mOnChildrenClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        this.mGroups = groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    /**
     * Shows the given groups (may be the list the adapter already holds).
     */
    public void update(List<G> groups) {
        this.mGroups = groups;
        notifyDataSetChanged();
    }

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public void setOnChildrenClickListener(OnChildClickListener listener) {
        mOnChildrenClickListener = listener;
    }

    int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    /**
     * Group index and child index (-1 for the title row) of an adapter position.
     */
    int[] getPositionInfo(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int size = 1 + getChildCount(mGroups.get(group));
            if (position < start + size) {
                return new int[]{group, position - start - 1};
            }
            start += size;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + getChildCount(mGroups.get(group));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getPositionInfo(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent);
        }
        final CVH holder = onCreateChildViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(mOnChildClickListener, v, holder);
            }
        });
        for (int id : CHILDREN_CLICK_IDS) {
            View view = holder.itemView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyClick(mOnChildrenClickListener, v, holder);
                    }
                });
            }
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] info = getPositionInfo(position);
        if (info[1] < 0) {
            onBindGroupViewHolder((GVH) holder, info[0]);
        } else {
            onBindChildViewHolder((CVH) holder, info[0], info[1]);
        }
    }

    private void notifyClick(OnChildClickListener listener, View view, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] info = getPositionInfo(position);
        listener.onChildClick(view, info[0], info[1]);
    }
}
