/*
 * Groups one top-level comment with the list of replies under it; toString prints both, and each
 * PostComment's own toString supplies its text.
 */
package com.bellavo.daojia.ui.friendcircle.model;

import java.util.List;

public class FirstLevelPostComment {

  public PostComment firstLevelComment;
  public List<PostComment> secondLevelComment;

  @Override
  public String toString() {
    return "FirstLevelPostComment{" +
        "firstLevelComment=" + firstLevelComment +
        ", secondLevelComment=" + secondLevelComment +
        '}';
  }

}
