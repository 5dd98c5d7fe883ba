/*
 * Hosts the Unity player and forwards its lifecycle events, activity results and back-key presses
 * to the middleClass singleton, passing along a shared callback. The singleton is initialized
 * three seconds after onCreate. If the package name lacks ".mi", a bottom-right button is added
 * that opens a contact dialog built from the number field. onCreate replaces that field when the
 * package name contains ".nearme.gamecenter". Each onResume re-applies the full-screen flags.
 */
package com.unity3d.player;

import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class CustomUnityPlayerActivity extends UnityPlayerActivity {
  String number = "客服QQ：10000000";
    /**
     * Set in onCreate to the most recently created instance; mActivity holds the same reference
     * typed as Activity.
     */
    public static CustomUnityPlayerActivity currentActivity;
    public static Activity mActivity;
    /**
     * Passed to every middleClass lifecycle and exit call; both handlers are empty, so this class
     * does nothing in response.
     */
    MiddleOnCallBack onCallBack = new MiddleOnCallBack() {
        @Override
        public void ExitGame(boolean isSetAds) {
        }

        @Override
        public void FiveOnSet(String channel, boolean isSetAller) {
        }
    };

    public boolean IsNetworkConnected(){
        return true;
    }
    public boolean isPad() {
        return false;
    }
    public void IsPlayingRewardAdOrInsertAd(boolean value){
    }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      currentActivity = this;
      mActivity = CustomUnityPlayerActivity.this;
      // A Handler built without a Looper binds to the calling thread, here the main thread, so
      // init runs on the UI thread 3000 ms later; onResume runs before then and reaches
      // middleClass before init.
      new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
              middleClass.getInstance().init(mActivity, mActivity, true,false);
          }
      },3000);
      //不是小米平台才显示客服按钮
      if(!getPackageName().contains(".mi")){
          addBtn();
      }
      // Although this runs after addBtn, the dialog still shows the replaced text because
      // setDialog reads number on every click.
      if(getPackageName().contains(".nearme.gamecenter")){
          number = "客服邮箱：support@mail.example";
      }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    middleClass.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onResume() {
    super.onResume();
      middleClass.getInstance().onResume(this,onCallBack);
    hideNavigationBar();
  }
  @Override
  protected void onPause() {
    super.onPause();
      middleClass.getInstance().onPause(this,onCallBack);
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
      middleClass.getInstance().onDestroy(onCallBack);
  }
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

    /**
     * The back key is consumed here by returning true and handed to otherExit; all other keys go
     * to the Unity activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            middleClass.getInstance().otherExit(onCallBack);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    public void addBtn(){
        Button btn = new Button(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btn.setBackgroundResource(R.drawable.applovin_ic_mediation_verve);
        params.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        params.rightMargin = 10;
        params.bottomMargin = 10;
        // Sizes and margins are raw pixels, not dp, so the button's physical size changes with
        // screen density.
        params.height = 80;
        params.width = 80;
        addContentView(btn, params);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });

    }
    void setDialog(){
        new AlertDialog.Builder(this)
                .setTitle("客服联系")
                .setMessage("尊敬的玩家，您好，如果您有任何疑问或者投诉，请联系我们，我们将竭诚为您解答和服务。\n "+number+"\n 办公时间：08:00-19:00 (全年)")
                .show();
    }
    public void hideNavigationBar() {
        int uiOptions;
        // API 19 and later get sticky immersive mode; older versions get the low-profile flag in
        // its place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
