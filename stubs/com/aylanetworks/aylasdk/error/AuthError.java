package com.aylanetworks.aylasdk.error;

/**
 * Stand-in for the Ayla SDK's auth error: the call needs a session and there is none.
 */
public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
