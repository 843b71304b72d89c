package com.minevo.xchat_android_core.base;

/**
 * 所有model接口的父接口
 */
public interface IModel {
}
