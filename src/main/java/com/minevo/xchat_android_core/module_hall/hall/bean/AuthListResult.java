package com.minevo.xchat_android_core.module_hall.hall.bean;

public class AuthListResult {
}
