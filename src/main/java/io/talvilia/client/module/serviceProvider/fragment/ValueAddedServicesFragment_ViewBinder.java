/*
 * Butter Knife entry point for the fragment: bind returns a new binding that fills the fragment's
 * nine view fields from the source.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValueAddedServicesFragment_ViewBinder implements ViewBinder<ValueAddedServicesFragment> {
   public Unbinder bind(Finder finder, ValueAddedServicesFragment target, Object source) {
      return new ValueAddedServicesFragment_ViewBinding(target, finder, source);
   }
}
