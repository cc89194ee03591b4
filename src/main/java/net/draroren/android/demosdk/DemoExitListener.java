/*
 * Callback for the exit dialog: onExit on Exit, onContinue on Continue or cancel.
 */
package net.draroren.android.demosdk;

public interface DemoExitListener {

    void onExit();

    void onContinue();
}
