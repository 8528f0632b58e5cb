package com.clockbyte.admobadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the admobadapter library's ViewWrapper, which no registry serves: a ViewHolder
 * around the view it is given.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    public ViewWrapper(V itemView) {
        super(itemView);
    }
}
