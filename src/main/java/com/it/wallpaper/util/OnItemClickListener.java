package com.it.wallpaper.util;

import android.view.View;

/**
 * Click listener for one list row: it tells the callback the clicked view and the row's position.
 */
public class OnItemClickListener implements View.OnClickListener {

    private int position;
    private OnItemClickCallback onItemClickCallback;

    public OnItemClickListener(int position, OnItemClickCallback onItemClickCallback) {

        this.position = position;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public void onClick(View view) {
        onItemClickCallback.onItemClicked(view, position);
    }

    public interface OnItemClickCallback {

        void onItemClicked(View view, int position);
    }
}
