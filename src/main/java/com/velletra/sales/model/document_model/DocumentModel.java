package com.velletra.sales.model.document_model;

public class DocumentModel {
}
