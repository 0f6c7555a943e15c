/*
 * Login form callbacks: one per field value, plus an argument-less logIn.
 */
package com.player.android.x.app.ui.interfaces;

public interface LoginInputsInterface {
    void onEmailInput(String email);
    void onPasswordInput(String password);
    void onListInput(String ListURl);
    void onTermsInput(boolean acepted);
    void logIn();

}
