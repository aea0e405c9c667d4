/*
 * Holds the server base URLs for every pairing of service location and stage, in four static maps
 * filled once when the class loads. Callers build a lookup key with key and read the map for the
 * service they need. Each map gets all nine location and stage pairs, so any enum pairing finds a
 * value unless a map is changed later.
 */
package com.dravitra.larkapp.refactor;

import java.util.HashMap;
import java.util.Map;

public class ServiceUrls {

    /**
     * Public, mutable and shared by the whole process; any put from outside replaces the URL for
     * every later reader.
     */
    public static Map<String, String> sCloudUrls = new HashMap<>();
    public static Map<String, String> sPushUrls = new HashMap<>();
    public static Map<String, String> sH5Urls = new HashMap<>();
    public static Map<String, String> sPhoneUrls = new HashMap<>();

    /**
     * The first half of each lookup key; its constant name is used as text.
     */
    public enum ServiceLocation {
        CHINA, US, EUR
    }

    /**
     * The stage half of each lookup key, named DEV, TEST and MASS.
     */
    public enum ServiceType {
        DEV, TEST, MASS
    }

    /**
     * Joins the enum names with a dot, so key(US, TEST) gives "US.TEST"; the static block uses
     * this same format, so a key built any other way finds nothing.
     */
    public static String key(ServiceLocation location, ServiceType type) {
        return String.format("%s.%s", location.name(), type.name());
    }


    static {
        //开发阶段
        sCloudUrls.put(key(ServiceLocation.CHINA, ServiceType.DEV), "http://172.31.17.183:9991");
        sCloudUrls.put(key(ServiceLocation.US, ServiceType.DEV), "http://172.31.17.183:9991");
        sCloudUrls.put(key(ServiceLocation.EUR, ServiceType.DEV), "http://172.31.17.183:9991");
        sPushUrls.put(key(ServiceLocation.CHINA, ServiceType.DEV), "http://172.31.17.183:9997");
        sPushUrls.put(key(ServiceLocation.US, ServiceType.DEV), "http://172.31.17.183:9997");
        sPushUrls.put(key(ServiceLocation.EUR, ServiceType.DEV), "http://172.31.17.183:9997");
        sH5Urls.put(key(ServiceLocation.CHINA, ServiceType.DEV), "http://172.31.17.183:8085");
        sH5Urls.put(key(ServiceLocation.US, ServiceType.DEV), "http://172.31.17.183:8085");
        sH5Urls.put(key(ServiceLocation.EUR, ServiceType.DEV), "http://172.31.17.183:8085");
        sPhoneUrls.put(key(ServiceLocation.CHINA, ServiceType.DEV), "https://idp.iotcloud.example/");
        sPhoneUrls.put(key(ServiceLocation.US, ServiceType.DEV), "https://idp-us.iotcloud.example/");
        sPhoneUrls.put(key(ServiceLocation.EUR, ServiceType.DEV), "https://idp-eu.eucloud.example/");

        //测试阶段
        sCloudUrls.put(key(ServiceLocation.CHINA, ServiceType.TEST), "http://172.31.17.75:9991");
        // As in the first stage, all three locations share one host for cloud, push and H5,
        // differing only by port.
        sCloudUrls.put(key(ServiceLocation.US, ServiceType.TEST), "http://172.31.17.75:9991");
        sCloudUrls.put(key(ServiceLocation.EUR, ServiceType.TEST), "http://172.31.17.75:9991");
        sPushUrls.put(key(ServiceLocation.CHINA, ServiceType.TEST), "http://172.31.17.75:9997");
        sPushUrls.put(key(ServiceLocation.US, ServiceType.TEST), "http://172.31.17.75:9997");
        sPushUrls.put(key(ServiceLocation.EUR, ServiceType.TEST), "http://172.31.17.75:9997");
        sH5Urls.put(key(ServiceLocation.CHINA, ServiceType.TEST), "http://172.31.17.75:8085");
        sH5Urls.put(key(ServiceLocation.US, ServiceType.TEST), "http://172.31.17.75:8085");
        sH5Urls.put(key(ServiceLocation.EUR, ServiceType.TEST), "http://172.31.17.75:8085");
        sPhoneUrls.put(key(ServiceLocation.CHINA, ServiceType.TEST), "https://idp.iotcloud.example/");
        sPhoneUrls.put(key(ServiceLocation.US, ServiceType.TEST), "https://idp-us.iotcloud.example/");
        sPhoneUrls.put(key(ServiceLocation.EUR, ServiceType.TEST), "https://idp-eu.eucloud.example/");

        //商用阶段
        sCloudUrls.put(key(ServiceLocation.CHINA, ServiceType.MASS), "https://platform-cloud.iotcloud.example");
        // Here each location has its own cloud, push and H5 host.
        sCloudUrls.put(key(ServiceLocation.US, ServiceType.MASS), "https://platform-cloud-us.iotcloud.example");
        sCloudUrls.put(key(ServiceLocation.EUR, ServiceType.MASS), "https://platform-cloud-eu.eucloud.example");
        sPushUrls.put(key(ServiceLocation.CHINA, ServiceType.MASS), "https://platform-push.iotcloud.example");
        sPushUrls.put(key(ServiceLocation.US, ServiceType.MASS), "https://platform-push-us.iotcloud.example");
        sPushUrls.put(key(ServiceLocation.EUR, ServiceType.MASS), "https://platform-push-eu.eucloud.example");
        sH5Urls.put(key(ServiceLocation.CHINA, ServiceType.MASS), "https://platform-h5.iotcloud.example");
        sH5Urls.put(key(ServiceLocation.US, ServiceType.MASS), "https://platform-us-h5.iotcloud.example");
        sH5Urls.put(key(ServiceLocation.EUR, ServiceType.MASS), "https://platform-eu-h5.eucloud.example");
        // The phone URLs are the same in all three stages, varying only by location.
        sPhoneUrls.put(key(ServiceLocation.CHINA, ServiceType.MASS), "https://idp.iotcloud.example/");
        sPhoneUrls.put(key(ServiceLocation.US, ServiceType.MASS), "https://idp-us.iotcloud.example/");
        sPhoneUrls.put(key(ServiceLocation.EUR, ServiceType.MASS), "https://idp-eu.eucloud.example/");
    }
}
