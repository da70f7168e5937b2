/*
 * Exercises the recommended-app dialog opened from the home screen. When the app is installed, the
 * dialog launches it; otherwise it downloads the APK to external storage and hands the file to the
 * installer. A local HTTP server, named by the recommend.url system property, serves SIZE bytes:
 * it sends 1024 first and, when hold is set, waits on release before sending the rest, so tests
 * can act mid-download. Progress reaches the main looper from outside the test thread, so the
 * await helpers poll with a ten-second limit while running looper tasks.
 */
package com.torvizo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torvizo.activity.MainActivity;
import com.torvizo.lowfat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RecommendedAppTest {
    /**
     * The body length served; 1024 of 5000 bytes is about 20%, the point where a held download
     * pauses.
     */
    private static final int SIZE = 5000;

    private HttpServer server;
    /**
     * Counts the requests the server receives, so a test can prove none was made.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Also opened in tearDown, so a handler left waiting never blocks the server's stop.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Volatile because the server thread reads it after the test thread sets it.
     */
    private volatile boolean hold;
    private MainActivity main;
    private TextView progress;
    private File apk;

    @Before
    public void setUp() throws Exception {
        // The download server's stand-in: SIZE bytes with their Content-Length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // Declares the full length up front, so progress can be measured against it while
            // bytes arrive.
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[1024]);
                // The flush pushes the first 1024 bytes out before any wait.
                body.flush();
                if (hold) {
                    release.await();
                }
                body.write(new byte[SIZE - 1024]);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        // Points the download at this server's port, which was chosen freely by binding to port 0.
        System.setProperty("recommend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/recommend.apk");
        // a fresh process: no download started yet
        DownloadDialogController controller = DownloadDialogController.with(null, null);
        // Clears the controller's download flag and byte count, so no earlier test's download
        // appears to be in progress.
        controller.downloading = false;
        controller.downloadedSize = 0;

        // Mounted storage lets a download start; the last test unmounts it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        apk = new File(Environment.getExternalStorageDirectory(), "recommend.apk");
        main = Robolectric.setupActivity(MainActivity.class);
        // The first product button opens the download dialog, whose progress text stays hidden
        // until a download begins.
        main.findViewById(R.id.btn_main_suggest1).performClick();
        progress = ShadowDialog.getLatestDialog().findViewById(R.id.tv_suggest1dialog_progress);
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
        // Clears the address so later tests start without it.
        System.clearProperty("recommend.url");
    }

    /** Runs the main looper's tasks as the download thread posts them, until the text is shown. */
    private List<String> awaitText(String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops when the progress text matches, and fails after ten seconds.
        for (long end = System.currentTimeMillis() + 10000; !text.contentEquals(progress.getText()); ) {
            assertTrue("waiting for " + text, System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                // Runs one task at a time, so every intermediate text can be recorded.
                looper.runOneTask();
            }
            // Keeps each distinct text once, in the order it was first seen.
            if (!shown.contains(progress.getText().toString())) {
                shown.add(progress.getText().toString());
            }
        }
        return shown;
    }

    private void awaitToast(String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !text.equals(ShadowToast.getTextOfLatestToast()); ) {
            assertTrue("waiting for " + text, System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Runs all tasks posted so far before checking the toast again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertInstallerGetsTheApk() {
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent must point at the saved file, which must hold every byte served.
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals(SIZE, apk.length());
    }

    @Test
    public void installedAppStartsAndItsResultClosesTheDialog() {
        ComponentName app = new ComponentName("com.lovesport.collection", "com.lovesport.collection.Main");
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // Registers a launcher activity for the recommended package, so the button finds the app
        // installed.
        packages.addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(app, launcher);

        main.findViewById(R.id.btn_main_suggest1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(app, started.intent.getComponent());
        // The app is started for a result with request code 200, and an OK result for it closes
        // the dialog.
        assertEquals(200, started.requestCode);
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadShowsProgressThenInstalls() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_testnow).performClick();
        List<String> shown = awaitText("文件下载完成，准备安装....");
        // "", then the percentage as it climbs, then the completion text
        assertTrue(shown.get(1).startsWith("加载中  "));
        // The last percentage shown before completion is 100.
        assertEquals("加载中  100%", shown.get(shown.size() - 2));
        // At the moment of completion the installer has not been started yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        // After 3000 ms the dialog closes and the installer starts.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertInstallerGetsTheApk();
    }

    @Test
    public void savedApkInstallsAtOnce() throws Exception {
        // With a full-size file already saved, the button goes straight to the toast and then
        // installs.
        try (FileOutputStream saved = new FileOutputStream(apk)) {
            saved.write(new byte[SIZE]);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_testnow).performClick();
        awaitToast("安装包已存在，安装中");
        // The install follows within 2000 ms of the toast.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertInstallerGetsTheApk();
    }

    @Test
    public void secondStartWhileDownloadingWaits() throws Exception {
        // The server now pauses after 1024 bytes until release.
        hold = true;
        View start = ShadowDialog.getLatestDialog().findViewById(R.id.btn_testnow);
        start.performClick();
        awaitText("加载中  20%");
        // A second start during the download only shows a wait toast.
        start.performClick();
        awaitToast("正在加载中，请耐心等待");
        release.countDown();
        awaitText("文件下载完成，准备安装....");
        // Once released, the first download finishes with the full file.
        assertEquals(SIZE, apk.length());
    }

    @Test
    public void failedDownloadIsShownAndCanStartAgain() throws Exception {
        // a server that sends the first 1024 bytes, then resets the connection when released
        ServerSocket resetting = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket listener = resetting; Socket client = listener.accept()) {
                // Reads the request before answering it.
                client.getInputStream().read(new byte[4096]);
                client.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + SIZE + "\r\n\r\n").getBytes());
                client.getOutputStream().write(new byte[1024]);
                release.await();
                // A linger time of zero makes the close at the end of the try send a connection
                // reset instead of a normal end.
                client.setSoLinger(true, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        String url = System.getProperty("recommend.url");
        // Points the download at the resetting server, keeping the normal address so it can be
        // restored.
        System.setProperty("recommend.url", "http://127.0.0.1:" + resetting.getLocalPort() + "/recommend.apk");
        View start = ShadowDialog.getLatestDialog().findViewById(R.id.btn_testnow);
        start.performClick();
        awaitText("加载中  20%");
        release.countDown();
        // The failure text carries the connection-reset exception message.
        awaitText("文件下载失败：Connection reset");

        // With the normal server back, a new start downloads the whole file.
        System.setProperty("recommend.url", url);
        start.performClick();
        awaitText("文件下载完成，准备安装....");
        assertEquals(SIZE, apk.length());
    }

    @Test
    public void unmountedStorageIsRefused() {
        // Without mounted storage the button refuses before any request is made or any file is
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_testnow).performClick();
        assertEquals("请确保有外置存储后再进行安装", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.get());
        assertFalse(apk.exists());
    }
}
