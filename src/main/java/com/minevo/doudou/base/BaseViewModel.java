package com.minevo.doudou.base;

import androidx.databinding.BaseObservable;

/**
 * Base of the view models bound to data-binding layouts.
 */
public abstract class BaseViewModel extends BaseObservable {
}
