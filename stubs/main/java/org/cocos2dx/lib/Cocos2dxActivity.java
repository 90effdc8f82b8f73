// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt here, so this is a
// plain Activity that hands out its Context as the engine's does.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

public class Cocos2dxActivity extends Activity {
    public Context getContext() {
        return this;
    }
}
