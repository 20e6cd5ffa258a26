/*
 * Like result whose count is a string that reads "0" until a value is assigned.
 */
package com.bellavo.daojia.ui.friendcircle.model;

public class FriendCircleLike {

  public String likeCount = "0";
}
