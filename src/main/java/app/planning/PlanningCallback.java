/*
 * Receives the planning result once a fetch has reported success.
 */
package app.planning;

import com.velletra.sales.model.planning_model.PlanningModel;

public interface PlanningCallback {
    void onPlanningLoaded(PlanningModel planningModel);
}
