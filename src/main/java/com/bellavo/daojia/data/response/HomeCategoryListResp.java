/*
 * A serializable entry holding an id, image, title, link type, total and a list of
 * HomelayoutListResp.ItemList items. Lombok generates its accessors.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeCategoryListResp implements Serializable {
    private String id;
    private String image;
    private List<HomelayoutListResp.ItemList> itemList;
    private String linkType;
    private String title;
    private int total;
}
