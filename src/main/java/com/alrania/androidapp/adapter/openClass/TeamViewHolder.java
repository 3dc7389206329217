/*
 * Holds a group header row in the open-class list, showing the title of an
 * OpenClassResult.InfoBean in the layout's title view, which is found once in the constructor.
 */
package com.alrania.androidapp.adapter.openClass;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.OpenClassResult;

public class TeamViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitleView;

    public TeamViewHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.title);
    }


    public void update(OpenClassResult.InfoBean teamBean) {
        mTitleView.setText(teamBean.getTitle());
    }

}
