package yule.beilian.com;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import yule.beilian.backend.Backend;
import yule.beilian.com.application.ProjectApplication;

/** Starts a fresh backend replacement for each test and points the app's HTTP at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tunnelPort()));
    }

    /**
     * Takes every window of the test off the screen first: an answer or image that comes late then
     * lays out no view while the next test is being set up. Glide is dropped too: a picture load
     * whose end comes after the test's end is never finished, and would hold up every later load of
     * the same picture, so each test starts with a new one.
     */
    @After
    public void stopBackend() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        ProjectApplication.getInstance().getRequestQueue().stop();
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        backend.stop();
    }

    /** Runs the main looper until the condition holds (the backend's answer has been delivered). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the backend's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Does the step, then runs the main looper until the app's requests to these URLs have been answered or have failed. */
    protected static void answered(Runnable step, String... urls) {
        Set<String> left = ConcurrentHashMap.newKeySet();
        left.addAll(Arrays.asList(urls));
        ProjectApplication.getInstance().getRequestQueue().addRequestFinishedListener(r -> left.removeIf(r.getUrl()::startsWith));
        step.run();
        waitFor(left::isEmpty);
    }

    /** Counts the app's requests answered (or failed) from now on. */
    protected static AtomicInteger requestsFinished() {
        AtomicInteger answered = new AtomicInteger();
        ProjectApplication.getInstance().getRequestQueue().addRequestFinishedListener(r -> answered.incrementAndGet());
        return answered;
    }

    /** Runs the step while the backend replacement holds its answers back. */
    protected <T> T heldBack(Supplier<T> step) {
        synchronized (backend.store) {
            return step.get();
        }
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent waitForStart(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
