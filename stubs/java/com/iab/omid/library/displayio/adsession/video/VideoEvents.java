// Stand-in for the Open Measurement SDK's VideoEvents: a video session's playback events.
package com.iab.omid.library.displayio.adsession.video;

import com.iab.omid.library.displayio.adsession.AdSession;

public final class VideoEvents {
    private final AdSession session;

    private VideoEvents(AdSession session) {
        this.session = session;
    }

    public static VideoEvents createVideoEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new VideoEvents(session);
    }

    private void log(String event) {
        android.util.Log.i("OMID", "video " + event);
    }

    public void start(float duration, float volume) {
        if (duration <= 0 || volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid duration or volume");
        }
        log("start " + duration + " " + volume);
    }

    public void firstQuartile() { log("firstQuartile"); }

    public void midpoint() { log("midpoint"); }

    public void thirdQuartile() { log("thirdQuartile"); }

    public void complete() { log("complete"); }

    public void pause() { log("pause"); }

    public void resume() { log("resume"); }

    public void skipped() { log("skipped"); }

    public void volumeChange(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid volume");
        }
        log("volumeChange " + volume);
    }
}
