/*
 * Holds two permission name strings as nested constants, each prefixed with the app's package.
 */
package com.bellavo.daojia;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bellavo.daojia.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.bellavo.daojia.permission.MIPUSH_RECEIVE";
  }
}
