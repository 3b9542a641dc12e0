/*
 * Collects a financial year, a company type and a dealer, then asks the sales API to export a
 * ledger report for them. The year spinner is filled with ranges counted back from next year, the
 * company spinner sets companyType, and the dealer comes from a picker dialog. fetchLedger sends
 * the three values with the session token. ReportCallback then reads the same selections back
 * through the binding and the package-level getters when the answer arrives.
 */
package com.velletra.sales.activity.ledger;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.velletra.sales.R;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.widget.DealerSelectDialog;

import network.ServiceFactory;

import app.databinding.ExportBinding;

import app.service.SalesApi;

import app.session.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import base.BaseActivity;

public class LedgerActivity extends BaseActivity {
    ExportBinding binding;
    private ArrayList<String> years;
    private ArrayAdapter spinnerAdapter;
    private int currentYear;
    private Calendar calendar;
    private String productsLabel = "Acme Goods";
    private String krushiLabel = "Acme Farm Network";
    private String[] companyTypes = new String[]{productsLabel, krushiLabel};
    /**
     * 1 stands for the first company entry and 2 for the second; it starts at 1 to match the entry
     * shown before any selection.
     */
    private int companyType = 1;
    private String dealerFilter = "";
    private Dealer selectedDealer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ExportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.label_ledger));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        calendar = Calendar.getInstance();
        years = new ArrayList<>();
        currentYear = calendar.get(Calendar.YEAR);
        // For a current year Y, the loop runs from Y+1 down to 2017, giving Y-2015 entries from
        // "(Y)-(Y+1)" down to "2016-2017", newest first.
        for (int year = (currentYear + 1); year > 2016; year--) {
            years.add((year - 1) + "-" + year);
        }
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, years);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spYear.setAdapter(spinnerAdapter);
        // The same field is reused for the company list; the year spinner keeps the adapter it was
        // already given.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, companyTypes);
        binding.spCompany.setAdapter(spinnerAdapter);
        binding.spCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Matching is by label text, so it holds as long as the array and these
                // comparisons use the same two fields.
                if (companyTypes[i].equals(krushiLabel)) companyType = 2;
                else if (companyTypes[i].equals(productsLabel)) {
                    companyType = 1;
                } else return;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.btnExport.setOnClickListener(view -> fetchLedger(view));
        binding.dealerLabel.setOnClickListener(view -> showDealerPicker(view));
    }

    private void fetchLedger(View view) {
        // A dealer is required; without one, nothing is sent and the progress indicator is never
        // shown.
        if (selectedDealer == null) {
            Toast.makeText(this, "Please select dealer", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        SalesApi service = ServiceFactory.create(SalesApi.class);
        Map<String, String> body = new HashMap<>();
        // The year is sent as the spinner text, for example "2016-2017", and the company type and
        // dealer id are sent as decimal strings.
        body.put("year", binding.spYear.getSelectedItem().toString());
        body.put("company_type", "" + companyType);
        body.put("dealer_id", "" + selectedDealer.getId());
        service.exportOrder(SessionManager.getInstance().getToken(this), body).enqueue(new ReportCallback(this));
    }

    private void onDealerSelected(Dealer dealer) {
        selectedDealer = dealer;
        binding.dealerLabel.setText(dealer.getName());
    }

    private void showDealerPicker(View view) {
        new DealerSelectDialog(this, this::onDealerSelected).show();
    }

    int getCompanyType() {
        return companyType;
    }

    Dealer getSelectedDealer() {
        return selectedDealer;
    }
}
