/*
 * Read-only holder for one track point; it has no setters, and being Serializable lets it travel
 * as an intent extra, as TripShareActivity uses it.
 */
package com.zenvolio.app.module.ai.bean;

import java.io.Serializable;

/**
 * A point of a trip's track; a check-in point carries its place in ext, a JSON string with "desc".
 */
public class TrackPoint implements Serializable {
    private String ext;
    /**
     * Boxed, so it is null when absent, and unboxing it without a check throws.
     */
    private Long updateTime;
    /**
     * Metres from the trip's start.
     */
    private double distance;
    private String desc;
    private String cover;
    private double latitude;
    private double longitude;

    public String getExt() {
        return ext;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public double getDistance() {
        return distance;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
