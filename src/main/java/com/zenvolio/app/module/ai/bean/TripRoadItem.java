/*
 * Holds one trip from the trip road reply: title, start, creation time, order flag and its ordered
 * track points.
 */
package com.zenvolio.app.module.ai.bean;

import java.util.ArrayList;
import java.util.List;

public class TripRoadItem {
    private String title;
    private String start;
    private Long createTime;
    private Boolean isOrder;
    /**
     * Starts as an empty list rather than null.
     */
    private List<TrackPoint> points = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Boolean getIsOrder() {
        return isOrder;
    }

    public List<TrackPoint> getPoints() {
        return points;
    }
}
