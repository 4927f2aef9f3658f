package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

/**
 * Hands ButterKnife's binding off to PersonalCenterFragment_ViewBinding for the target fragment.
 */
public final class PersonalCenterFragment_ViewBinder implements g<PersonalCenterFragment> {
  @Override
  public Unbinder bind(c_2 finder, PersonalCenterFragment target, Object source) {
    return new PersonalCenterFragment_ViewBinding<>(target, finder, source);
  }
}
