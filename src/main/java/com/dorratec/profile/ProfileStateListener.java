/*
 * Listener interface declaring three state callbacks that take no arguments.
 */
package com.dorratec.profile;

public interface ProfileStateListener
{

    public abstract void onStateA();

    public abstract void onStateB();

    public abstract void onStateC();
}
