package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * Answer of the buy-again request.
 */
@Data
public class BuyAgainResponse {
    private String tips;
}
