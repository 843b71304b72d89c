package com.alibaba.security.realidentity;

/**
 * Options of one verification, made with its Builder.
 */
public class RPConfig {
    private final int transitionMode;
    private final boolean needSound;
    private final boolean needFailResultPage;

    private RPConfig(Builder builder) {
        this.transitionMode = builder.transitionMode;
        this.needSound = builder.needSound;
        this.needFailResultPage = builder.needFailResultPage;
    }

    public int getTransitionMode() {
        return transitionMode;
    }

    public boolean isNeedSound() {
        return needSound;
    }

    public boolean isNeedFailResultPage() {
        return needFailResultPage;
    }

    public static class Builder {
        private int transitionMode;
        private boolean needSound;
        private boolean needFailResultPage;

        /** Sets the screen transition mode. */
        public Builder setTransitionMode(int transitionMode) {
            this.transitionMode = transitionMode;
            return this;
        }

        /** Sets whether the capture plays voice prompts. */
        public Builder setNeedSound(boolean needSound) {
            this.needSound = needSound;
            return this;
        }

        /** Sets whether a failed capture shows a result page. */
        public Builder setNeedFailResultPage(boolean needFailResultPage) {
            this.needFailResultPage = needFailResultPage;
            return this;
        }

        /** Builds the config. */
        public RPConfig build() {
            return new RPConfig(this);
        }
    }
}
