/*
 * Plays program 1 in the frame animation screen and checks each group's rest picture, frames and
 * music against the main looper's clock. Groups 0 and 1 share the first player's track and group 2
 * uses a second player, as the players array expects.
 */
package com.torvizo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.torvizo.Host;
import com.torvizo.media.AnimParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimActivityTest {

    @Test
    public void playsEveryGroupWithItsRestAndTheTeamsMusic() throws Exception {
        // Created before the activity, so its listeners see every player and sound.
        Host host = new Host();
        FrameAnimActivity activity = Robolectric.buildActivity(FrameAnimActivity.class,
                new Intent().putExtra("confname", "frameanimconfi1.json")).setup().get();
        int[] repeats = { 2, 2, 3 };
        // How many players should exist while each group plays.
        int[] players = { 1, 1, 2 };
        // each check falls half a second into its phase
        Host.idle(500);
        for (int group = 0; group < 3; group++) {
            assertEquals(View.VISIBLE, activity.restView.getVisibility());
            assertEquals("Bitmap for resource:com.torvizo.lowfat:drawable/rest10",
                    shadowOf(((BitmapDrawable) activity.restView.getDrawable()).getBitmap()).getDescription());
            // The second player appears only once group 2's track starts.
            assertEquals(players[group], host.players.size());
            assertTrue(host.players.get(players[group] - 1).isPlaying());
            // Moves on into the group's frames.
            Host.idle(6500);
            AnimParameters item = (AnimParameters) activity.items.get(group);
            AnimationDrawable frames = item.getAnimationDrawable();
            assertEquals(View.INVISIBLE, activity.restView.getVisibility());
            assertSame(frames, activity.frameView.getDrawable());
            assertEquals(2, frames.getNumberOfFrames());
            assertTrue(frames.isRunning());
            // Two 1500 ms frames per repeat, so 3000 ms times the repeats, for example 9000 ms for
            // group 2.
            Host.idle(3000 * repeats[group]);
            assertFalse(frames.isRunning());
            assertEquals(View.GONE, activity.frameView.getVisibility());
            assertEquals(View.VISIBLE, activity.restView.getVisibility());
            // When the frames end, the group's own rest picture replaces them.
            assertSame(item.getRestPic(), activity.restView.getDrawable());
            // the team's last group stops its music
            assertEquals(group != 1, host.players.get(players[group] - 1).isPlaying());
            // Moves on into the next group's rest.
            Host.idle(2500);
        }
        assertEquals(Arrays.asList("sounds/music1a.wav", "sounds/music1b.wav"), host.sounds);
        // the team's player is released once the next track starts
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(host.players.get(0)).getState());
    }
}
