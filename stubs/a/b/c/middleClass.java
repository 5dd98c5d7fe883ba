// Stand-in for the channel and ad SDK: no ads, no dialogs, no answers; each call is only logged.
package a.b.c;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * getInstance shares one eagerly built instance; no method invokes its MiddleOnCallBack argument,
 * so ExitGame and FiveOnSet never fire here.
 */
public class middleClass {
    private static final String TAG = "middleClass";
    private static final middleClass instance = new middleClass();

    public static middleClass getInstance() {
        return instance;
    }

    public void init(Activity activity, Activity mActivity, boolean a, boolean b) {
        Log.i(TAG, "init " + activity + " " + mActivity + " " + a + " " + b);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onResume " + activity + " " + callBack);
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onPause " + activity + " " + callBack);
    }

    public void onDestroy(MiddleOnCallBack callBack) {
        Log.i(TAG, "onDestroy " + callBack);
    }

    public void otherExit(MiddleOnCallBack callBack) {
        Log.i(TAG, "otherExit " + callBack);
    }
}
