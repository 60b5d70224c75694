/*
 * Two-method callback through which a yes/no confirmation reports its answer.
 */
package com.it.wallpaper.util;

public interface OnDialogConfirmListener {
    void onYes();

    void onNo();
}
