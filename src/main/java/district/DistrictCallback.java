package district;

import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.district_model.DistrictModel;

/**
 * Receives the results of the district requests.
 */
public interface DistrictCallback {
	
	/**
	 * Gets the party registration result.
	 */
	void onResponse(BaseResponse<DistrictModel> response);

	/**
	 * Gets the loaded district list.
	 */
	void onDistrictLoaded(DistrictModel branchResponse);
}
