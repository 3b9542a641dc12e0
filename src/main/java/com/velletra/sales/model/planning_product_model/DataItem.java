package com.velletra.sales.model.planning_product_model;

public class DataItem {
}
