package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

/**
 * The type Token info.
 *
 */
public class TokenInfo implements Token, TokenSnapshot {

    private long expiration;
    private long issuedAt;
    private long notBefore;
    private String token;
    private State state;

    /**
     * Instantiates a new Token info.
     *
     * @param expiration the expiration
     * @param issuedAt the issued at
     * @param notBefore the not before
     * @param token the token
     */
    public TokenInfo(long expiration, long issuedAt, long notBefore, String token) {
        // This constructor leaves state null; it is used for token results, not change events.
        this.expiration = expiration;
        this.issuedAt = issuedAt;
        this.notBefore = notBefore;
        this.token = token;
    }

    /**
     * Instantiates a new Token info.
     *
     * @param state the state
     * @param token the token
     */
    public TokenInfo(State state, String token) {
        // This constructor leaves expiration, issuedAt and notBefore at 0; it is used only for
        // change events.
        this.state = state;
        this.token = token;
    }

    @Override
    public long getExpiration() {
        return expiration;
    }

    @Override
    public long getIssuedAt() {
        return issuedAt;
    }

    @Override
    public long getNotBefore() {
        return notBefore;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Returns the same value as getToken.
     */
    @Override
    public String getTokenString() {
        return token;
    }
}
