/*
 * Lists dealers fetched from the sales API for the device's current coordinates and opens a
 * visit-saving screen for the dealer that is tapped. On view creation it checks fine-location
 * permission and either reads the location at once or requests it, resuming from the permission
 * result. A known location is written to the application singleton and then used for the dealer
 * request. The dealers field is shared state: the API reply and the next/previous route steps each
 * replace it together with the list adapter, and a tap position is looked up in it. The host
 * activity must be a VisitActivity, whose progress indicator is shown and hidden around the
 * request.
 */
package sales.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.adapter.DealerAdapter;
import network.ServiceFactory;
import app.service.LocationTracker;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.VisitActivity;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.RouteVisitListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click listener, so each DealerAdapter built here reports taps back
 * through onDealerClick.
 */
public class DealerVisitFragment extends Fragment implements DealerAdapter.DealerClickListener {

    View rootView;
    CustomFontTextViewRegular locationText;
    ListView dealerListView;
    Button nextButton, prevButton;
    LinearLayout locationLayout;
    private LocationTracker locationHelper;
    /**
     * Route list and selected position come from the application singleton, so a route chosen
     * earlier is where stepping starts.
     */
    private List<RouteVisitListModel> routes;
    private int routeIndex;
    /**
     * Dealers currently bound to the list view; onDealerClick indexes into this list, so it must
     * always be replaced together with the adapter.
     */
    List<Dealer> dealers;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_dealer_visit_main, container, false);
        locationText = rootView.findViewById(R.id.visit_tvLocation);
        dealerListView = rootView.findViewById(R.id.listDealerVisit);
        nextButton = rootView.findViewById(R.id.visit_btnNext);
        prevButton = rootView.findViewById(R.id.visit_btnPrev);
        locationLayout = rootView.findViewById(R.id.layVisitLocation);

        routes = MyApplication.getInstance().getVisitList();
        routeIndex = MyApplication.getInstance().getSelectedIndex();

        // The route buttons and the location row start hidden.
        nextButton.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);

        // fetchCurrentLocation builds its own tracker, so this instance is replaced whenever a
        // location is read.
        locationHelper = new LocationTracker(getActivity());
        if (hasLocationPermission()) {
            fetchCurrentLocation();
        } else {
            requestLocationPermission();
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the last route, e.g. with 3 routes a click at index 2 leaves the index
                // at 2 and changes nothing.
                if (routeIndex < routes.size() - 1) {
                    routeIndex++;
                    // Writes the new index back so the singleton's selected index stays in step
                    // with the route on screen.
                    MyApplication.getInstance().setSelectedIndex(routeIndex);
                    dealers = routes.get(routeIndex).getDealers();

                    // A fresh adapter over the new route's dealers keeps tap positions aligned
                    // with the dealers field.
                    DealerAdapter adapter = new DealerAdapter(getActivity(), dealers, DealerVisitFragment.this);
                    dealerListView.setAdapter(adapter);
                    locationText.setText(routes.get(routeIndex).getAddress());

                }

            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the next step; index 0 is the lower bound, so a click there does
                // nothing.
                if (routeIndex > 0) {
                    routeIndex--;
                    MyApplication.getInstance().setSelectedIndex(routeIndex);
                    dealers = routes.get(routeIndex).getDealers();
                    DealerAdapter adapter = new DealerAdapter(getActivity(), dealers, DealerVisitFragment.this);
                    dealerListView.setAdapter(adapter);
                    locationText.setText(routes.get(routeIndex).getAddress());
                }
            }
        });

        return rootView;
    }

    private boolean hasLocationPermission() {
        // Only fine location is checked; coarse-only permission counts as not granted.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void fetchCurrentLocation() {
        // A new tracker on each call, so a location read after a late permission grant is current.
        locationHelper = new LocationTracker(getActivity());
        // When no location is available, nothing is stored and no dealer request is made, so the
        // list stays empty.
        if (locationHelper.canGetLocation()) {
            MyApplication.getInstance().setLatitude(locationHelper.getLatitude());
            MyApplication.getInstance().setLongitude(locationHelper.getLongitude());
            loadDealers();
            Log.d("tag", "Current Location:" + locationHelper.getLatitude() + " lng:" + locationHelper.getLongitude());
        }
    }

    private void loadDealers() {
        ((VisitActivity) getActivity()).showProgress();

        SalesApi api = ServiceFactory.create(SalesApi.class);

        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns each double into text, e.g. 12.5 becomes
        // "12.5".
        params.put("lat", MyApplication.getInstance().getLatitude() + "");
        params.put("lng", MyApplication.getInstance().getLongitude() + "");

        api.getDealersByRoute(SessionManager.getInstance().getToken(getActivity()), params)
                .enqueue(new Callback<BaseResponse<List<Dealer>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<Dealer>>> call, Response<BaseResponse<List<Dealer>>> response) {
                        if (getActivity() == null) return; // the screen was left before the reply
                        ((VisitActivity) getActivity()).hideProgress();
                        // A non-2xx reply only hides the progress indicator; the user sees no
                        // message.
                        if (response.isSuccessful()) {
                            // The status field is compared as text with the string form of
                            // Result.SUCCESS.
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                // The dealers field is set before the adapter is built so
                                // onDealerClick resolves positions against the same list.
                                dealers = response.body().getData();
                                DealerAdapter adapter = new DealerAdapter(getActivity(), dealers, DealerVisitFragment.this);
                                dealerListView.setAdapter(adapter);
                            } else {
                                // Status code 101 is handled as an expired session: the session is
                                // cleared first, then a dialog that cannot be cancelled leads to
                                // login.
                                if (response.body().getStatus_code() == 101) {
                                    SessionManager.getInstance().logout(getActivity());
                                    new androidx.appcompat.app.AlertDialog.Builder(getActivity()).setTitle("Fail").setMessage("Session is expire." +
                                            " Please login to continue").setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {
                                                    dialog.dismiss();
                                                    // Clearing the task means back navigation cannot
                                                    // return to this screen after logout.
                                                    startActivity(new Intent(getActivity(), LoginActivity.class)
                                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                    getActivity().finish();
                                                }
                                            }).create().show();
                                } else {
                                    // Every other non-success status gets this same message,
                                    // whatever the server reported.
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle("Sales")
                                            .setMessage("No dealers found in this route")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<Dealer>>> call, Throwable error) {
                        if (getActivity() == null) return;
                        ((VisitActivity) getActivity()).hideProgress();
                    }
                });
    }

    private void requestLocationPermission() {
        // When a rationale should be shown, only a toast appears; no request is made on this path,
        // so no location or dealers load.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(getActivity(), "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // Request code 1 is the value matched in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty result (a cancelled request) or a denial leaves the screen without a
            // location or dealers.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchCurrentLocation();
            }
        }
    }

    @Override
    public void onDealerClick(int position) {
        Bundle bundle = new Bundle();
        // The position comes from the adapter, which was built over this same dealers list.
        Dealer dealer = dealers.get(position);
        bundle.putSerializable("dealer", dealer);
        // The dealer is handed on twice, in the fragment arguments and in the application
        // singleton.
        MyApplication.getInstance().setDealer(dealer);

        Fragment fragment = new DealerSaveVisitFragment();
        fragment.setArguments(bundle);
        // Replacing the container and adding to the back stack lets back return here, which
        // rebuilds this view and runs the location check again.
        getParentFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
