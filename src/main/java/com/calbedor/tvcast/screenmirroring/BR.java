/*
 * Binding resource ids; the only one is _all, with the value 0.
 */
package com.calbedor.tvcast.screenmirroring;

public class BR {
  public static final int _all = 0;
}
