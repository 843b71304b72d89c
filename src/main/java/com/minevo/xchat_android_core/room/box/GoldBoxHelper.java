package com.minevo.xchat_android_core.room.box;

public class GoldBoxHelper {
    private static boolean hindBox;
    private static boolean hindEggMachine;
    private static boolean hindBallBox;

    public static boolean isHindBox() {
        return hindBox;
    }

    public static boolean isHindEggMachine() {
        return hindEggMachine;
    }

    public static boolean isHindBallBox() {
        return hindBallBox;
    }
}
