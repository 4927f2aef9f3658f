/*
 * Lets ButterKnife bind PersonalInformationShowActivity: bind creates a
 * PersonalInformationShowActivity_ViewBinding, which does all view lookups and listener setup in
 * its constructor, and returns it as the Unbinder.
 */
package io.talvilia.client.module.personalinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInformationShowActivity_ViewBinder
    implements ViewBinder<io.talvilia.client.module.personalinformation.PersonalInformationShowActivity> {
  @Override
  public Unbinder bind(Finder finder,
      io.talvilia.client.module.personalinformation.PersonalInformationShowActivity target,
      Object source) {
    return new PersonalInformationShowActivity_ViewBinding<>(target, finder, source);
  }
}
