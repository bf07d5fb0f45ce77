/*
 * Holds a single mutable static, CONFIG_EXPIRE_SECOND, set to 3600 seconds, which is one hour.
 */
package com.calbedor.tvcast.screenmirroring.help;

public abstract class Constants {
    public static long CONFIG_EXPIRE_SECOND = 3600;
}
