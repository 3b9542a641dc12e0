package com.velletra.sales.model.document_model;

import java.util.List;

import com.velletra.sales.model.BaseResponse;

/**
 * The reply of getSchemeDocuments: the documents of one type and company.
 */
public class DocumentModel extends BaseResponse<List<DocumentDataItem>> {
}
