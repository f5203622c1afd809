/*
 * Callbacks that FacebookLoginView fires for its login, accept and cancel controls.
 */
package com.dorratec.login;

public interface LoginButtonListener {

	void onLoginClicked(FacebookLoginView view);

	void onAcceptClicked(FacebookLoginView view);

	void onCancelClicked(FacebookLoginView loginView);

}
