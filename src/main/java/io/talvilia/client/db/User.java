package io.talvilia.client.db;

import org.litepal.crud.DataSupport;

/**
 * A member of the user's organization, kept in the local database (see MemberSyncThread).
 */
public class User extends DataSupport {
    /**
     * LitePal maps these field names to table columns, so renaming one changes the stored schema.
     */
    private String user_id;
    private String accid;
    private String user_name;
    private String avatar;

    /**
     * LitePal needs the no-argument constructor to build the rows it reads back.
     */
    public User() {
    }

    public User(String userId, String accid, String userName, String avatar) {
        this.user_id = userId;
        this.accid = accid;
        this.user_name = userName;
        this.avatar = avatar;
    }
}
