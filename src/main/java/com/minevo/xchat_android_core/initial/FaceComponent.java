package com.minevo.xchat_android_core.initial;

public class FaceComponent {
}
