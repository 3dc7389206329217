package com.alrania.androidapp.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.ServerTest;

/** Finds rows of the live lists. */
final class LiveHelp {
    private LiveHelp() {
    }

    /** The list row that shows this text. */
    static View row(View root, String text) {
        View view = ServerTest.shown(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
