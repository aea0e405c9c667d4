package com.aylanetworks.aylasdk.util;

/**
 * Stand-in for the Ayla SDK's service URLs: the cloud services a base URL can be set for.
 */
public class ServiceUrls {

    public enum CloudService {
        User, Log, Metrics, Device, Datastream, mdssSubscription, Rules
    }
}
