/*
 * Declares the only data-binding id, _all, fixed at 0.
 */
package com.zaldavia.huajiao;

public class BR {
  public static final int _all = 0;
}
