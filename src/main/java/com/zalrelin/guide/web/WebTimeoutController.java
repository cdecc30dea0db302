/*
 * Watches one page load at a time against a time limit, 30 seconds unless setTimeout changes it.
 * execute starts an AsyncTask that polls every 500 ms on a background thread until the finished
 * flag is set or the limit passes. On timeout it stops the WebView's loading and calls the
 * callback on the main thread. A completed load stops the check through setFinished(true) followed
 * by onTimeout, which cancels the task.
 */
package com.zalrelin.guide.web;

import android.os.AsyncTask;
import android.text.format.Time;
import android.webkit.WebView;

class WebTimeoutController {

    private WebView webView;
    private ITimeOutCallback callback;
    /**
     * Volatile because the main thread writes it and the background loop reads it.
     */
    private volatile boolean finished = false;
    /**
     * Checked only after each 500 ms sleep, so the default 30000 ms limit is detected on the first
     * poll past it, about 30 to 30.5 seconds after start.
     */
    private long timeoutMillis = 30 * 1000;
    private TimeoutChecker timeoutTask;

    public WebTimeoutController(WebView webView, ITimeOutCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    public void execute() {
        timeoutTask = new TimeoutChecker(this);
        timeoutTask.execute();
    }

    public ITimeOutCallback getCallback() {
        return callback;
    }

    public void setFinished(boolean b) {
        finished = b;
    }

    public void setTimeout(long timeout) {
        timeoutMillis = timeout;
    }

    public void onTimeout() {
        if (timeoutTask != null) {
            // cancel(true) interrupts the sleep, but the loop ignores the interrupt and ends only
            // on finished or the limit; a cancelled task then skips onPostExecute.
            timeoutTask.cancel(true);
            timeoutTask = null;
        }
    }

    public interface ITimeOutCallback {
        void onTimeout();
    }

    private static class TimeoutChecker extends AsyncTask<Void, Void, Integer> {
        private Time currentTime;
        private Time startTime;
        private WebTimeoutController owner;

        protected TimeoutChecker(WebTimeoutController owner) {
            this.owner = owner;
            this.startTime = new Time();
            this.currentTime = new Time();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (isCancelled()) {
                return;
            }
            if (result == -1) {
                owner.webView.stopLoading();
                if (owner.callback != null) {
                    owner.callback.onTimeout();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the thread calling execute and resets the flag before the loop, so a finish
            // from the previous page does not end this check at once.
            owner.finished = false;
            startTime.setToNow();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int res = 0;
            while (!owner.finished) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {

                }
                currentTime.setToNow();
                // Both readings use toMillis(true), so they are converted the same way and their
                // difference is the elapsed time.
                long ms = currentTime.toMillis(true) - startTime.toMillis(true);
                if (ms > owner.timeoutMillis) {
                    res = -1;
                    break;
                }
            }
            return res;
        }
    }
}
