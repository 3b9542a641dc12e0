/*
 * Single-method callback that is signalled when a plan submission succeeds.
 */
package app.planning;

public interface PlanningSubmitCallback {
    /**
     * The server stored the plan.
     */
    void onSubmitted();
}
