/*
 * Drives an expandable list of exam groups, each expanding to its class types, with a download
 * control on every class-type row. Group i's children are the list at index i of the child list,
 * so the caller keeps the two lists in step. A tap on a child's download control goes to the
 * listener set through setOnDownListener. It reports the group and child positions together with
 * the group's bean.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LRChooseClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页：考试分组及其下的班型
 */
public class LRCourseHomeItemAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList;
    /**
     * One list per group, indexed like mGroupList. An entry may be null, which getChildrenCount
     * reads as no children.
     */
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList;
    /**
     * Optional; while it is null, download taps do nothing.
     */
    private OnDownListener mOnDownListener;

    public interface OnDownListener {
        void onDownload(int groupPosition, int childPosition, LRChooseClass.ResultDataBean.ClassListBean classListBean);
    }

    public LRCourseHomeItemAdapter(Context context, ArrayList<LRChooseClass.ResultDataBean.ClassListBean> groupList,
                                   ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        mContext = context;
        mGroupList = groupList;
        mChildList = childList;
    }

    /**
     * Swaps the list only, as setChildList does for children. The caller must notify the adapter
     * for the view to change.
     */
    public void setGroupList(ArrayList<LRChooseClass.ResultDataBean.ClassListBean> groupList) {
        mGroupList = groupList;
    }

    public void setChildList(ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        mChildList = childList;
    }

    public void setOnDownListener(OnDownListener onDownListener) {
        mOnDownListener = onDownListener;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, a null entry at index 2 makes group 2 show no children instead of failing.
        List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean> children = mChildList.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public LRChooseClass.ResultDataBean.ClassListBean getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within a group: the first child of every group gets 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_home_group, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_course_home_group_name);
        tvName.setText(getGroup(groupPosition).getExamName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_home_child, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_course_home_child_name);
        TextView tvDown = convertView.findViewById(R.id.tv_course_home_child_down);
        tvName.setText(getChild(groupPosition, childPosition).getClassTypeName());
        // A fresh listener is set on every bind, so a recycled row reports its current positions
        // rather than those it had when inflated.
        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDownListener != null) {
                    // The group's bean is passed, not the child's. A handler that needs the class
                    // type looks it up with getChild(groupPosition, childPosition).
                    mOnDownListener.onDownload(groupPosition, childPosition, getGroup(groupPosition));
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
