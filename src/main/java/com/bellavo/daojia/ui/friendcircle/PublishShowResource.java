/*
 * Bean pairing one picked LocalMedia item with an int resource type, read and written through
 * plain getters and setters; the meaning of the type values is not set here.
 */
package com.bellavo.daojia.ui.friendcircle;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class PublishShowResource implements Serializable {
  private LocalMedia localMedia;
  private int resourceType;

  public LocalMedia getLocalMedia() {
    return localMedia;
  }

  public void setLocalMedia(LocalMedia localMedia) {
    this.localMedia = localMedia;
  }

  public int getResourceType() {
    return resourceType;
  }

  public void setResourceType(int resourceType) {
    this.resourceType = resourceType;
  }
}
