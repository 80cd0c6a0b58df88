// Stand-in for the HMS game library's Player: id, name, level info and the signature with its timestamp.
package com.huawei.hms.jos.games;

public class Player {
    private final String playerId;
    private final String displayName;
    private final LevelInfo levelInfo;
    private final String signTs;
    private final String playerSign;

    public Player(String playerId, String displayName, int level, String signTs, String playerSign) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.levelInfo = new LevelInfo(new Level(level));
        this.signTs = signTs;
        this.playerSign = playerSign;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }

    public static class LevelInfo {
        private final Level currentLevel;

        LevelInfo(Level currentLevel) {
            this.currentLevel = currentLevel;
        }

        public Level getCurrentLevel() {
            return currentLevel;
        }
    }

    public static class Level {
        private final int levelNumber;

        Level(int levelNumber) {
            this.levelNumber = levelNumber;
        }

        public int getLevelNumber() {
            return levelNumber;
        }
    }
}
