package com.vr9.cv62.tvl.common.event;

/**
 * EventBus message: type says what happened (1 close screens, 7 became VIP, 8 app back in front,
 * 9 app went to the background); o is an optional payload.
 */
public class BusEvent {
    public int type;
    public Object o;

    public BusEvent(int type, Object o) {
        this.type = type;
        this.o = o;
    }

    public int getType() {
        return type;
    }
}
