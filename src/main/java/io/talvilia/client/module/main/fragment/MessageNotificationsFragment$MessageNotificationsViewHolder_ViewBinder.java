/*
 * Lets ButterKnife bind a MessageNotificationsViewHolder by creating the matching ViewBinding,
 * which fills the holder's view fields from source straight away.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding for one message row.
 */
public final class MessageNotificationsFragment$MessageNotificationsViewHolder_ViewBinder implements ViewBinder<MessageNotificationsFragment.MessageNotificationsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageNotificationsFragment.MessageNotificationsViewHolder target, Object source) {
    // Each call returns a new binding, whose unbind clears the holder's fields.
    return new MessageNotificationsFragment$MessageNotificationsViewHolder_ViewBinding<>(target, finder, source);
  }
}
