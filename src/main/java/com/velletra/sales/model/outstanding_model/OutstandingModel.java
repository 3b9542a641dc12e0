package com.velletra.sales.model.outstanding_model;

public class OutstandingModel {
}
