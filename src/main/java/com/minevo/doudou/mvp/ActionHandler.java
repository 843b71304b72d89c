/*
 * Abstract callbacks for show, hide, enter, exit, attach and detach, all six left to subclasses.
 */
package com.minevo.doudou.mvp;

public abstract class ActionHandler {

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onEnter();

    public abstract void onExit();

    public abstract void onAttach();

    public abstract void onDetach();


}
