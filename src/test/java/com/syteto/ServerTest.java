/*
 * Base for the app tests: it starts one ApiServer per JVM on the port of api.url, and gives each
 * test a new Glide and a count of pending RxJava tasks. After each test it waits until that count
 * is zero. Answers come back on io threads and are handled on the paused main looper, so waitFor
 * is the one way to let time pass. page, list, row and open all build on waitFor to reach views
 * only once they exist.
 */
package com.syteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syteto.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import stub.ApiServer;

/**
 * Starts the server stand-in on the port of api.url, and drives the app's main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * api.url must carry an explicit port; with none, getPort gives -1 and the server cannot bind.
     */
    static final String URL = System.getProperty("api.url", "http://localhost:8089/");
    /**
     * Static and shared across test classes, so a test that stops it must start it again.
     */
    static HttpServer server;
    /** The app's Rx tasks, on the io thread and on the main thread, that have not yet run. */
    static final AtomicInteger tasks = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ApiServer.start(URI.create(URL).getPort(),
                    "stubs/server/data.json");
        }
    }

    @Before
    public void startClean() throws ReflectiveOperationException {
        // Glide outlives a test: a new one for each, so no load waits on an answer that the last
        // test's main looper dropped.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Reset so that a count left over from the last test cannot make finishRequests time out.
        tasks.set(0);
        // Every Runnable that RxJava schedules is wrapped. The count rises when the Runnable is
        // queued and falls after it runs; the decrement sits in finally, so a task that throws
        // still counts down.
        RxJavaPlugins.setScheduleHandler(task -> {
            tasks.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    tasks.decrementAndGet();
                }
            };
        });
    }

    /** Lets the requests of a test and their answers finish, so that none reaches the next test. */
    @After
    public void finishRequests() {
        waitFor(() -> tasks.get() == 0);
    }

    /** Runs the main looper until the condition holds: the io thread's answers arrive there. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each advancing the paused main looper 20 ms and then sleeping 10 ms of
        // real time for the io threads. A condition therefore gets at least 2 s of real time and 4
        // s of looper time before the final check fails with "timed out".
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds runs whatever its last step posted, such as a
        // layout pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void waitForRows(RecyclerView list, int rows) {
        // Equality, not at least: a list whose count overshoots ends only with the timeout.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** Shows page index of the pager and returns its fragment once that has its view. */
    static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        // getItem is asked for the fragment again, so this wait ends only if it hands back the
        // instance the pager shows; a fresh, unattached fragment never gets a view.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page;
    }

    /** The list of page index of MainActivity, once it holds rows. */
    static RecyclerView list(MainActivity activity, int index, int id, int rows) {
        RecyclerView list = page(activity.findViewById(R.id.viewPager), index).getView().findViewById(id);
        waitForRows(list, rows);
        return list;
    }

    /** Starts the activity that the app asked for last, which must be of the given type. */
    static <T extends Activity> T open(Class<T> type) {
        // Each call consumes one started intent, in the order the intents were started, and fails
        // unless that intent names the expected class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of a row's TextViews, space-separated, in layout order. */
    static String rowText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = rowText(((ViewGroup) view).getChildAt(i));
            // Empty texts and children that are not shown are skipped: children reading "a", "", a
            // GONE "b" and "c" give "a c".
            if (!child.isEmpty() && ((ViewGroup) view).getChildAt(i).isShown()) {
                text.append(text.length() > 0 ? " " : "").append(child);
            }
        }
        return text.toString();
    }

    /** A finger drag on the view by dy pixels from its middle: positive down, negative up. */
    static void drag(View view, float dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The half-way move lets the refresh layout intercept once it is past its touch slop; the
        // release at the full dy decides between refresh and load-more.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only takes effect at the next layout, so the holder appears once the
        // looper has run.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
