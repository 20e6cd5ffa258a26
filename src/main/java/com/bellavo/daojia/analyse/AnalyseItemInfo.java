package com.bellavo.daojia.analyse;

import lombok.Data;

/**
 * One item of the analytics sku list (serialized with Gson).
 */
@Data
public class AnalyseItemInfo {
    private String skuId;
}
