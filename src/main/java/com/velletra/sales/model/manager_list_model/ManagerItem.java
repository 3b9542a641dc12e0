package com.velletra.sales.model.manager_list_model;

public class ManagerItem {
}
