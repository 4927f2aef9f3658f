/*
 * bind passes the fragment, finder and source to a new LeaseFragment_ViewBinding, which fills the
 * view fields and is returned as the Unbinder.
 */
package io.talvilia.client.module.enterpriseTools;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseFragment_ViewBinder implements ViewBinder<LeaseFragment> {
  @Override public Unbinder bind(Finder finder, LeaseFragment target, Object source) {
    return new LeaseFragment_ViewBinding<>(target, finder, source);
  }
}
