/*
 * One comment with author fields, a parallel set of follow fields, the content and two time
 * strings. It is Serializable with a fixed serialVersionUID, and toString quotes every string
 * field but prints the int postCommentId bare.
 */
package com.bellavo.daojia.ui.friendcircle.model;

import java.io.Serializable;

public class PostComment implements Serializable {

  public String avatar;
  public String followAvatar;
  public String nickName;
  public String followNickName;
  public String commentContent;
  public String createTime;
  public String publishTimeFormat;
  public int postCommentId;
  public String userId;
  public String followUserId;

  @Override
  public String toString() {
    return "PostComment{" +
        "avatar='" + avatar + '\'' +
        ", followAvatar='" + followAvatar + '\'' +
        ", nickName='" + nickName + '\'' +
        ", followNickName='" + followNickName + '\'' +
        ", commentContent='" + commentContent + '\'' +
        ", createTime='" + createTime + '\'' +
        ", publishTimeFormat='" + publishTimeFormat + '\'' +
        ", postCommentId=" + postCommentId +
        ", userId='" + userId + '\'' +
        ", followUserId='" + followUserId + '\'' +
        '}';
  }

  /**
   * With an explicit UID the JVM does not compute one from the class shape, so adding a field does
   * not by itself stop older serialized data from loading.
   */
  private static final long serialVersionUID = -7978292324990708355L;
}
