/*
 * Reads a route status reply that holds an is_start number and a start_time string, keeping any
 * other keys in a map that is re-emitted on output. For example
 * {"is_start":1,"start_time":"x","note":2} sets isStart to 1 and startTime to x, and stores note →
 * 2.
 */
package com.velletra.sales.model;


import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "is_start",
        "start_time",
})

public class RouteStatusResponse {

    // Integer, not Boolean, so the JSON value must be numeric; a missing key leaves it null and
    // drops it from output.
    @JsonProperty("is_start")
    private Integer isStart;
    @JsonProperty("start_time")
    private String startTime;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("is_start")
    public Integer getIsStart() {
        return isStart;
    }

    @JsonProperty("is_start")
    public void setIsStart(Integer isStart) {
        this.isStart = isStart;
    }

    @JsonProperty("start_time")
    public String getStartTime() {
        return startTime;
    }

    @JsonProperty("start_time")
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A duplicate key overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
