/*
 * Lets ButterKnife bind PersonalCenterFragment by creating a PersonalCenterFragment_ViewBinding
 * from target, finder and source, returned as its Unbinder.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCenterFragment_ViewBinder implements ViewBinder<PersonalCenterFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalCenterFragment target, Object source) {
    return new PersonalCenterFragment_ViewBinding<>(target, finder, source);
  }
}
