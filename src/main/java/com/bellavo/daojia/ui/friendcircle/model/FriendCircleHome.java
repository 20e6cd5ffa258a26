/*
 * Serializable data holder for one post entry, carrying its comments, media lists, counters,
 * status and type, and a nested Location whose coordinates are strings rather than the floats used
 * in FriendCircleDetail. Pager is a separate size and page pair and is not serializable.
 */
package com.bellavo.daojia.ui.friendcircle.model;

import java.io.Serializable;
import java.util.List;

public class FriendCircleHome implements Serializable {

  private static final long serialVersionUID = -7695997809763081005L;

  public int postId;
  public long likeCount;
  public long commentCount;
  public String text;
  public String publishTime;
  public String title;
  public String publishTimeFormat;
  public String tag;
  public String avatar;
  public String nickName;
  public List<PostComment> postComment;
  public List<String> image;
  public List<String> video;
  public Location location;
  public long viewCount;
  public String linkUrl;
  public int status;
  public int type;
  public boolean isLike;


  public static class Pager{

    public int size;
    public int page;

  }

  /**
   * Location has to be Serializable itself because FriendCircleHome holds it as a field, and
   * serializing the outer object also serializes this one.
   */
  public static class Location implements Serializable{

    private static final long serialVersionUID = 2660491804936148888L;
    public String desc;
    public String lat;
    public String lon;
  }

}
