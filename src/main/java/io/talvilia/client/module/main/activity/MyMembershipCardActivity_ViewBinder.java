/*
 * bind creates a MyMembershipCardActivity_ViewBinding for the target, finder and source and
 * returns it as the Unbinder used to clear the bound views.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMembershipCardActivity_ViewBinder implements ViewBinder<MyMembershipCardActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMembershipCardActivity target, Object source) {
    return new MyMembershipCardActivity_ViewBinding<>(target, finder, source);
  }
}
