/*
 * Creates the ChooseCompanyActivity_ViewBinding that fills the chooser's toolbar and list view
 * fields from the given source.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseCompanyActivity_ViewBinder implements ViewBinder<ChooseCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseCompanyActivity target, Object source) {
    return new ChooseCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
