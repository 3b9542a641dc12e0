package com.velletra.sales.model.planningdetail_model;

public class ProductsItem {
}
