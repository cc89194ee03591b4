// Stand-in for the game engine's activity: the engine, its GL view and thread are not part of
// this project. Tasks meant for the GL thread run at once on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
