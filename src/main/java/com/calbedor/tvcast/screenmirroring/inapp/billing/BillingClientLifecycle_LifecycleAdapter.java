/*
 * Routes lifecycle events to BillingClientLifecycle: ON_CREATE calls create and ON_DESTROY calls
 * destroy. When a logger is given, each call is gated by logger.approveCall(name, 1); without one,
 * both run directly. Any other event does nothing.
 */
package com.calbedor.tvcast.screenmirroring.inapp.billing;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BillingClientLifecycle_LifecycleAdapter implements GeneratedAdapter {
  public final BillingClientLifecycle billingClientLifecycle;

  public BillingClientLifecycle_LifecycleAdapter(BillingClientLifecycle receiver) {
    this.billingClientLifecycle = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny are ignored, since no method here takes every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("create", 1)) {
        billingClientLifecycle.create();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("destroy", 1)) {
        billingClientLifecycle.destroy();
      }
      return;
    }
  }
}
