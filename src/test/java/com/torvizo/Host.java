package com.torvizo;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets the host up as a device plays media, and records every player made and every sound set by
 * its asset name. Each player checks its states as a device does. A sound lasts ten minutes, so
 * that no test sees it end: the host's player posts its next event twice on each pass of a loop.
 * AsyncTasks run in line.
 */
public class Host {
    private static final int SOUND_MILLIS = 600000;

    public final List<MediaPlayer> players = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();

    public Host() throws Exception {
        Map<String, String> byOffset = new HashMap<>();
        for (String name : RuntimeEnvironment.getApplication().getAssets().list("sounds")) {
            AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd("sounds/" + name);
            byOffset.put(String.valueOf(afd.getStartOffset()), "sounds/" + name);
            afd.close();
        }
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            byOffset.forEach((offset, name) -> {
                if (source.equals(DataSource.toDataSource(offset))) {
                    sounds.add(name);
                }
            });
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0);
            info.scheduleEventAtOffset(info.duration, (player, shadow) -> { });
            return info;
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        });
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
