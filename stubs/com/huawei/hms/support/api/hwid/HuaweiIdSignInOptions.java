// Stand-in for the HMS account library's sign-in options: whether the sign-in is for game services.
package com.huawei.hms.support.api.hwid;

public class HuaweiIdSignInOptions {
    public static final HuaweiIdSignInOptions DEFAULT_GAMES_SIGN_IN = new HuaweiIdSignInOptions(true);

    private final boolean games;

    private HuaweiIdSignInOptions(boolean games) {
        this.games = games;
    }

    public boolean isGames() {
        return games;
    }

    public static class Builder {
        private final boolean games;

        public Builder(HuaweiIdSignInOptions options) {
            games = options.games;
        }

        public HuaweiIdSignInOptions build() {
            return new HuaweiIdSignInOptions(games);
        }
    }
}
