/*
 * Tab layout entry holding a title, layout id and image, all strings.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class TabCategoryResp {

    /**
     * 标题
     */
    private String layoutName;
    /**
     * headerId
     */
    private String layoutId;
    /**
     * 图片
     */
    private String layoutImage;
}
