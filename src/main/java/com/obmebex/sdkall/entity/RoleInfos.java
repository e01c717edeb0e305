/*
 * A plain holder for a role's details, filled by the game and read field by field by
 * QYManager.sdkRoleInfo. Every value except infoType is a string, so levels, times and balances
 * reach the channel as the text they were given.
 */
package com.obmebex.sdkall.entity;

/**
 * A role's details, as the game reports them to the channel.
 */
public class RoleInfos {

    /**
     * Sent first in the channel's role report. The role test uses 2, and its report reads "role 2
     * s1 East r9 Ayla 12 3 50 Owls 100 200".
     */
    private int infoType;
    private String roleName;
    private String roleId;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String createRoleTime;
    private String roleUpLevelTime;
    /**
     * The channel takes these fields in a different order from their declaration here: server id
     * and name, role id, name and level, then vip, balance, party name and the two times.
     */
    private String partyName;
    private String vip;
    private String balance;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public String getRoleUpLevelTime() {
        return roleUpLevelTime;
    }

    public void setRoleUpLevelTime(String roleUpLevelTime) {
        this.roleUpLevelTime = roleUpLevelTime;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
