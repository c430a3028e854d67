package com.valnovo.arabamnerede.util;

/**
 * What the status view shows: IDLE while the location is searched, COMPLETE once a fix is found.
 */
public enum ParkStatus {
    IDLE,
    COMPLETE
}
