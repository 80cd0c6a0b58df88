/*
 * Mutable bean of five String properties with plain getters and setters. Level and ts are kept as
 * strings too, so no numeric parsing happens here, and unset fields stay null.
 */
package com.velvonex.huawei.bean;

/**
 * 华为联运登录参数，交给游戏服务端验证
 */
public class HuaWeiUserBean {
    /**
     * Stored exactly as given; this class neither computes nor checks the sign.
     */
    private String gameAuthSign;
    private String playerId;
    private String playerLevel;
    private String version;
    private String ts;

    public String getGameAuthSign() {
        return gameAuthSign;
    }

    public void setGameAuthSign(String gameAuthSign) {
        this.gameAuthSign = gameAuthSign;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
