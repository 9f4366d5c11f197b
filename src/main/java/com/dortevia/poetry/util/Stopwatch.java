package com.dortevia.poetry.util;

import android.os.SystemClock;

/**
 * Times the start-up work: mark names the step that begins, stop logs it through AppLog with the
 * time since the stopwatch was made.
 */
public final class Stopwatch {
    private final long start = SystemClock.elapsedRealtime();
    private long markTime = start;
    private String markName = "start";

    public final void mark(final String name) {
        markTime = SystemClock.elapsedRealtime();
        markName = name;
    }

    public final void stop() {
        final long now = SystemClock.elapsedRealtime();
        AppLog.debug("Stopwatch", markName + ": " + (now - markTime) + " ms, total "
                + (now - start) + " ms");
    }
}
