/*
 * Holds the splash screen until the start-up work reports that it is done. onCreate queues
 * MSG_LOAD at once, which runs SplashInitTask, and queues MSG_CHECK after 2000 ms. Each check
 * opens MainTabActivity and finishes if ready has been set through markReady, and otherwise tries
 * again one second later.
 */
package com.dortevia.poetry.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dortevia.poetry.R;
import com.dortevia.poetry.loader.CacheHolder;

/**
 * 启动页
 */
public class SplashActivity extends Activity implements Handler.Callback {
    private Handler handler;
    private final int MSG_CHECK = 1;
    private final int MSG_LOAD = 2;
    private final int SPLASH_DELAY = 2000;
    /**
     * volatile so that the main-thread check sees a write made on another thread.
     */
    volatile boolean ready = false;

    static void markReady(SplashActivity activity) {
        activity.ready = true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_CHECK) {
            if (ready) {
                MainTabActivity.launch(this);
                this.finish();
            } else {
                // If ready turns true at 3.5 s, the retry at 4 s launches the main screen.
                handler.sendEmptyMessageDelayed(MSG_CHECK, 1000);
            }
            return true;
        } else if (msg.what == MSG_LOAD) {
            new SplashInitTask(this).execute(new CacheHolder[0]);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        handler = new Handler(this);
        Message msg = handler.obtainMessage();
        msg.what = MSG_LOAD;
        handler.sendMessage(msg);
        // The check waits the full 2000 ms even when loading finishes sooner.
        handler.sendEmptyMessageDelayed(MSG_CHECK, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // A splash left with back opens nothing later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
