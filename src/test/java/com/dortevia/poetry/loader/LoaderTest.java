/*
 * Tests ListenableAsyncTask. A task runs doInBackground on a pool thread and hands its result to
 * the listener on the main thread. It refuses a second execute both while running and after
 * finishing, and reports nothing when doInBackground throws. Task blocks on a latch, so the second
 * execute is tried while the task is surely still running.
 */
package com.dortevia.poetry.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortevia.poetry.Fixtures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    private static final class Task extends ListenableAsyncTask {
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * Volatile, so the test thread sees what the pool thread wrote.
         */
        volatile Thread worker;

        @Override
        protected Object doInBackground() {
            worker = Thread.currentThread();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // result is the holder inherited from ListenableAsyncTask; it is the object the
            // listener receives and reads value from.
            result.value = "done";
            return result;
        }
    }

    private static void assertRefused(Task task, String message) {
        try {
            // An empty CacheHolder array is enough here. The refusal must be an
            // IllegalStateException whose message names the reason.
            task.execute(new CacheHolder[0]);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void runsInTheBackgroundReportsOnTheMainThreadAndRunsOnce() throws Exception {
        Task task = new Task();
        List<Object> results = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        task.setListener(result -> {
            results.add(result.value);
            threads.add(Thread.currentThread());
        });
        task.execute(new CacheHolder[0]);
        assertRefused(task, "already running");
        task.release.countDown();
        // The listener runs on the main looper, so waitFor must idle that looper before any result
        // appears.
        Fixtures.waitFor(() -> !results.isEmpty());
        assertEquals(List.of("done"), results);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertTrue(task.worker.getName().startsWith("NormalAsyncTask #"));
        assertEquals(Status.FINISHED, task.status);
        assertRefused(task, "already been executed");
    }

    @Test
    public void aFailingTaskReportsNothing() throws Exception {
        List<Object> results = new ArrayList<>();
        ListenableAsyncTask task = new ListenableAsyncTask() {
            @Override
            protected Object doInBackground() {
                throw new IllegalArgumentException("broken");
            }
        };
        task.setListener(results::add);
        task.execute(new CacheHolder[0]);
        // Once the future is done the exception has been thrown. The short sleep and the idle give
        // any stray report time to arrive before the test checks that none did; the status stays
        // RUNNING.
        Fixtures.waitFor(() -> task.future.isDone());
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertEquals(Status.RUNNING, task.status);
    }
}
