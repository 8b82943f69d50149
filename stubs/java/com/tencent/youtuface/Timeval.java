/*
 * Stand-in for Tencent Youtu's com.tencent.youtuface.Timeval (a native face SDK, not served): a time as seconds and
 * microseconds.
 */
package com.tencent.youtuface;

public class Timeval {
    public long sec;
    public long usec;

    public Timeval(long sec, long usec) {
        this.sec = sec;
        this.usec = usec;
    }
}
