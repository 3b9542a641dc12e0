/*
 * Shows one order passed in through the intent and lets the user open its invoice or LR slip.
 * onCreate sets up the toolbar, and populateViews then fills every field from the serialized
 * OrderModel and picks which sections show from the order status. The two buttons are wired only
 * after that, because their handlers read the order field. Each button asks
 * OrderDocumentRepository for a document URL for the order id and opens InvoiceViewerActivity or
 * ImagePreview with it.
 */
package com.velletra.sales.activity.Order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velletra.sales.R;
import com.velletra.sales.activity.ImagePreview;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.OrderModel;

import app.adapter.ProductDetailAdapter;

import app.databinding.OrderDetailBinding;

import app.session.AppUtils;

import base.BaseActivity;

import repository.OrderDocumentRepository;

public class OrderDetail extends BaseActivity {
    ProductDetailAdapter productAdapter;
    OrderModel order;
    OrderDetailBinding binding;

    /**
     * Reads the order from the "order_detail" extra and writes each value after a ": " prefix. It
     * then maps the numeric status to a label and to section visibility, and binds the product
     * list.
     */
    private void populateViews() {
        // The order field is set here rather than in onCreate, so populateViews must run before
        // any button click that reads order.
        order = (OrderModel) getIntent().getSerializableExtra("order_detail");
        binding.tvDealerName.setText(": " + order.getDealer_name());
        binding.tvCreatedAt.setText(": " + order.getCreatedAt());
        binding.tvTransactionId.setText(": " + order.getTransactionId());
        binding.tvSubtotal.setText(": " + AppUtils.getRupeeSymbol() + " " + order.getSubtotal());
        // The grand total is shown with two decimals, so 1234.5 becomes ": <rupee symbol>
        // 1234.50". The subtotal above is printed as it comes, with no formatting.
        binding.tvGrandTotal.setText(String.format(": " + AppUtils.getRupeeSymbol() + " %.2f", order.getGrandtotal()));
        binding.tvChallanNumber.setText(": " + order.getChallanNumber());
        binding.tvTransportName.setText(": " + order.getTransportName());
        binding.tvBillNumber.setText(": " + order.getBillNumber());
        binding.tvBillAmount.setText(": " + order.getBillAmount());
        // A missing delivery date or note shows "-" instead of the text "null".
        binding.tvDeliveryAt.setText(": " + (order.getDelivery_at() != null ? order.getDelivery_at() : "-"));
        binding.tvNote.setText(": " + (order.getNote() != null ? order.getNote() : "-"));

        // Status codes: 0 is cancelled, 1 complete, 2 pending and 3 on hold. Any other value
        // changes neither the label nor the section visibility, so the layout's defaults stay.
        if (order.getOrderStatus() == 0){
            binding.tvOrderStatus.setText(": Cancel");
            binding.tvOrderStatus.setTextColor(Color.RED);
            binding.statusDetailsLayout.setVisibility(View.GONE);
            binding.completedDetailsLayout.setVisibility(View.GONE);
            binding.btnInvoice.setVisibility(View.GONE);
            binding.btnLrSlip.setVisibility(View.GONE);
            binding.layoutStatusNote.setVisibility(View.GONE);
        }
        else if (order.getOrderStatus() == 1){
            binding.tvOrderStatus.setText(": Complete");
            binding.tvOrderStatus.setTextColor(Color.parseColor("#61c626"));
            binding.statusDetailsLayout.setVisibility(View.VISIBLE);
            binding.completedDetailsLayout.setVisibility(View.VISIBLE);
            binding.btnInvoice.setVisibility(View.VISIBLE);
            // The LR slip button appears only for completed orders with a non-empty lr_slip value.
            binding.btnLrSlip.setVisibility(order.getlr_slip() != null && order.getlr_slip().length() > 0 ? View.VISIBLE : View.GONE);
            binding.layoutStatusNote.setVisibility(View.GONE);
        }
        else if (order.getOrderStatus() == 2){
            binding.tvOrderStatus.setText(": Pending");
            binding.tvOrderStatus.setTextColor(Color.BLUE);
            binding.statusDetailsLayout.setVisibility(View.GONE);
            binding.completedDetailsLayout.setVisibility(View.GONE);
            binding.btnInvoice.setVisibility(View.GONE);
            binding.btnLrSlip.setVisibility(View.GONE);
            binding.layoutStatusNote.setVisibility(View.GONE);
        }
        else if (order.getOrderStatus() == 3){
            binding.tvOrderStatus.setText(": On Hold");
            binding.tvOrderStatus.setTextColor(Color.parseColor("#FFFFC400"));
            // An order on hold shows the status details but not the completed details or either
            // document button.
            binding.statusDetailsLayout.setVisibility(View.VISIBLE);
            binding.completedDetailsLayout.setVisibility(View.GONE);
            binding.btnInvoice.setVisibility(View.GONE);
            binding.btnLrSlip.setVisibility(View.GONE);
            // The note row shows only when the status note is non-empty, with "Status Note: "
            // before it.
            if (order.getOrderStatusNote() != null && order.getOrderStatusNote().length() > 0) {
                binding.tvStatusNote.setText("Status Note: " + order.getOrderStatusNote());
                binding.layoutStatusNote.setVisibility(View.VISIBLE);
            }
            else binding.layoutStatusNote.setVisibility(View.GONE);
        }

        productAdapter = new ProductDetailAdapter(this, order.getProducts());
        binding.rvProducts.setHasFixedSize(true);
        // A one-column grid lays out the products as a vertical list.
        binding.rvProducts.setLayoutManager(new GridLayoutManager(this, 1));
        binding.rvProducts.setAdapter(productAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // The toolbar is looked up by id. Its built-in title is hidden, and the custom
        // toolbar_title view shows the screen name.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText(getString(R.string.order_detail));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        populateViews();

        binding.btnInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes false for the boolean flag, which matches the "isLr" extra below; the LR
                // slip handler passes true.
                OrderDocumentRepository.getInstance().fetchDocument(order.getId(), OrderDetail.this, false, (BaseResponse orderResponse) -> {
                    if (orderResponse.getData() != null) {
                        // These extras match what InvoiceViewerActivity reads: "id" for sharing
                        // and "reportUrl" for the download. getData is turned into text with
                        // String.valueOf.
                        startActivity(new Intent(OrderDetail.this, InvoiceViewerActivity.class)
                                .putExtra("id", order.getId())
                                .putExtra("reportUrl", String.valueOf(orderResponse.getData()))
                                .putExtra("isLr", false));
                    }
                    // The message toast shows whether or not data came back. A null message
                    // appears as "null" because of the string concatenation.
                    Toast.makeText(OrderDetail.this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        });

        binding.btnLrSlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDocumentRepository.getInstance().fetchDocument(order.getId(), OrderDetail.this, true, (BaseResponse orderResponse) -> {
                    if (orderResponse.getData() != null) {
                        // Unlike the invoice path, this one shows no toast, and a response with
                        // null data does nothing.
                        startActivity(new Intent(OrderDetail.this, ImagePreview.class).putExtra("Imgurl", String.valueOf(orderResponse.getData())));
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow acts like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
