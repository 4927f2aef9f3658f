package io.talvilia.client.module.myTeam;

import io.talvilia.client.bean.Organization;

/**
 * Callbacks of the team screens' lists.
 */
public interface TeamInterface {
    /**
     * Receives the organization tapped in an organization list.
     */
    interface OrganizationInterface {
        void onClicItemOrg(Organization organization);
    }
}
