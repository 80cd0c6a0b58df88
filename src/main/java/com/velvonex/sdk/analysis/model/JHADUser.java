/*
 * User id and name are fixed at construction and have no accessors; only reflective serialization
 * reads them.
 */
package com.velvonex.sdk.analysis.model;

/** The player's account. */
public class JHADUser {
    private String userId;
    private String userName;

    public JHADUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
