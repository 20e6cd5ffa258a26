package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * Address chosen on the address page (JSON in the "msg" result extra).
 */
@Data
public class AddressModel {
    private OrderPreviewResp.DeliveryAddressVO address;
}
