/*
 * Listener that receives a loaded PlanningProductModel when it is ready.
 */
package app.planning;

import com.velletra.sales.model.planning_product_model.PlanningProductModel;

public interface PlanningProductCallback {
    void onPlanningProductLoaded(PlanningProductModel planningModel);
}
