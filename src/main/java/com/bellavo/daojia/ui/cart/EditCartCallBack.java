/*
 * Receives CartHelper results: onEditSuccess after a quantity change, onDeleteSuccess after a
 * removal.
 */
package com.bellavo.daojia.ui.cart;

import com.bellavo.daojia.data.response.AddCartResp;

public interface EditCartCallBack {
    void onEditSuccess(AddCartResp body);

    void onDeleteSuccess(CartDeleteResponse body);
}
