/*
 * Holds the sign-in section's visitor type list, null until assigned.
 */
package io.talvilia.client.model.visitor;

import io.talvilia.client.model.BaseModel;

import java.util.List;

public class SigninModel extends BaseModel {

    public List<VisitorTypesModel>visitor_types;

}
