/*
 * Lets the user pick a dealer and lists that dealer's returned cheques, fetched from the sales
 * API. Choosing a dealer in the dialog stores it and calls loadCheques. Pull-to-refresh empties
 * the shown list and reloads for the same dealer, but only after a list has been loaded.
 * loadCheques records each request in chequesCall so that replies to superseded requests are
 * ignored, and a successful reply replaces both chequeReturns and the adapter. Status code 101
 * logs the user out and sends them to login through a dialog they cannot cancel.
 */
package com.velletra.sales;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.PaymentIssueBinding;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextView;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ChequeReturnResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.widget.DealerSelectDialog;
import com.velletra.sales.widget.DealerSelectListener;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class PaymentIssue extends AppCompatActivity {
    PaymentIssueBinding binding;
    /**
     * Null until a dealer is picked in the dialog; loadCheques reads its id, so a load must not
     * start before a dealer is chosen.
     */
    private Dealer dealer;
    /**
     * The adapter wraps this same list instance, so clearing it here also empties the rows on
     * screen.
     */
    private List<ChequeReturnResponse> chequeReturns;
    private ChequeAdapter adapter;
    /** The latest request; a reply to an earlier one (an earlier dealer) is dropped. */
    private Call<BaseResponse<List<ChequeReturnResponse>>> chequesCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentIssueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown in the toolbar's own text view instead of the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.label_cheque_issue));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // chequeReturns is only set by a successful load, and a load needs a
                        // dealer, so this guard also keeps a refresh from reading a null dealer.
                        if (chequeReturns != null) {
                            chequeReturns.clear();
                            if (adapter != null) {
                                // Redraws at once so the cleared list shows as empty while the
                                // reload is in flight.
                                adapter.notifyDataSetChanged();
                            }
                            loadCheques();
                        }

                    }
                }
        );
        binding.dealerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DealerSelectDialog(PaymentIssue.this, new DealerSelectListener() {
                    @Override
                    public void onDealerSelected(Dealer aDealer) {
                        dealer = aDealer;
                        binding.dealerText.setText(dealer.getName());
                        // Each pick starts a new request; chequesCall then points at it, and any
                        // earlier request still in flight is ignored when it replies.
                        loadCheques();

                    }
                }).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {


            // The up arrow acts like back; super is still called and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadCheques() {
        // The spinner is turned on for every load, whether it came from a dealer pick or a pull,
        // and only the current call's callback turns it off.
        binding.swipeRefresh.setRefreshing(true);

        SalesApi apiService = ServiceFactory.create(SalesApi.class);
        (chequesCall = apiService.getReturnCheques(SessionManager.getInstance().getToken(this),dealer.getId()+""))
                .enqueue(new Callback<BaseResponse<List<ChequeReturnResponse>>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<List<ChequeReturnResponse>>> call,
                                           Response<BaseResponse<List<ChequeReturnResponse>>> response) {
                        // Identity check: if dealer A and then dealer B are picked, A's reply
                        // arrives with call != chequesCall and is dropped, so A's cheques never
                        // replace B's.
                        if (call != chequesCall) {
                            return;
                        }
                        binding.swipeRefresh.setRefreshing(false);

                        // A non-2xx reply only stops the spinner; nothing is shown to the user.
                        if (response.isSuccessful()) {
                            // The body's status is compared with the string form of
                            // Result.SUCCESS.
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                chequeReturns = response.body().getData();
                                // A new adapter is built over the reply's list each time,
                                // replacing the old list and adapter together.
                                adapter = new ChequeAdapter(
                                        PaymentIssue.this, chequeReturns);
                                binding.chequesList.setAdapter(adapter);
                            } else if(response.body().getStatus_code()==101) {
                                // 101: the session has expired, so the user has to log in again
                                SessionManager.getInstance().logout(getApplicationContext());


                                new AlertDialog.Builder(PaymentIssue.this)
                                        .setTitle("Fail")
                                        .setMessage("Session is expire. Please login to continue").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // NEW_TASK with CLEAR_TASK starts login in a fresh task
                                        // and removes this task's activities, so back cannot
                                        // return here.
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        finish();
                                    }
                                })


                                        .create().show();
                            }
                            else {
                                // Any other status shows the server's message as a short toast.
                                Toast.makeText(PaymentIssue.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<ChequeReturnResponse>>> call, Throwable t) {
                        if (call != chequesCall) {
                            return;
                        }
                        // On a network failure only the spinner stops; no message is shown and the
                        // list keeps its last contents.
                        binding.swipeRefresh.setRefreshing(false);

                    }
                });
    }

    /**
     * Builds rows from the cheques list by position only; getItem and getItemId return the fixed
     * values null and 0.
     */
    class ChequeAdapter extends BaseAdapter {
        private Context context;
        private List<ChequeReturnResponse> cheques;

        ChequeAdapter(Context context, List<ChequeReturnResponse> cheques) {
            this.context = context;
            this.cheques = cheques;
        }

        @Override
        public int getCount() {
            return cheques.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;


            // Row views are recycled: a view is inflated and its four text views are looked up
            // once, with the holder stored in the view's tag for later reuse.
            if (convertView == null) {

                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.lay_cheque_return_item, null);
                vh.numberView = convertView.findViewById(R.id.cheque_tvNo);
                vh.amountView = convertView.findViewById(R.id.cheque_tvAmount);
                vh.dateView = convertView.findViewById(R.id.cheque_tvDate);
                vh.noteView = convertView.findViewById(R.id.cheque_tvNote);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();

            }

            // The position comes from the ListView and lies within getCount, which is the list's
            // size.
            ChequeReturnResponse cr = cheques.get(position);

            // Each field is shown after a fixed label, e.g. an amount of 500 shows as "Amount
            // :500".
            vh.numberView.setText("Cheque No. :" + cr.getChequeNumber());
            vh.dateView.setText("Date :" + cr.getChequeDate());
            vh.amountView.setText("Amount :" + cr.getAmount());
            vh.noteView.setText("Note :" + cr.getNote());

            return convertView;
        }

        /**
         * Caches the row's four text views so that recycled rows skip findViewById.
         */
        class ViewHolder {

            CustomFontTextView numberView, dateView, amountView;
            public CustomFontTextView noteView;

        }
    }
}
