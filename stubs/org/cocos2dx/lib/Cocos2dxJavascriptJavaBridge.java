// Stand-in for the game engine's bridge to the game's script: with no script engine here, it
// prints the script it is given.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        System.out.println("evalString: " + script);
    }
}
