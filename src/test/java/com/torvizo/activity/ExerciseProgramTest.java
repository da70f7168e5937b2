/*
 * Drives the exercise program screens on the main looper's simulated clock and checks what each
 * one shows and plays. A fresh Host for each test records every media player created and every
 * sound loaded, so the assertions read those lists after each wait. The waits follow the program's
 * timing: a 3000 ms first picture, then two 1500 ms frames per repeat, then a 5000 ms rest
 * picture, each followed by up to FADE for the fade-out. Other tests cover the completion dialog's
 * buttons, back presses, pausing and coming back mid-step, sampling wide pictures down, and an
 * exercise stopped before its planned end.
 */
package com.torvizo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torvizo.Host;
import com.torvizo.lowfat.R;
import com.torvizo.media.ExerciseRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExerciseProgramTest {
    /** A fade-out ends within this. */
    private static final int FADE = 600;

    /**
     * Rebuilt before each test, because its constructor installs the listeners that fill its
     * lists.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    private static Intent program(String confName) {
        return new Intent().putExtra("confname", confName);
    }

    /**
     * Creates, starts and resumes the player activity for the one program file named by the
     * confname extra.
     */
    private ActivityController<AnimaitionActivity> play(String confName) {
        return Robolectric.buildActivity(AnimaitionActivity.class, program(confName)).setup();
    }

    @Test
    public void tileOpensTitleScreenThenPlayer() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View page = ((ViewSwitcher) main.findViewById(R.id.vs_changegroup)).getCurrentView();
        page.findViewById(R.id.ll_videogroup_item2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, started).setup().get();
        assertEquals("6块腹肌锻炼操", ((TextView) loading.findViewById(R.id.iv_loading_title)).getText().toString());
        // The title screen waits 3000 ms: nothing has started at 2900 ms, and the player starts
        // once the last 100 ms pass.
        Host.idle(2900);
        assertNull(shadowOf(loading).getNextStartedActivity());
        Host.idle(100);
        Intent player = shadowOf(loading).getNextStartedActivity();
        assertEquals(AnimaitionActivity.class.getName(), player.getComponent().getClassName());
        // The second tile maps to the second program file.
        assertEquals("frameanimconfi2.json", player.getStringExtra("confname"));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void titleScreenEndsOnEmptyNameOrBack() {
        // An empty program name makes the title screen finish during setup.
        LoadingActivity empty = Robolectric.buildActivity(LoadingActivity.class, program("")).setup().get();
        assertTrue(empty.isFinishing());

        LoadingActivity back = Robolectric.buildActivity(LoadingActivity.class, program("frameanimconfi1.json")).setup().get();
        // Back cancels the pending start, so after the full 3000 ms neither screen has started the
        // player.
        back.onBackPressed();
        Host.idle(3000);
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void playerPlaysEveryStepWithItsSoundThenCompletes() {
        ActivityController<AnimaitionActivity> controller = play("frameanimconfi1.json");
        AnimaitionActivity player = controller.get();
        // The sound and repeat count for each step of this program; steps 0 and 1 share a sound.
        String[] music = { "sounds/music1a.wav", "sounds/music1a.wav", "sounds/music1b.wav" };
        int[] repeats = { 2, 2, 3 };
        AnimationDrawable previous = null;
        for (int step = 0; step < 3; step++) {
            // first picture, with the step's sound
            assertEquals(View.VISIBLE, player.animImage.getVisibility());
            assertNotNull(player.animImage.getDrawable());
            assertEquals(View.INVISIBLE, player.staticImage.getVisibility());
            // The latest sound loaded must be this step's, and the first player created must be
            // playing it.
            assertEquals(music[step], host.sounds.get(host.sounds.size() - 1));
            assertTrue(host.players.get(0).isPlaying());
            // The 3000 ms first picture plus the fade, so 3600 ms.
            Host.idle(3000 + FADE);
            // the frames
            assertEquals(View.VISIBLE, player.staticImage.getVisibility());
            AnimationDrawable frames = (AnimationDrawable) player.staticImage.getDrawable();
            assertEquals(2, frames.getNumberOfFrames());
            assertTrue(frames.isRunning());
            // Each step builds its own frame animation rather than reusing the previous one.
            assertTrue(frames != previous);
            previous = frames;
            // Two 1500 ms frames times the repeats, plus the fade: 6600 ms for steps 0 and 1, and
            // 9600 ms for step 2.
            Host.idle(2 * 1500 * repeats[step] + FADE);
            // the rest picture
            assertEquals(step + 1, player.stepIndex);
            assertEquals(View.VISIBLE, player.animImage.getVisibility());
            assertNotNull(player.animImage.getDrawable());
            // No completion dialog may appear before the last rest picture ends.
            assertNull(ShadowDialog.getLatestDialog());
            Host.idle(5000 + FADE);
        }
        // The sound shared by steps 0 and 1 is loaded once, so only two sounds are recorded.
        assertEquals(Arrays.asList("sounds/music1a.wav", "sounds/music1b.wav"), host.sounds);
        assertFalse(host.players.get(0).isPlaying());
        // After all three steps, 15800 + 15800 + 18800 = 50400 ms in all, the sound has stopped
        // and the completion dialog is up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Pausing sends the session's events; the first line logged under the analytics tag must
        // name the completion event, with the program file as its label.
        controller.pause();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg
                .contains("{id=AnimationComplete, label=frameanimconfi1.json}"));
    }

    /** Plays the program to its completion dialog. */
    private Dialog complete(AnimaitionActivity player, int millis) {
        Host.idle(millis);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is shown while the activity is still alive, so the dialog's buttons decide
        // what happens next.
        assertFalse(player.isFinishing());
        return dialog;
    }

    @Test
    public void completionDialogGoesOnAfterTheLastToTheFirst() {
        AnimaitionActivity player = play("frameanimconfi4.json").get();
        // Program 4 completes within 36000 ms; its close button wraps round to program 1 through
        // the title screen and finishes the player.
        complete(player, 36000).findViewById(R.id.btn_closedia).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("frameanimconfi1.json", next.getStringExtra("confname"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void completionDialogFinishesOnFinishOrDismiss() {
        AnimaitionActivity finished = play("frameanimconfi2.json").get();
        complete(finished, 40000).findViewById(R.id.btn_finish).performClick();
        assertTrue(finished.isFinishing());

        AnimaitionActivity dismissed = play("frameanimconfi2.json").get();
        complete(dismissed, 40000).dismiss();
        // The dismiss listener is delivered through the main looper, so the looper must run before
        // the activity reports finishing.
        Host.idle(0);
        assertTrue(dismissed.isFinishing());
        // Finishing through the button starts no other screen.
        assertNull(shadowOf(finished).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        AnimaitionActivity player = play("frameanimconfi1.json").get();
        player.onBackPressed();
        // The first back press only shows a toast and keeps the activity.
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        // A second press, with no time passed, finishes it.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void pauseStopsTheSoundAndComingBackPlaysTheStepAgainToTheEnd() {
        ActivityController<AnimaitionActivity> controller = play("frameanimconfi3.json");
        MediaPlayer steps = host.players.get(0);
        assertTrue(steps.isPlaying());
        // Pausing and stopping silences the step's sound.
        controller.pause().stop();
        assertFalse(steps.isPlaying());
        // Coming back creates a new player, which plays the interrupted step's sound again.
        controller.restart().start().resume();
        MediaPlayer again = host.players.get(host.players.size() - 1);
        assertTrue(again != steps);
        assertTrue(again.isPlaying());
        assertEquals("sounds/music3a.wav", host.sounds.get(host.sounds.size() - 1));

        complete(controller.get(), 50000).findViewById(R.id.btn_finish).performClick();
        // Pausing after the finish button still leaves the activity finishing.
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void programCompletesWhileAwayAfterASecondPause() {
        ActivityController<AnimaitionActivity> controller = play("frameanimconfi3.json");
        // Two full pause cycles leave the activity stopped, and the program must still reach its
        // completion dialog while away.
        controller.pause().stop().restart().start().resume().pause().stop();
        complete(controller.get(), 50000);
    }

    @Test
    @Config(qualifiers = "w80dp-h400dp")
    public void picturesWiderThanTheScreenAreSampledDown() {
        AnimaitionActivity player = play("frameanimconfi1.json").get();
        // 160 pixels wide on an 80-pixel screen: half size
        assertEquals(80, ((BitmapDrawable) player.animImage.getDrawable()).getBitmap().getWidth());
        Host.idle(3000 + FADE);
        AnimationDrawable frames = (AnimationDrawable) player.staticImage.getDrawable();
        // The exercise frames are sampled down the same way as the first picture.
        assertEquals(80, ((BitmapDrawable) frames.getFrame(0)).getBitmap().getWidth());
    }

    @Test
    public void anExerciseStoppedEarlyEndsItsStepOnce() {
        AnimaitionActivity player = play("frameanimconfi1.json").get();
        // Wait until step 0's frames are running.
        Host.idle(3000 + FADE);
        ((ExerciseRecord) player.animations.get(0)).getExercise().stop();
        // Stopping the frames early ends step 0 after one fade.
        Host.idle(FADE);
        assertEquals(1, player.stepIndex);
        // past the stop it had planned
        Host.idle(2 * 1500 * 2 + FADE);
        // Once the planned end passes, the step does not end a second time.
        assertEquals(1, player.stepIndex);
    }
}
