/*
 * Groups five settings sections as public fields; signin has its own type, while the other four
 * share GeneralModel.
 */
package io.talvilia.client.model.visitor;

import io.talvilia.client.model.BaseModel;

/**
 * @Description:访客邀约
 */
public class ConfigModel extends BaseModel {


    public GeneralModel general;
    public SigninModel signin;
    public GeneralModel signout;
    public GeneralModel welcome;
    public GeneralModel notify;


}
