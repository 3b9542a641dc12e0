/*
 * DocumentRepository calls this with the response body only when the response status equals the
 * success value.
 */
package com.velletra.app.document;

import com.velletra.sales.model.document_model.DocumentModel;

/**
 * Told the documents of one kind and company once they have loaded.
 */
public interface DocumentCallback {
    void onDocumentsLoaded(DocumentModel model);
}
