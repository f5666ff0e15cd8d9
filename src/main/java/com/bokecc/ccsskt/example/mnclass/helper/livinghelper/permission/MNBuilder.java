/*
 * Builder contract: set api_env, then build an MNLivingCreater from it.
 */
package com.bokecc.ccsskt.example.mnclass.helper.livinghelper.permission;

public abstract class MNBuilder {

    public abstract MNBuilder setApi_env(String api_env);

    public abstract MNLivingCreater build();
}
