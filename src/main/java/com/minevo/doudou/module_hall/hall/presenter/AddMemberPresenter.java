/*
 * Empty presenter that adds nothing to BaseMvpPresenter and binds no view type.
 */
package com.minevo.doudou.module_hall.hall.presenter;

import com.minevo.doudou.base.BaseMvpPresenter;

public class AddMemberPresenter extends BaseMvpPresenter {
}
