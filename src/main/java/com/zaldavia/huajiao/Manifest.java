/*
 * Holds two permission name strings as constants, so code can use them instead of literals.
 */
package com.zaldavia.huajiao;

public final class Manifest {
  public static final class permission {
    public static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
    public static final String JPUSH_MESSAGE = "com.jumu.yiluyidai.permission.JPUSH_MESSAGE";
  }
}
