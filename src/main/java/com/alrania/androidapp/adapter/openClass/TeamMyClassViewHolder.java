/*
 * Holds a group header row in the user's class list, showing the title of a MyClassResult.InfoBean
 * in the layout's title view, which is found once in the constructor.
 */
package com.alrania.androidapp.adapter.openClass;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.MyClassResult;

public class TeamMyClassViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitleView;

    public TeamMyClassViewHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.title);
    }


    public void update(MyClassResult.InfoBean teamBean) {
        mTitleView.setText(teamBean.getTitle());
    }

}
