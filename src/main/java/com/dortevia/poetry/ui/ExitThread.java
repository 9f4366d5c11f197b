/*
 * Background thread whose only work is calling PoetryDbService.close, started by
 * ExitConfirmListener after the activity is finished.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;

final class ExitThread extends Thread {
    final ExitConfirmListener listener;

    ExitThread(ExitConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        PoetryDbService.close();
    }
}
