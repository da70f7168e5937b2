/*
 * Checks session reporting through the analytics log tag. Events are held until a session's pause
 * writes one report line, and only lines that start with "report " count as reports.
 */
package com.torvizo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ViewSwitcher;

import com.torvizo.lowfat.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Collects just the report lines, skipping the other messages logged under the same tag.
     */
    private static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("report ")) {
                reports.add(item.msg);
            }
        }
        return reports;
    }

    @Test
    public void homeScreenSessionReportsTheTileClick() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The session ID stored in the statistics preferences during setup; the report must carry
        // it.
        String session = main.getSharedPreferences("statistics_state", Context.MODE_PRIVATE)
                .getString("session_id", null);
        View page = ((ViewSwitcher) main.findViewById(R.id.vs_changegroup)).getCurrentView();
        page.findViewById(R.id.ll_videogroup_item1).performClick();
        // The click is recorded but not sent until the session pauses.
        assertTrue(reports().isEmpty());
        controller.pause();

        assertEquals(1, reports().size());
        String report = reports().get(0);
        assertTrue(report, report.contains("session=" + session + " "));
        assertTrue(report, report.contains("{id=Click_Item1, label=null}"));
        // The report includes the package name, version name and version code.
        assertTrue(report, report.contains("package=com.torvizo.lowfat, version=1.0, code=1"));
    }

    @Test
    public void emptyLabelIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        MobclickAgent.onResume(context);
        // An empty label is refused, so the session's report has an empty event list, and the
        // refusal is the first line logged under the tag.
        MobclickAgent.onEvent(context, "AnimationComplete", "");
        MobclickAgent.onPause(context);
        assertEquals(1, reports().size());
        assertTrue(reports().get(0).contains("events=[] "));
        assertEquals("label is null or empty", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
    }

    @Test
    public void eventsWithNoSessionGoOutWithTheNext() {
        Context context = RuntimeEnvironment.getApplication();
        // An event sent before any resume belongs to no session, and the pause that follows
        // reports nothing.
        MobclickAgent.onEvent(context, "RecommendApp");
        MobclickAgent.onPause(context);
        assertTrue(reports().isEmpty());
        MobclickAgent.onResume(context);
        // The next session's pause reports the held event.
        MobclickAgent.onPause(context);
        assertEquals(1, reports().size());
        assertTrue(reports().get(0).contains("events=[{id=RecommendApp, label=null}] "));
    }
}
