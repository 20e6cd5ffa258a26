/*
 * Holds an account's balance, frozen-funds countdown, pay-password flag and state, and is read and
 * written only through its getters and setters.
 */
package com.bellavo.daojia.data.response;

/***
 * 用户账号信息
 */
public class AccountBalanceResp {

    /**
     * 用户余额
     */
    private String balance;

    /**
     * 资金冻结倒计时
     */
    private String frozeLeftTime;

    /**
     * 是否有支付密码
     */
    private Boolean hasPayPwd;

    /**
     * 账号状态
     */
    private int state;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozeLeftTime() {
        return frozeLeftTime;
    }

    public void setFrozeLeftTime(String frozeLeftTime) {
        this.frozeLeftTime = frozeLeftTime;
    }

    /**
     * The field is a boxed Boolean, so this returns null when it was never set, and unboxing that
     * into a boolean would throw.
     */
    public Boolean getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(Boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    /**
     * The field is a primitive int, so an unset state reads as 0 rather than null.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
