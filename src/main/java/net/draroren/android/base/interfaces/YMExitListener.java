package net.draroren.android.base.interfaces;

/**
 * The channel either shows its own exit page and reports its code, or leaves the prompt to the game.
 */
public interface YMExitListener {
    public void onHas3rdExiterProvide(int code);

    public void onNo3rdExiterProvide();
}
