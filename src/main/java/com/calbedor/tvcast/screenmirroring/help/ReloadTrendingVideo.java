/*
 * An empty abstract class that declares no members.
 */
package com.calbedor.tvcast.screenmirroring.help;

public abstract class ReloadTrendingVideo {
}
