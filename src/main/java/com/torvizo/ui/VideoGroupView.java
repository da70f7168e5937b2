/*
 * Builds one page of four clickable video tiles from a layout. Clicking a tile logs an analytics
 * event and opens LoadingActivity with that tile's animation config file name. Key handling on the
 * first and last tiles lets D-pad left and right move the hosting MainActivity to its previous or
 * next page. Other keys fall through to normal focus movement. The inflated view and its image,
 * text and item widgets are exposed as public fields.
 */
package com.torvizo.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvizo.activity.LoadingActivity;
import com.torvizo.activity.MainActivity;
import com.torvizo.lowfat.R;
import com.umeng.analytics.MobclickAgent;

public class VideoGroupView implements View.OnClickListener, View.OnKeyListener {

    public MainActivity activity;
    public View view;
    public ImageView picture1, picture2;
    public ImageView picture3, picture4;
    public TextView description1, description2;
    public TextView description3, description4;
    public LinearLayout item1, item2;
    public LinearLayout item3, item4;

    /**
     * Config file name of the last clicked tile, passed to LoadingActivity under the "confname"
     * extra. It stays null until a tile is first clicked.
     */
    private String confName;

    public VideoGroupView(MainActivity activity) {
        this.activity = activity;
        view = View.inflate(activity, R.layout.videogroup, null);
        initViews();
    }

    private void initViews() {
        picture1 = (ImageView) view.findViewById(R.id.iv_videogroup_pic1);
        picture2 = (ImageView) view.findViewById(R.id.iv_videogroup_pic2);
        picture3 = (ImageView) view.findViewById(R.id.iv_videogroup_pic3);
        picture4 = (ImageView) view.findViewById(R.id.iv_videogroup_pic4);
        description1 = (TextView) view.findViewById(R.id.tv_videogroup_desc1);
        description2 = (TextView) view.findViewById(R.id.tv_videogroup_desc2);
        description3 = (TextView) view.findViewById(R.id.tv_videogroup_desc3);
        description4 = (TextView) view.findViewById(R.id.tv_videogroup_desc4);
        item1 = (LinearLayout) view.findViewById(R.id.ll_videogroup_item1);
        item2 = (LinearLayout) view.findViewById(R.id.ll_videogroup_item2);
        item3 = (LinearLayout) view.findViewById(R.id.ll_videogroup_item3);
        item4 = (LinearLayout) view.findViewById(R.id.ll_videogroup_item4);

        // Each tile is also focusable in touch mode, so it can hold focus for D-pad navigation
        // even while the device is in touch mode.
        makeFocusable(item1);
        makeFocusable(item2);
        makeFocusable(item3);
        makeFocusable(item4);

        // Only the two edge tiles get a key listener, since only they hand left and right presses
        // to the activity. The middle tiles keep default focus handling.
        item1.setOnKeyListener(this);
        item4.setOnKeyListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);

    }

    private void makeFocusable(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View v) {

        // Each tile id maps to its own event name and config file. For example, item3 logs
        // "Click_Item3" and picks "frameanimconfi3.json".
        switch (v.getId()) {
            case R.id.ll_videogroup_item1:
                MobclickAgent.onEvent(activity, "Click_Item1");
                confName = "frameanimconfi1.json";
                break;
            case R.id.ll_videogroup_item2:
                MobclickAgent.onEvent(activity, "Click_Item2");
                confName = "frameanimconfi2.json";
                break;
            case R.id.ll_videogroup_item3:
                MobclickAgent.onEvent(activity, "Click_Item3");
                confName = "frameanimconfi3.json";
                break;
            case R.id.ll_videogroup_item4:
                MobclickAgent.onEvent(activity, "Click_Item4");
                confName = "frameanimconfi4.json";
                break;

            default:
                break;
        }
        // The null check stops a launch before any tile has set a name. Otherwise it starts
        // LoadingActivity with the chosen file name as an extra.
        if (confName != null) {
            Intent intent = new Intent();
            intent.putExtra("confname", confName);
            intent.setClass(activity, LoadingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true stops further handling of the key. Every path that does not page sets
        // this to false, so the framework still applies its default key handling.
        boolean consume = true;
        switch (v.getId()) {
            case R.id.ll_videogroup_item1:
                // Only the ACTION_DOWN of a left press on the first tile pages back. Its ACTION_UP
                // and any other key return false; for example, DPAD_RIGHT on item1 goes to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.showPrevious();
                } else {
                    consume = false;
                }
                break;
            // Mirrors the first tile: a right press going down on the fourth tile asks the
            // activity for the next page, and everything else is passed on unconsumed.
            case R.id.ll_videogroup_item4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.showNext();
                } else {
                    consume = false;
                }
                break;
            default:
                consume = false;
                break;
        }

        return consume;
    }
}
