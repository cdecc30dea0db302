package org.galsatia;

/**
 * One run of a request through ZeusRequestLoader: counts the attempts that reached the network
 * and the bytes the body wrote, for the request-statistics hook.
 */
public class RequestSession {
    private final String name;
    private final long startTime = System.currentTimeMillis();
    private int attempts;
    private long bytesWritten;

    public RequestSession(String name) {
        this.name = name;
    }

    public void onIntercept() {
        attempts++;
    }

    public void onBytesWritten(long count) {
        bytesWritten += count;
    }

    public String getName() {
        return name;
    }

    public int getAttempts() {
        return attempts;
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    public long getElapsedMs() {
        return System.currentTimeMillis() - startTime;
    }
}
