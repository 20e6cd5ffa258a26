/*
 * Called by CartHelper after an add-to-cart request succeeds, with the server body, which can be
 * null.
 */
package com.bellavo.daojia.ui.cart;

import com.bellavo.daojia.data.response.AddCartResp;

public interface AddCartCallBack {
    void onAddSuccess(AddCartResp body);
}
