/*
 * Coin type, a long amount and a reason, set in the constructor; the long keeps whole numbers
 * only.
 */
package com.velvonex.sdk.analysis.model;

/** A trade of game coins. */
public class JHADTrade {
    private String coinType;
    private long amount;
    private String reason;

    public JHADTrade(String coinType, long amount, String reason) {
        this.coinType = coinType;
        this.amount = amount;
        this.reason = reason;
    }
}
