package com.bellavo.daojia.ui.home.model;

import lombok.Data;

/**
 * The home "sky eye" ad: image, link and content id.
 */
@Data
public class SkyEyeInfo {
    private String image;
    private String linkUrl;
    private String resContentId;
}
