package org.galsatia;

/**
 * Which optional device fields a request may send, as a bit mask (e.g. 32 SIM operator,
 * 32768 manufacturer, 65536 model). DEFAULT sends none of them.
 */
public class RequestEnvironment {
    public static final RequestEnvironment DEFAULT = new RequestEnvironment(0L);

    private long flags;

    public RequestEnvironment(long flags) {
        this.flags = flags;
    }

    public static RequestEnvironment create() {
        return new RequestEnvironment(0L);
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public boolean isEnabled(long flag) {
        return (flags & flag) == flag;
    }

    public long getFlags() {
        return flags;
    }
}
