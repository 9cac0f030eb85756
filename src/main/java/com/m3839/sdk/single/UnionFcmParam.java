/*
 * Immutable game id and orientation; the private constructor leaves the nested Builder as the only
 * way to create one, and each setter returns the builder for chaining.
 */
package com.m3839.sdk.single;

/**
 * 单机防沉迷的初始化参数：游戏 id 和屏幕方向，由 Builder 创建。
 */
public final class UnionFcmParam {
    private final String gameId;
    private final int orientation;

    private UnionFcmParam(String gameId, int orientation) {
        this.gameId = gameId;
        this.orientation = orientation;
    }

    public String getGameId() {
        return gameId;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * UnionFcmParam 的构建器。
     */
    public static final class Builder {
        private String gameId;
        private int orientation;

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public UnionFcmParam build() {
            // Unset values pass through as null for gameId and 0 for orientation; build does not
            // check them.
            return new UnionFcmParam(gameId, orientation);
        }
    }
}
