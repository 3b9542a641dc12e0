package com.velletra.sales.model;

import java.util.HashMap;
import java.util.Map;

import s1.AnyGetter;
import s1.AnySetter;
import s1.Extra;
import s1.Include;
import s1.Property;
import s1.PropertyOrder;

/**
 * Uses the same is_start and start_time keys as RouteModel but with camel-case accessors. isStart
 * is an Integer and startTime a String, and both are null until set.
 */
@Include(Include.Mode.NON_NULL)
@PropertyOrder({
        "is_start",
        "start_time",
})

public class RouteStatusResponse {

    @Property("is_start")
    private Integer isStart;
    @Property("start_time")
    private String startTime;

    @Extra
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Property("is_start")
    public Integer getIsStart() {
        return isStart;
    }

    @Property("is_start")
    public void setIsStart(Integer isStart) {
        this.isStart = isStart;
    }

    @Property("start_time")
    public String getStartTime() {
        return startTime;
    }

    @Property("start_time")
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    // Returns the live map, not a copy.
    @AnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @AnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
