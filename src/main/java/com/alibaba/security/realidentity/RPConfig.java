package com.alibaba.security.realidentity;

/**
 * Options of one verification, made with the builder OooO00o.
 */
public class RPConfig {
    private final int transitionMode;
    private final boolean needSound;
    private final boolean needFailResultPage;

    private RPConfig(OooO00o builder) {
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

    public static class OooO00o {
        private int transitionMode;
        private boolean needSound;
        private boolean needFailResultPage;

        /** Sets the screen transition mode. */
        public OooO00o OooO0Oo(int transitionMode) {
            this.transitionMode = transitionMode;
            return this;
        }

        /** Sets whether the capture plays voice prompts. */
        public OooO00o OooO0OO(boolean needSound) {
            this.needSound = needSound;
            return this;
        }

        /** Sets whether a failed capture shows a result page. */
        public OooO00o OooO0O0(boolean needFailResultPage) {
            this.needFailResultPage = needFailResultPage;
            return this;
        }

        /** Builds the config. */
        public RPConfig OooO00o() {
            return new RPConfig(this);
        }
    }
}
