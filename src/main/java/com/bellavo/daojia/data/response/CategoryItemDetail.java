package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * One page of goods of a second-level category.
 */
@Data
public class CategoryItemDetail {
    private List<GoodsListCategoryResp> items;
    private PageInfoBean pageInfo;
}
