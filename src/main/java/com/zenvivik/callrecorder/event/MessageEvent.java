package com.zenvivik.callrecorder.event;

/**
 * Posted on the EventBus. Code 0 means the basic call duration changed.
 */
public class MessageEvent {
    private final int msg;

    public MessageEvent(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
