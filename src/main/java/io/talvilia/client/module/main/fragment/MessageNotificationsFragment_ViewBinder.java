/*
 * Makes the MessageNotificationsFragment binding for a given source; callers keep the returned
 * Unbinder so the views can be released later.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageNotificationsFragment_ViewBinder implements ViewBinder<MessageNotificationsFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageNotificationsFragment target, Object source) {
    return new MessageNotificationsFragment_ViewBinding<>(target, finder, source);
  }
}
