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

@Include(Include.Mode.NON_NULL)
@PropertyOrder({
        "id",
        "route_name",
        "is_start",
        "start_time",
})

public class RouteModel {

    // Not Serializable, unlike ProductModel and ProfileModel. is_start and start_time keep
    // underscored Java names. Their accessors carry no key annotation, so their keys are set only
    // on the fields.
    @Property("id")
    private Integer id;
    @Property("route_name")
    private String routeName;
    // An Integer, not a Boolean, and null until set.
    @Property("is_start")
    private Integer is_start;
    @Property("start_time")
    private String start_time;

    @Extra
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Property("id")
    public Integer getId() {
        return id;
    }

    @Property("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @Property("route_name")
    public String getRouteName() {
        return routeName;
    }

    @Property("route_name")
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

    // Returns the live map, not a copy. A repeated name in setAdditionalProperty overwrites the
    // earlier value.
    @AnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @AnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
