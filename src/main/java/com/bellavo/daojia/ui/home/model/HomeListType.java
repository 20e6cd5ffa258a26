/*
 * Plain mutable holder of an image tag, a content id and a title.
 */
package com.bellavo.daojia.ui.home.model;

public class HomeListType {
    public String imageTag;
    public long contentId;
    public String title;
}
