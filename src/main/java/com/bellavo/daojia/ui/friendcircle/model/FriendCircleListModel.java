/*
 * Generic page envelope holding the page numbers, a total, an end flag and the items of type T.
 */
package com.bellavo.daojia.ui.friendcircle.model;

import java.util.List;

public class FriendCircleListModel<T>  {

  public int size;
  public int total;
  public int page;
  public boolean isEnd;
  public List<T> list;

}
