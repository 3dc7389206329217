/*
 * Shows a fixed page: onCreateView inflates one layout resource without attaching it, and
 * newInstance takes no arguments and sets no arguments bundle.
 */
package com.alrania.androidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrania.androidapp.R;

public class InterviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mian_shi, container, false);
    }

    public static InterviewFragment newInstance() {
        return new InterviewFragment();
    }
}
