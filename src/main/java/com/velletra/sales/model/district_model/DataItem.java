package com.velletra.sales.model.district_model;

public class DataItem {
}
