/*
 * Checks the home screen. The launcher intent must open it, and it must show one page of four
 * named tiles with pictures and a version label. It also covers the exit dialog's two buttons, a
 * product button's dialog, and D-pad presses past the first or last tile, which must be consumed
 * without changing page.
 */
package com.torvizo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torvizo.lowfat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsToHomeScreen() {
        // Resolves the launcher entry the way the system would, so the manifest's main activity is
        // checked as well.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torvizo.lowfat");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewSwitcher switcher = activity.findViewById(R.id.vs_changegroup);
        View page = switcher.getCurrentView();
        // Tile names in page order, paired by index with the description and picture view IDs
        // below.
        String[] names = { "最有效腹肌锻炼", "6块腹肌锻炼操", "经典腹部锻炼法", "完美线条养成法" };
        int[] descs = { R.id.tv_videogroup_desc1, R.id.tv_videogroup_desc2, R.id.tv_videogroup_desc3, R.id.tv_videogroup_desc4 };
        int[] pics = { R.id.iv_videogroup_pic1, R.id.iv_videogroup_pic2, R.id.iv_videogroup_pic3, R.id.iv_videogroup_pic4 };
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) page.findViewById(descs[i])).getText().toString());
            // Each tile's picture view must have a background set.
            assertNotNull(page.findViewById(pics[i]).getBackground());
        }
        // The version label must show version 1.0.
        assertEquals("版本号：1.0", ((TextView) activity.findViewById(R.id.tv_main_version)).getText().toString());
    }

    @Test
    public void backDialogStaysOrExits() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        // The close button dismisses the dialog and leaves the home screen running.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_closedia).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The finish button ends the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productButtonOpensItsDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_main_suggest2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dpadAtTheEdgesOfTheOnlyPageKeepsIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewSwitcher switcher = activity.findViewById(R.id.vs_changegroup);
        View page = switcher.getCurrentView();
        page.findViewById(R.id.ll_videogroup_item4).requestFocus();
        // Right on the last tile is consumed, since with one page there is nowhere to move.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        page.findViewById(R.id.ll_videogroup_item1).requestFocus();
        // Left on the first tile is consumed in the same way.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        // There is still one page, showing the same view, and there are no page-indicator dots.
        assertEquals(1, switcher.getChildCount());
        assertSame(page, switcher.getCurrentView());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_main_point)).getChildCount());
    }
}
