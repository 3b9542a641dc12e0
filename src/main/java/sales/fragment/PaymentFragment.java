/*
 * Drives one form in steps: a dealer picked from a dialog, a company from a spinner, a mode from
 * radio buttons, then amount and remarks. Choosing a dealer fetches that dealer's due and caches
 * it, so the company spinner can change the shown figure without another request. Submit checks
 * the fields for the chosen mode and posts the payment; on SUCCESS a dialog's OK either opens the
 * OTP dialog or returns home. The OTP dialog verifies the typed code against the stored payment id
 * and can post the form again for a new code. Status code 101 in any reply clears the session and
 * leads to login.
 */
package sales.fragment;


import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velletra.sales.HomeActivity;
import com.velletra.sales.MyApplication;
import com.velletra.sales.PaymentActivity1;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.OutStandingDue;
import com.velletra.sales.widget.DealerSelectDialog;
import com.velletra.sales.widget.DealerSelectListener;

import network.ServiceFactory;

import app.service.SalesApi;

import java.util.HashMap;
import java.util.Map;

import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets a user record a dealer payment by NEFT, cheque or cash against one of two companies. The
 * outstanding due is shown after a dealer is picked, and a cash payment must then be confirmed
 * with an OTP.
 */
public class PaymentFragment extends Fragment {
    private Dealer dealer;
    /**
     * Set only by the dealer dialog. submitPayment, submitPaymentForOtp, fetchOutstandingDue and
     * the OTP submit all read its id, and only the submit button checks it for null first.
     */
    private Dealer selectedDealer;
    /**
     * Null until the first successful due fetch, then replaced by each later one. The spinner
     * handler skips updating the display while it is null.
     */
    private OutStandingDue outstandingDue;
    /**
     * Spinner display names, which also serve as lookup keys for companyType as described at
     * companyNames.
     */
    private String primaryCompanyName = "Acme Supplies", secondaryCompanyName = "Acme Agro Network";
    /**
     * Stays in step with the spinner: 1 for the first name in companyNames, 2 for the second. It
     * is sent as company_type and picks which due figure is displayed.
     */
    private int companyType = 1;
    /**
     * The payment id that the OTP submit sends. showOtpDialog sets it, and a successful cash
     * resend in submitPaymentForOtp overwrites it.
     */
    int paymentId = 0;
    /**
     * The order here is the spinner order, and onItemSelected maps entries back to companyType by
     * comparing strings, so the two names must differ.
     */
    private String[] companyNames = new String[]{primaryCompanyName, secondaryCompanyName};
    private ArrayAdapter<String> companyAdapter;
    LinearLayout neftLayout, chequeLayout, cashLayout, otpLayout;
    CustomFontTextViewRegular dueAmountView;
    /**
     * Read as plain text when a request is built. Nothing here trims, formats or parses them.
     */
    CustomFontEditRegular bankNameView, chequeNoView, amountView;
    CustomFontEditRegular otpView, remarksView;
    Button amountButton, submitOtpButton, submitPaymentButton;
    RadioGroup modeGroup;
    /**
     * Their checked state decides the mode on each submit, and paymentMode is rewritten from them
     * every time.
     */
    RadioButton neftRadio, chequeRadio, cashRadio;
    Spinner companySpinner;
    CustomFontTextViewRegular dealerView;
    /**
     * Its text is sent as bank_transaction_id only while NEFT is checked.
     */
    CustomFontEditRegular transactionIdView;
    /**
     * The inflated form. Every view field above is looked up from it once in onCreateView.
     */
    View rootView;
    /**
     * Closes the given dialog when the OTP dialog's close icon is tapped.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
    /**
     * Set on every submit: "1" for NEFT, "2" for cheque, "3" for cash. The success handlers read
     * it later to decide whether an OTP step follows.
     */
    String paymentMode = null;

    /**
     * Stores the id before building the dialog. The submit handler reads the field rather than the
     * parameter, so a resend that returns a new id is picked up.
     */
    private void showOtpDialog(int paymentId) {
        this.paymentId = paymentId;
        // One service object serves every verification attempt made from this dialog.
        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        // The hosting activity is the dialog's context, so getActivity must be non-null when the
        // OK button calls in.
        final Dialog dialog = new Dialog(getActivity());
        // The title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_layout);

        // Set after the content is in place, so the dialog fills the screen width and wraps its
        // height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // These views come from the dialog's own layout, not from rootView.
        final CustomFontEditRegular otpField = dialog.findViewById(R.id.payment_tvOTP);
        // Close only dismisses the dialog. The payment id stays in paymentId, and nothing is sent.
        ImageView imgClose = dialog.findViewById(R.id.imgclose);
        TextView reSendOtpButton = dialog.findViewById(R.id.tvReSendOTP);
        // This is the button inside otp_layout, separate from the form's submitOtpButton, even
        // though the two share an id name.
        CustomButtonRoboto submitButton = dialog.findViewById(R.id.payment_btnSubmitOtp);
        imgClose.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built again on every tap, so the OTP text and dealer at tap time are sent.
                Map<String, String> map = new HashMap<>();
                // The code is sent as typed, and an empty field is not rejected here.
                map.put("verification_code", "" + otpField.getText().toString());
                map.put("dealer_id", "" + selectedDealer.getId());
                // The field may have been updated by a resend, so read it at click time
                map.put("payment_id", String.valueOf(PaymentFragment.this.paymentId));
                ((PaymentActivity1) getActivity()).showLoading();
                // On a SUCCESS status the whole activity is finished. Any other status only shows
                // the server message, and the dialog stays open for another try.
                salesApi.verifyCashPayment(SessionManager.getInstance().getToken(getActivity()), map).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        ((PaymentActivity1) getActivity()).hideLoading();
                        // A non-2xx reply only hides the loading state, and the dialog stays open.
                        if (response.isSuccessful()) {
                            // The toast appears whatever the status is, so a rejected code still
                            // shows the server's text.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                getActivity().finish();

                            }
                        }
                    }

                    // A transport failure hides the loading state without a message, and the same
                    // code can be submitted again.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ((PaymentActivity1) getActivity()).hideLoading();

                    }
                });

            }
        });
        // A resend rebuilds the request from the form fields as they are now. The server receives
        // the current amount, mode and notes, not a stored copy.
        reSendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the full form validation again. If a field now fails, a toast shows and
                // nothing is sent.
                submitPaymentForOtp();
            }
        });

        // The dialog can be cancelled with Back as well, which sends nothing.
        dialog.show();
    }

    /**
     * Checks the mode-specific fields first and the amount second. Any failure shows a toast and
     * returns before a request is sent. The caller guarantees that selectedDealer is not null.
     */
    private void submitPayment() {
        // Starts empty on each submit and receives only the chosen mode's extra keys, so a cheque
        // request carries no transaction id.
        Map<String, String> map = new HashMap<>();
        // One radio is always checked, because setupViews starts with NEFT and the group allows
        // only one choice.
        if (neftRadio.isChecked()) {
            paymentMode = "1";
            if (!validateTransactionId())
                return;
            map.put("bank_transaction_id", transactionIdView.getText().toString());
        } else if (chequeRadio.isChecked()) {
            paymentMode = "2";
            // Checks bank name before cheque number and stops at the first empty one, so only one
            // toast appears.
            if (!validateChequeFields())
                return;
            map.put("bank_name", bankNameView.getText().toString());
            map.put("cheque_number", chequeNoView.getText().toString());
        } else if (cashRadio.isChecked()) {
            // Cash adds no extra keys; only the common fields below are sent.
            paymentMode = "3";
        }

        // Only checks for emptiness. Any non-empty text is sent unchanged as the amount.
        if (amountView.length() == 0) {
            Toast.makeText(getActivity(), "Please enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // For dealer 42, cash, amount "500", blank remarks and company 2 the map holds
        // dealer_id="42", mode="3", note="", amount="500", company_type="2".
        map.put("dealer_id", "" + selectedDealer.getId());
        map.put("mode", paymentMode);
        // Remarks are optional and go out as an empty string when left blank.
        map.put("note", remarksView.getText().toString());
        map.put("amount", amountView.getText().toString());
        map.put("company_type", "" + companyType);

        // The keyboard is hidden only after every check passes, so a failed check leaves it open
        // for correction.
        AppUtils.hideKeyboard(getActivity());
        ((PaymentActivity1)

                getActivity()).showLoading();

        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        // The reply is handled on the main thread, so the dialogs and toasts below can be shown
        // directly.
        salesApi.makePayment(SessionManager.getInstance().getToken(getActivity()), map).

                enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        ((PaymentActivity1) getActivity()).hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                // The payment request has already gone out by now. OK either opens
                                // the OTP step for cash or leaves for home, and Cancel only closes
                                // this dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                // Back can also dismiss this dialog. Like Cancel, that leaves the
                                // form filled in and shows no OTP step.
                                builder.setTitle("Magazine").setMessage(response.body().getMessage())
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            // paymentMode is read when OK is tapped, not when the
                                            // reply arrived, and it still holds the mode just
                                            // submitted.
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Cash payments need OTP confirmation
                                                if (paymentMode.equals("3")) {
                                                    // Uses the id returned by the server, and the OTP
                                                    // verification must quote that id.
                                                    showOtpDialog(response.body().getPayment_id());
                                                } else {
                                                    Intent i = new Intent(getActivity(), HomeActivity.class);
                                                    // NEW_TASK together with CLEAR_TASK empties the back
                                                    // stack, so Back cannot return to this payment
                                                    // screen.
                                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(i);
                                                    getActivity().finish();
                                                }


                                            }
                                        })
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            // The form stays filled, so pressing submit again
                                            // posts a second, separate payment.
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                            }
                                        });

                                builder.create().show();
                            } else if (response.body().getStatus_code() == 101) {
                                // The session is cleared as soon as the reply arrives, before OK
                                // is tapped.
                                SessionManager.getInstance().clearSession(getActivity());
                                // The dialog cannot be cancelled, so OK is the only way out and it
                                // always leads to login.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setTitle("Fail")
                                        .setMessage("Session is expire. Please login to continue")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The dialog is dismissed before leaving, so its
                                                // window closes along with the activity.
                                                dialog.dismiss();
                                                startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                getActivity().finish();
                                            }
                                        });

                                builder.create().show();

                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A transport failure hides the loading state without a message, and the form
                    // stays filled for another try.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ((PaymentActivity1) getActivity()).hideLoading();
                    }
                });

    }

    // Re-submits the payment to get a new OTP; for cash the returned payment id replaces the current one
    private void submitPaymentForOtp() {
        // Repeats the validation and request building of submitPayment. The two must stay in step,
        // or a resend would send different fields from the first submit.
        Map<String, String> map = new HashMap<>();
        if (neftRadio.isChecked()) {
            paymentMode = "1";
            if (!validateTransactionId())
                return;
            map.put("bank_transaction_id", transactionIdView.getText().toString());
        } else if (chequeRadio.isChecked()) {
            paymentMode = "2";
            if (!validateChequeFields())
                return;
            map.put("bank_name", bankNameView.getText().toString());
            map.put("cheque_number", chequeNoView.getText().toString());
        } else if (cashRadio.isChecked()) {
            paymentMode = "3";
        }

        // The same empty-amount check as submitPayment, so a resend with a cleared amount is
        // blocked.
        if (amountView.length() == 0) {
            Toast.makeText(getActivity(), "Please enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read without a null check. The OTP dialog only opens after a submit that already
        // required a dealer.
        map.put("dealer_id", "" + selectedDealer.getId());
        map.put("mode", paymentMode);
        map.put("note", remarksView.getText().toString());
        map.put("amount", amountView.getText().toString());
        map.put("company_type", "" + companyType);

        AppUtils.hideKeyboard(getActivity());
        ((PaymentActivity1) getActivity()).showLoading();

        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        // A resend is another makePayment call with the current fields, not a separate resend
        // request.
        salesApi.makePayment(SessionManager.getInstance().getToken(getActivity()), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ((PaymentActivity1) getActivity()).hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        // paymentMode comes from the radios at resend time. With cash still
                        // checked, a reply with payment_id 77 sets paymentId to 77, and the next
                        // verification sends payment_id="77".
                        if (paymentMode.equals("3")) {
                            // Only the id changes here. The OTP dialog already open keeps using
                            // the field, so the next verification sends this new id.
                            paymentId = response.body().getPayment_id();
                        } else {
                            // A non-cash resend goes straight home with no confirmation dialog,
                            // unlike submitPayment.
                            Intent i = new Intent(getActivity(), HomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            getActivity().finish();
                        }
                    } else if (response.body().getStatus_code() == 101) {
                        SessionManager.getInstance().clearSession(getActivity());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        getActivity().finish();
                                    }
                                });

                        builder.create().show();

                    } else {
                        // A rejected resend shows the server's text and leaves paymentId
                        // unchanged, so verification still sends the earlier id.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ((PaymentActivity1) getActivity()).hideLoading();
            }
        });

    }

    /**
     * Needs selectedDealer to be set, so it is called only after a dealer is chosen. The whole
     * response is cached in outstandingDue, so the spinner can switch the displayed figure without
     * another request.
     */
    private void fetchOutstandingDue() {
        ((PaymentActivity1) getActivity()).showLoading();

        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        // The dealer id goes as a string, so dealer 42 is sent as "42".
        salesApi.getOutstandingPayment(SessionManager.getInstance().getToken(getActivity()), "" + selectedDealer.getId()).enqueue(new Callback<BaseResponse<OutStandingDue>>() {
            @Override
            public void onResponse(Call<BaseResponse<OutStandingDue>> call, Response<BaseResponse<OutStandingDue>> response) {
                ((PaymentActivity1) getActivity()).hideLoading();
                // A non-2xx reply only hides the loading state, and the due text keeps what it
                // showed before.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        // Stored before anything is displayed, so a later spinner change reads
                        // this dealer's figures.
                        outstandingDue = response.body().getData();
                        // Company 1 shows getGvinDue and any other type shows getKrushiDue. The
                        // spinner handler uses the same mapping.
                        if (companyType == 1) {
                            // For a due of 1500 the text is the rupee symbol, a space, then 1500.
                            dueAmountView.setText(AppUtils.getRupeeSymbol() + " " + outstandingDue.getAmount().getGvinDue());
                        } else {
                            dueAmountView.setText(AppUtils.getRupeeSymbol() + " " + outstandingDue.getAmount().getKrushiDue());
                        }

                    } else if (response.body().getStatus_code() == 101) {
                        SessionManager.getInstance().clearSession(getActivity());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        getActivity().finish();
                                    }
                                });

                        builder.create().show();

                    } else {
                        // Any other status leaves both outstandingDue and the shown due unchanged.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OutStandingDue>> call, Throwable t) {
                // Logged under a fixed tag, and no message is shown to the user.
                Log.d("tag", "PlanningModel:" + t.getMessage());
                ((PaymentActivity1) getActivity()).hideLoading();
            }
        });
    }

    /**
     * Sets the starting visibility and wires the mode group, submit button, company spinner and
     * dealer picker. The listeners read the fields when they fire, so they see later state.
     */
    private void setupViews() {
        // These initial states are set before the listener is registered, so the listener does not
        // fire for them. NEFT starts checked, so a mode is always selected.
        neftRadio.setChecked(true);
        // Only the NEFT section is made visible here. cashLayout keeps the visibility the layout
        // file gives it.
        neftLayout.setVisibility(View.VISIBLE);
        chequeLayout.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        amountButton.setVisibility(View.GONE);
        // i is the id of the radio that is now checked.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.payment_radioNEFT:
                        neftLayout.setVisibility(View.VISIBLE);
                        chequeLayout.setVisibility(View.GONE);
                        break;

                    case R.id.payment_radioCheque:
                        neftLayout.setVisibility(View.GONE);
                        chequeLayout.setVisibility(View.VISIBLE);
                        break;

                    case R.id.payment_radioCash:
                        neftLayout.setVisibility(View.GONE);
                        chequeLayout.setVisibility(View.GONE);
                        cashLayout.setVisibility(View.VISIBLE);
                        break;

                    default:
                        // An unknown id leaves all visibility as it is, including the OTP section
                        // and the amount button.
                        return;
                }
                // Any change of payment mode hides the OTP section and the amount button again.
                otpLayout.setVisibility(View.GONE);
                amountButton.setVisibility(View.GONE);
            }
        });

        // This field is filled here, but every request uses selectedDealer instead.
        dealer = MyApplication.getInstance().getDealer();

        submitPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedDealer stays null until one is picked in the dialog, and submitPayment
                // reads its id without a check.
                if (selectedDealer != null) {
                    submitPayment();
                } else {
                    Toast.makeText(getActivity(), "Please select dealer", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // simple_list_item_1 serves both the closed spinner and its drop-down, since no separate
        // drop-down view is set.
        companyAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, companyNames);
        companySpinner.setAdapter(companyAdapter);
        // A Spinner normally reports its initial selection once it is laid out, so companyType is
        // set from position 0 even if the user never touches it.
        companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 holds the first name and maps to 1; position 1 holds the second and
                // maps to 2. If the two names were equal, both positions would map to 1.
                if (companyNames[i].equals(primaryCompanyName)) {
                    companyType = 1;
                    // If the due has not been fetched yet, only companyType changes.
                    // fetchOutstandingDue reads companyType when its response arrives and shows
                    // the matching figure.
                    if (outstandingDue == null)
                        return;
                    dueAmountView.setText(AppUtils.getRupeeSymbol() + " " + outstandingDue.getAmount().getGvinDue());
                } else if (companyNames[i].equals(secondaryCompanyName)) {
                    companyType = 2;
                    if (outstandingDue == null)
                        return;
                    dueAmountView.setText(AppUtils.getRupeeSymbol() + " " + outstandingDue.getAmount().getKrushiDue());
                }
            }

            // Nothing changes when the selection clears, and companyType keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each tap builds a new dealer dialog. A choice replaces selectedDealer and starts a new
        // due fetch.
        dealerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice arrives only through onDealerSelected, and the fragment keeps no
                // other reference to the dialog.
                new DealerSelectDialog(getActivity(), new DealerSelectListener() {
                    @Override
                    public void onDealerSelected(Dealer dealer) {
                        // The due from the previous dealer stays in outstandingDue until this new
                        // fetch succeeds. A spinner change before then shows the old dealer's
                        // figure.
                        selectedDealer = dealer;
                        // The chosen dealer's name replaces the picker text.
                        dealerView.setText(selectedDealer.getName());
                        // The fetch reads selectedDealer, so it has to be assigned first, as the
                        // lines above do.
                        fetchOutstandingDue();
                    }
                }).show();
            }
        });

    }

    /**
     * Compares text length with zero, so a field holding only spaces counts as filled.
     */
    private boolean validateChequeFields() {
        if (bankNameView.length() == 0) {
            Toast.makeText(getActivity(), "Please enter bank name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (chequeNoView.length() == 0) {
            Toast.makeText(getActivity(), "Please enter cheque number", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only when both fields have text.
        return true;
    }

    private boolean validateTransactionId() {
        return true;
    }

    public static Fragment newInstance(int sectionNumber) {
        Fragment fragment = new PaymentFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view has to be bound before setupViews runs, because it uses them straight away.
        rootView = inflater.inflate(R.layout.fragment_payment_new, container, false);
        neftLayout = rootView.findViewById(R.id.layNEFT);
        chequeLayout = rootView.findViewById(R.id.layCheque);
        cashLayout = rootView.findViewById(R.id.layCash);
        otpLayout = rootView.findViewById(R.id.payment_layOTP);
        // Shows the rupee-prefixed due for the current company once it has been fetched.
        dueAmountView = rootView.findViewById(R.id.payment_tvDueAmount);
        bankNameView = rootView.findViewById(R.id.cheque_tvBankName);
        chequeNoView = rootView.findViewById(R.id.cheque_tvChequeNo);
        amountView = rootView.findViewById(R.id.payment_tvAmount);
        otpView = rootView.findViewById(R.id.payment_tvOTP);
        remarksView = rootView.findViewById(R.id.payment_tvRemarks);
        amountButton = rootView.findViewById(R.id.payment_btnAmount);
        submitOtpButton = rootView.findViewById(R.id.payment_btnSubmitOtp);
        submitPaymentButton = rootView.findViewById(R.id.payment_btnSubmitPayment);
        modeGroup = rootView.findViewById(R.id.payment_radioGroup);
        neftRadio = rootView.findViewById(R.id.payment_radioNEFT);
        chequeRadio = rootView.findViewById(R.id.payment_radioCheque);
        cashRadio = rootView.findViewById(R.id.payment_radioCash);
        companySpinner = rootView.findViewById(R.id.payment_spCompany);
        transactionIdView = rootView.findViewById(R.id.neft_tvTransactionID);
        dealerView = rootView.findViewById(R.id.payment_spDealer);
        companySpinner = rootView.findViewById(R.id.payment_spCompany);
        setupViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only calls the parent, and the view fields keep their references after the view is gone.
        super.onDestroyView();
    }
}
