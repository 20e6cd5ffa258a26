/*
 * Result holder whose only field is a comment ID string.
 */
package com.bellavo.daojia.ui.friendcircle.model;

public class FriendCircleCommentResult {

  /**
   * 评论ID
   */
  public String postCommentId;
}
