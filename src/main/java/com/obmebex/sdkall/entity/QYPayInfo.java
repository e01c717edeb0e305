/*
 * A plain holder for one purchase: the game fills it through setters, and QYManager.pay reads it
 * through getters, passing each field to billing in the order that call takes.
 */
package com.obmebex.sdkall.entity;

/**
 * One order, as the game hands it to the channel's billing.
 */
public class QYPayInfo {

    private String cpOrderId;
    private String roleId;
    private String roleName;
    /**
     * Sent to billing as the callback string; the script's order JSON calls it exStr.
     */
    private String callBackStr;
    private String productId;
    /**
     * Whole units only: an order of 6.5 from the script arrives here as 6, as the payment test's
     * log shows.
     */
    private int money;
    private int payType;
    private int moreCharge;
    private String productName;
    /**
     * Passed to billing beside gameGold; the payment test shows 1000 with payType 1 for a script
     * order that sets neither.
     */
    private int rate;
    private String gameGold;
    private String noticeUrl;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCallBackStr() {
        return callBackStr;
    }

    public void setCallBackStr(String callBackStr) {
        this.callBackStr = callBackStr;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setMoreCharge(int moreCharge) {
        this.moreCharge = moreCharge;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getGameGold() {
        return gameGold;
    }

    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
