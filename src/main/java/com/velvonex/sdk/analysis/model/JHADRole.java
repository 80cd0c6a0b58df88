/*
 * Values are set once in the constructor and have no accessors, so they are read only
 * reflectively, as Gson does when AndroidData is serialized.
 */
package com.velvonex.sdk.analysis.model;

/** The player's role on a game server. */
public class JHADRole {
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String serverId;

    public JHADRole(String roleId, String roleName, int roleLevel, String serverId) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
    }
}
