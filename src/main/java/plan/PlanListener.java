/*
 * Declares the listener that receives one loaded page of tour plans.
 */
package plan;

import com.velletra.sales.model.plan_model.PlanModel;

public interface PlanListener {
    /**
     * One page of tour plans arrived.
     */
    void onPlansLoaded(PlanModel planModel);
}
