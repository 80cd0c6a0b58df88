package com.velvonex.sdk.analysis.model;

/** The game: its name, version and id. */
public class JHADGame {
    private String gameName;
    private String gameVer;
    private String gameId;

    public JHADGame(String gameName, String gameVer, String gameId) {
        this.gameName = gameName;
        this.gameVer = gameVer;
        this.gameId = gameId;
    }
}
