/*
 * Serializable data holder whose accessors, equals, hashCode and toString come from Lombok @Data;
 * its item list reuses the nested HomelayoutListResp.ItemList type.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 首页：拼团响应类
 */

@Data
public class HomeGorupListResp implements Serializable {
    private String id;
    private String image;
    private List<HomelayoutListResp.ItemList> itemList;
    private String linkType;
    private String title;
    private int total;
}
