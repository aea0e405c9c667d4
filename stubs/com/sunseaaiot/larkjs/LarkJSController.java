package com.sunseaaiot.larkjs;

/**
 * Stand-in for the vendor SDK's JS controller: holds the callback that the H5 pages call.
 */
public class LarkJSController {

    public static Js2NativeCallback js2NativeCallback;

    public static void init(Js2NativeCallback callback) {
        js2NativeCallback = callback;
    }
}
