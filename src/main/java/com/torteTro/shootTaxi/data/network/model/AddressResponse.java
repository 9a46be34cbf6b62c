/*
 * Saved addresses in four lists. Gson leaves a list null, not empty, when the reply omits it, so
 * callers check before iterating. MvpApplication.addressResponse holds one.
 */
package com.torteTro.shootTaxi.data.network.model;

import java.util.List;

public class AddressResponse {

    private List<UserAddress> home;
    private List<UserAddress> work;
    private List<UserAddress> others;
    private List<UserAddress> recent;

    public List<UserAddress> getHome() {
        return home;
    }

    public List<UserAddress> getWork() {
        return work;
    }

    public List<UserAddress> getOthers() {
        return others;
    }

    public List<UserAddress> getRecent() {
        return recent;
    }
}
