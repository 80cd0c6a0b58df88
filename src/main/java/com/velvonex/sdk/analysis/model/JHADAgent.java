package com.velvonex.sdk.analysis.model;

/** The channel the game is published through. */
public class JHADAgent {
    private String channelId;
    private String channelGameId;

    public JHADAgent(String channelId, String channelGameId) {
        this.channelId = channelId;
        this.channelGameId = channelGameId;
    }
}
