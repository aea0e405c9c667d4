package com.aylanetworks.aylasdk;

/**
 * Stand-in for the Ayla SDK's system settings: the cloud service types.
 */
public class AylaSystemSettings {

    public enum ServiceType {
        Development, Field
    }
}
