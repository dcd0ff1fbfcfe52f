package cn.quarirex.zn;

import android.os.Looper;

import cn.quarirex.zn.backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for a test or the start class, and runs the main looper while replies, which arrive
 * on other threads, come in.
 */
public final class TestServer {
    private TestServer() {
    }

    public static BackendServer start() {
        return BackendServer.start();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 200 rounds of a 50 ms pause make up the ten seconds; the looper work itself adds to
        // that.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause();
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the main looper for a while, so that the replies to the requests sent so far are handled. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            // Each round moves the looper clock 10 ms, 200 ms in all, then sleeps 50 ms of real
            // time while replies arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
