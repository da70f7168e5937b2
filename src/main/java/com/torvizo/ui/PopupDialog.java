/*
 * Wraps an Android Dialog that shows a caller-supplied view at full width and full screen. All
 * window setup happens once in the constructor, leaving only show and dismiss.
 */
package com.torvizo.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvizo.lowfat.R;

public class PopupDialog {

    private Dialog dialog;

    public PopupDialog(Context context, View view) {
        dialog = new Dialog(context, R.style.dialog);
        Window win = dialog.getWindow();
        // The position offsets are written into the window's own attribute object and applied back
        // before the content view is set.
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 30;
        params.y = 20;
        win.setAttributes(params);
        // The mask covers both flags, so one call sets FULLSCREEN and clears FORCE_NOT_FULLSCREEN.
        win.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        win.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
