/*
 * Lets ButterKnife bind ShowFragment: bind hands the fragment, finder and source to a new
 * ShowFragment_ViewBinding and returns it as the Unbinder.
 */
package io.talvilia.client.module.personalinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowFragment_ViewBinder
    implements ViewBinder<io.talvilia.client.module.personalinformation.ShowFragment> {
  @Override
  public Unbinder bind(Finder finder,
      io.talvilia.client.module.personalinformation.ShowFragment target, Object source) {
    return new ShowFragment_ViewBinding<>(target, finder, source);
  }
}
