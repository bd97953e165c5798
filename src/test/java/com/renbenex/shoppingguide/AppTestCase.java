/*
 * Gives each test a fresh StandInServer on a fixed port and data file, and provides helpers that
 * run the main looper until the app's asynchronous answers arrive. Subclasses call startApp for a
 * resumed IndexActivity, then waitUntil or settle after each action.
 */
package com.renbenex.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server on its data file around each test and waits for the app's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Tests may stop this server and assign a new one, and the teardown stops whichever instance
     * is stored here.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
    }

    @After
    public void stopServer() {
        // Runs after every test, even a failed one, so the port is free for the next test.
        server.stop();
    }

    /** Runs the main looper (with its frames) until the condition holds, for at most five seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Each pass advances the main looper by 20ms of clock time, and the condition is
            // checked after that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The five-second deadline is wall-clock time, so a stuck condition fails the test
            // instead of hanging it.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The short real sleep gives other threads, such as network answers, time to post
                // their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending answers arrive and frames run. */
    public static void settle() {
        // Unlike waitUntil it checks nothing and always runs about 300ms of wall time.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static ActivityController<IndexActivity> startApp() {
        // setup takes the activity through create, start and resume, so its views exist and its
        // first requests are sent.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        settle();
        return controller;
    }
}
