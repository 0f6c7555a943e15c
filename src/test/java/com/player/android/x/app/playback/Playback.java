package com.player.android.x.app.playback;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.testsupport.LocalImagesOnly;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.viewModels.Sessions;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the playback tests share: a profile signed in, activities driven in order, and time passing for the player. */
public final class Playback {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Ana's account and her profile "Ana", as the login screen and the profile picker leave them. */
    static void signIn(Application app) throws Exception {
        TestSupport.install();
        TestSupport.useServer(app);
        LocalImagesOnly.install(app);
        Sessions.signIn(app, "ana@example.com", "pf-ana", "Ana");
    }

    <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** The activity the given one started last, brought up while the starter pauses and stops. */
    <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
        waitFor("an activity started from " + from.get(), () -> shadowOf(from.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause();
        ActivityController<T> started = start(type, intent);
        from.stop();
        return started;
    }

    void finish() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        if (MediaPlaybackManager.instance != null) MediaPlaybackManager.instance.player.release();
    }

    /** The requests the stand-in server has logged (stubs/server/start.sh writes its log) since mark(). */
    public static final class ServerLog {
        private final String path;
        private final long from;

        private ServerLog(String path, long from) {
            this.path = path;
            this.from = from;
        }

        public static ServerLog mark() {
            String path = "/tmp/stand-in-server-" + URI.create(TestSupport.BASE_URL).getPort() + ".log";
            return new ServerLog(path, length(path));
        }

        private static long length(String path) {
            try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                return file.length();
            } catch (IOException e) {
                return 0;
            }
        }

        /** True once a logged request line holds "METHOD path status", e.g. "GET /media/movie/mv101/index.m3u8 200". */
        public boolean saw(String request) {
            return count(request) > 0;
        }

        /** How many logged request lines hold "METHOD path status". */
        int count(String request) {
            String needle = " " + request + " ";
            try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                byte[] bytes = new byte[(int) Math.max(0, file.length() - from)];
                file.seek(from);
                file.readFully(bytes);
                int n = 0;
                for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
                    if (line.contains(needle)) n++;
                }
                return n;
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
