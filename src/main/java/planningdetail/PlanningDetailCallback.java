/*
 * Declares the listener that receives one plan's loaded detail.
 */
package planningdetail;

import com.velletra.sales.model.planningdetail_model.PlanningDetailModel;

public interface PlanningDetailCallback {
    void onPlanningDetailLoaded(PlanningDetailModel planningDetailModel);
}
