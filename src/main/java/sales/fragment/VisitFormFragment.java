/*
 * A form screen for recording a field visit: name, mobile number, crop, whether a demo was given,
 * a follow-up date and the device's current address. onCreateView binds the views and wires the
 * listeners, then either looks up the location at once or asks for permission. When the permission
 * is granted, onRequestPermissionsResult runs the lookup. The radio listener, dateListener and
 * fetchLocation write the fragment's fields, and the submit handler reads them, checks them with
 * isFormValid and posts them through SalesApi.addVisit with the session token. The reply either
 * closes the screen, ends the session and opens login, or shows the server's message.
 */
package sales.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import network.ServiceFactory;
import app.service.LocationTracker;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.VisitActivity;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VisitFormFragment extends Fragment {

    View rootView;
    CustomFontEditRegular nameField, mobileField, cropField;
    RadioGroup demoGroup;
    CustomFontTextViewRegular followDateView, addressView;
    Button submitButton;
    /**
     * demoSelected starts true to match the yes radio checked in onCreateView. Only dateListener
     * sets dateSelected to true.
     */
    private boolean demoSelected = true, dateSelected = false;
    /**
     * Sent as follow_date exactly as dateListener formats it, and stays empty until a date is
     * picked.
     */
    private String followDate = "";
    /**
     * The picker's current selection. month is zero-based, as Calendar and DatePickerDialog use
     * it.
     */
    private int year, month, day;
    private Calendar calendar;
    /**
     * Replaced by a new tracker on every fetchLocation call.
     */
    private LocationTracker locationTracker;
    /**
     * These stay null until fetchLocation finds an address, and are sent as empty text until then.
     */
    private String address, city, state, country, pincode, featureName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fr_field_save_visit, container, false);
        nameField = rootView.findViewById(R.id.visit_tvName);
        mobileField = rootView.findViewById(R.id.visit_tvMobile);
        cropField = rootView.findViewById(R.id.visit_tvCropName);

        demoGroup = rootView.findViewById(R.id.visit_radioGroupDemo);
        followDateView = rootView.findViewById(R.id.visit_tvFollowDate);
        addressView = rootView.findViewById(R.id.tvFieldVisitAddress);
        submitButton = rootView.findViewById(R.id.visit_btnSubmit);

        RadioButton yesRadio = rootView.findViewById(R.id.visit_radioYes);
        // Keeps the radio group in line with demoSelected before any listener is attached.
        yesRadio.setChecked(demoSelected);

        demoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the yes button counts as no demo.
                demoSelected = (checkedId == R.id.visit_radioYes);
            }
        });

        // Reset on each view creation, so a date has to be picked again after the view is rebuilt.
        dateSelected = false;
        // The picker first opens on today's date.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        locationTracker = new LocationTracker(getActivity());

        // Without permission, the lookup waits for the reply to request code 1 in
        // onRequestPermissionsResult.
        if (hasLocationPermission()) {

            fetchLocation();

        } else {

            requestLocationPermission();
        }

        // The date picker opens as soon as the form is built, before the user taps anything.
        new DatePickerDialog(getActivity(), dateListener, year, month, day).show();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFormValid()) {

                    // The cast needs the host activity to be a VisitActivity.
                    AppUtils.hideKeyboard(getActivity());
                    ((VisitActivity) getActivity()).showProgress();

                    SalesApi api = ServiceFactory.create(SalesApi.class);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("farmer_name", nameField.getText().toString());
                    params.put("mobile_number", mobileField.getText().toString());
                    params.put("crop_name", cropField.getText().toString());
                    // The demo choice is sent as "1" or "0".
                    params.put("item_demo", demoSelected ? "1" : "0");
                    params.put("follow_date", followDate);
                    params.put("address", address);
                    // The same locality value is sent as both village and city. featureName is not
                    // sent.
                    params.put("village", city);
                    params.put("city", city);
                    params.put("state", state);
                    params.put("country", country);
                    params.put("pincode", (pincode != null) ? pincode : "");
                    // Address parts not found go as empty text; a null value would fail the request.
                    params.replaceAll((key, value) -> value != null ? value : "");

                    // enqueue runs the request in the background. The callbacks below run later
                    // and may arrive after the fragment has left its activity.
                    api.addVisit(SessionManager.getInstance().getToken(getActivity()), params)
                            .enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    if (getActivity() == null) return; // the screen was left before the reply
                                    ((VisitActivity) getActivity()).hideProgress();
                                    Log.d("tag", "On PlanningModel:" + response.raw().request());
                                    // For a non-2xx reply, only the progress indicator is hidden.
                                    if (response.isSuccessful()) {
                                        // On success the server's message is shown, and popping
                                        // the back stack returns to the previous screen.
                                        if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            getFragmentManager().popBackStack();
                                        } else if (response.body().getStatus_code() == 101) {

                                            // The session is cleared before the dialog appears.
                                            // The dialog can't be cancelled, so OK is the only way
                                            // out.
                                            SessionManager.getInstance().clearSession(getActivity());
                                            new AlertDialog.Builder(getActivity())
                                                    .setTitle("Fail")
                                                    .setMessage("Session is expire. Please login to continue")
                                                    .setCancelable(false)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // The flags start login in a fresh task and clear
                                                            // the current one, so back can't return to this
                                                            // screen.
                                                            startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                            getActivity().finish();
                                                        }
                                                    }).create().show();
                                        } else {
                                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    if (getActivity() == null) return;
                                    ((VisitActivity) getActivity()).hideProgress();
                                    // A network failure is only logged. The user sees the progress
                                    // indicator go away and nothing else.
                                    Log.d("tag", "Error:" + t.getMessage());
                                }
                            });
                } else {
                    Toast.makeText(getActivity(), "Please enter all the fields", Toast.LENGTH_SHORT).show();
                }
            }
        });

        followDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reopens the picker on the last chosen date, because dateListener updates year,
                // month and day.
                new DatePickerDialog(getActivity(), dateListener, year, month, day).show();

            }
        });

        return rootView;
    }

    private boolean hasLocationPermission() {
        // Only fine location is checked.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        // When a rationale should be shown, only a toast appears and no request is made, so
        // fetchLocation won't run until permission is granted some other way.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(getActivity(), "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Reads the tracker's coordinates, stores them on the application object, reverse-geocodes
     * them to one address and fills the address fields and addressView. If no location is
     * available, nothing changes and the fields stay null.
     */
    private void fetchLocation() {

        locationTracker = new LocationTracker(getActivity());
        if (locationTracker.canGetLocation()) {

            MyApplication.getInstance().setLatitude(locationTracker.getLatitude());
            MyApplication.getInstance().setLongitude(locationTracker.getLongitude());

            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            try {
                // Asks for at most one result. An IOException, caught below, leaves the fields as
                // they were.
                addresses = geocoder.getFromLocation(locationTracker.getLatitude(), locationTracker.getLongitude(), 1);

                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                    state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    pincode = addresses.get(0).getPostalCode();
                    featureName = addresses.get(0).getFeatureName();

                    // Joins the parts that are not null with commas. For example, address "A",
                    // state "S", country "C" and a null city and pincode give "A,S,C,", with a
                    // trailing comma because pincode is the only part appended without one.
                    StringBuilder sb = new StringBuilder();
                    if (address != null)
                        sb.append(address).append(",");
                    if (city != null)
                        sb.append(city).append(",");
                    if (state != null)
                        sb.append(state).append(",");
                    if (country != null)
                        sb.append(country).append(",");
                    if (pincode != null)
                        sb.append(pincode);

                    addressView.setText(sb.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Logged even when geocoding failed or returned nothing.
            Log.d("tag", "Current Location:" + locationTracker.getLatitude() + " lng:" + locationTracker.getLongitude());
        }
    }

    /**
     * Returns false at the first empty text field; each check looks only for zero length. The
     * follow-up date is required only when the demo choice is yes.
     */
    private boolean isFormValid() {

        int nameLength = nameField.length();
        if (nameLength == 0) {
            return false;
        }

        int mobileLength = mobileField.length();
        if (mobileLength == 0) {
            return false;
        }
        int cropLength = cropField.length();
        if (cropLength == 0) {
            return false;
        }
        // A follow-up date is only required when a demo was given
        if (demoSelected) {
            if (!dateSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Records that a date was picked and stores it as the picker's new start value. followDate is
     * day/month/year, with month shifted from zero-based and no padding: m=0, d=9 gives "9/1/"
     * followed by the year.
     */
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int y, int m, int d) {
            dateSelected = true;

            year = y;
            month = m;
            day = d;

            followDate = day + "/" + (month + 1) + "/" + year;

            followDateView.setText(followDate);
        }
    };

    /**
     * Only passes through to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // grantResults can be empty when the request is cancelled, and then nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                fetchLocation();
            }
        }
    }
}
