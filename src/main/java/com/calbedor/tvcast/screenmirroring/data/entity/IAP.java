package com.calbedor.tvcast.screenmirroring.data.entity;

/**
 * Body and reply of the in-app purchase report (IAPService). The built code only passes it
 * through, so it carries no fields of its own.
 */
public class IAP {
}
