/*
 * Declares the listener that is handed a receipt reply once its status is SUCCESS.
 */
package receipt;

import com.velletra.sales.model.BaseResponse;

/**
 * Told the reply of a receipt request; its data is the address of the receipt PDF.
 */
public interface ReceiptCallback {
    void onSuccess(BaseResponse body);
}
