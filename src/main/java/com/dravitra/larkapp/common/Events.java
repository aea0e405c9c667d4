package com.dravitra.larkapp.common;

public class Events {

    /** A device or group changed; the object is the one that changed, or null. */
    public static class deviceChanged {
        public final Object object;

        public deviceChanged(Object object) {
            this.object = object;
        }
    }

    /** A new message arrived for the message center. */
    public static class MsgCenterNewArrived {
    }
}
