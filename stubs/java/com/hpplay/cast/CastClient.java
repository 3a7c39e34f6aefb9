/*
 * Plain stand-in for the TV casting service (it can't run here): it finds the devices that the
 * system property normeto.cast.devices names (comma-separated device names; none when unset),
 * and accepts playing on a device it found, so the app's cast panel can run.
 */
package com.hpplay.cast;

import java.util.ArrayList;
import java.util.List;

public class CastClient {
    public static final String DEVICES_PROPERTY = "normeto.cast.devices";

    /** The devices found, in the order the setting names them. */
    public static List<String> browse() {
        List<String> devices = new ArrayList<>();
        String names = System.getProperty(DEVICES_PROPERTY, "");
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty()) {
                devices.add(name.trim());
            }
        }
        return devices;
    }

    /** Plays the URL on the device; false when no such device was found. */
    public static boolean play(String device, String url) {
        if (!browse().contains(device)) {
            return false;
        }
        return true;
    }

    /** Nothing really plays here, so there is nothing to stop. */
    public static void stop() {
    }
}
