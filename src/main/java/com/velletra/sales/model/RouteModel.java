/*
 * Binds a route record to JSON: an id, a route name, a numeric is_start value and a start_time
 * string. Any extra keys are kept in a map and written back.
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

/**
 * <h>RouteModel</h>
 * Model class for Route details
 * <p>
 * <h4>
 * 1. getId(): return, int
 * 2. getRouteName(): return, String
 * 3. getIs_start(): return, int
 * 4. getStart_time(): return, String
 * </h4>
 * <p>
 * methods to set these both as well as additional properties
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "route_name",
        "is_start",
        "start_time",
})

public class RouteModel {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("route_name")
    private String routeName;
    // Field names keep the JSON underscores; @JsonProperty here fixes the key, and the unannotated
    // getIs_start and setIs_start accessors bind to the same property by name.
    @JsonProperty("is_start")
    private Integer is_start;
    // start_time is kept as a raw string; no date parsing happens here.
    @JsonProperty("start_time")
    private String start_time;

    // Collects keys not declared above; the any-getter writes them back at the top level of the
    // object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("route_name")
    public String getRouteName() {
        return routeName;
    }

    @JsonProperty("route_name")
    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public Integer getIs_start() {
        return is_start;
    }

    public void setIs_start(Integer is_start) {
        this.is_start = is_start;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated key keeps its last value; the getter above returns this same live map.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
