package com.velletra.sales.model;

public class PaymentHistory {
}
