/*
 * Enumerates app stores with integer codes; detectStore returns the first constant, in declaration
 * order, whose code is zero, and falls back to GOOGLE_PLAY.
 */
package com.mivorio.dev353704.app341020;

public enum StoreType {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int code;

    private StoreType(int code) {
        this.code = code;
    }

    public static StoreType detectStore() {
        // GOOGLE_PLAY is declared with code 0, so this branch returns it.
        if (GOOGLE_PLAY.code == 0) {
            return GOOGLE_PLAY;
        }

        if (AMAZON_APP_STORE.code == 0) {
            return AMAZON_APP_STORE;
        }

        if (SAMSUNG_APP_STORE.code == 0) {
            return SAMSUNG_APP_STORE;
        }

        return GOOGLE_PLAY;
    }
}
