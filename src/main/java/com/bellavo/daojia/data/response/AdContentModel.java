package com.bellavo.daojia.data.response;

import java.io.Serializable;

import lombok.Data;

/**
 * Ad/banner content parsed from ContentData.metaValue; cached with ACache.
 */
@Data
public class AdContentModel implements Serializable {
    private String jumpType;
    private String jumpTypeValue;
    private String image;
    private String iconImage;
    private String title;
}
