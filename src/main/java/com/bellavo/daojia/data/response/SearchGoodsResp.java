/*
 * Groups two NomalGoodsListResp lists, recommended entries and search results, with Lombok
 * accessors.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class SearchGoodsResp {
    private List<NomalGoodsListResp> recommend;
    private List<NomalGoodsListResp> search;
}
