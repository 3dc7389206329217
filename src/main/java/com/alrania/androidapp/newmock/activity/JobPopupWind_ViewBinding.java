/*
 * Links the rvJob field of a JobPopupWind to the RecyclerView with id rv_job, failing if that view
 * is missing or of another type. Unbinding clears the field again.
 */
package com.alrania.androidapp.newmock.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class JobPopupWind_ViewBinding implements Unbinder {
  private JobPopupWind target;

  public JobPopupWind_ViewBinding(JobPopupWind target, View source) {
    this.target = target;

    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobPopupWind target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJob = null;
  }
}
