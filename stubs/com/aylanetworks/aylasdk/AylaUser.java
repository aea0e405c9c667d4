package com.aylanetworks.aylasdk;

/**
 * Stand-in for the Ayla SDK's user: the signed-in account as the phone holds it.
 */
public class AylaUser {

    private final String mUuid;
    private final String mEmail;
    private String mLastname;

    public AylaUser(String uuid, String email) {
        mUuid = uuid;
        mEmail = email;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getLastname() {
        return mLastname;
    }

    public void setLastname(String lastname) {
        mLastname = lastname;
    }
}
