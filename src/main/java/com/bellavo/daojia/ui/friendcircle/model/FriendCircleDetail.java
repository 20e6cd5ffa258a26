/*
 * Plain data holder for one post's details: author name and avatar, counts, like state, text,
 * image and video string lists, and a nested Location with float coordinates.
 */
package com.bellavo.daojia.ui.friendcircle.model;

import java.util.List;

public class FriendCircleDetail {

  public String avatar;
  public int commentCount;
  public boolean isLike;
  public int llikeCount;
  public Location location;
  public String nickName;
  public String postId;
  public String publishTime;
  public String publishTimeFormat;
  public String text;
  public List<String> image;
  public List<String> video;

  public static class Location {

    public String desc;
    public float lat;
    public float lon;
  }
}
