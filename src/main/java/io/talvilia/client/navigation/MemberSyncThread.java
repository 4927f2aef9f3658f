/*
 * Copies the member list of a user model into the local User table on a background thread. A
 * member whose id already has a row gets its accid, user_name and avatar overwritten; otherwise a
 * new User row is saved. Nothing happens if the model or its member list is null.
 */
package io.talvilia.client.navigation;

import android.content.ContentValues;

import io.talvilia.client.db.User;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;

import org.litepal.crud.DataSupport;

final class MemberSyncThread extends Thread {
  final UserModelInIf userModel;

  MemberSyncThread(UserModelInIf userModel) {
    this.userModel = userModel;
  }

  @Override
  public void run() {
    super.run();
    if (userModel == null) return;
    if (userModel.organization_members == null) return;
    for (UserModel user : userModel.organization_members) {
      if (DataSupport.where("user_id =?", user.id).find(User.class).size() > 0) {
        ContentValues values = new ContentValues();
        // Every member needs a non-null yunxin. Otherwise the thread stops with a
        // NullPointerException and the remaining members are not stored.
        values.put("accid", user.yunxin.accid);
        values.put("user_name", user.name);
        values.put("avatar", user.avatar);
        DataSupport.updateAll(User.class, values, "user_id = ?", user.id);
      } else {
        new User(user.id, user.yunxin.accid, user.name, user.avatar).save();
      }
    }
  }
}
