package com.callevex.galaxy.card.game.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.bl;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor;
import com.callevex.galaxy.card.game.helper.QualityListener;
import com.callevex.galaxy.card.game.dialog.ConfirmDialog;
import com.callevex.galaxy.card.game.dialog.SimpleAlertDialog;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public abstract class SinpleScreen extends FragmentActivity implements QualityListener {
    private SimpleAlertDialog messageDialog;
    protected ProgressDialog progressDialog;
    public UserInfo userInfo;
    protected boolean canExit;
    String logTag = "BaseActivity";
    protected boolean isTestMode = false;

    public abstract void onLoginResult(JSONObject jsonObject);

    public abstract void onRegisterResult(JSONObject jsonObject);

    public abstract void onBalanceResult(JSONObject jsonObject);

    public abstract void onCardResult(JSONObject jsonObject);

    public abstract void onHistoryResult(JSONObject jsonObject);

    public abstract void onErrorResult(JSONObject jsonObject);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            if (GameConfig.testMode) {
                isTestMode = true;
            } else
                // app version 6 also runs in test mode
                isTestMode = Integer.parseInt(GameConfig.appVersion) == 6 ? true : false;
        } catch (Exception e) {
        }
        ConnectionQualityMonitor.getInstance().setQualityListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.runGc(logTag);
        ConnectionQualityMonitor.getInstance().stopMonitoring();
        com.facebook.a.a_2.b(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ConnectionQualityMonitor.getInstance().startMonitoring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.facebook.a.a_2.a(this);
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = this.getSupportFragmentManager().a(android.R.id.content);
        if (currentFragment != null && currentFragment.isAdded()) {
            bl fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.a(8194);
            fragmentTransaction.a(currentFragment).a();
            canExit = false;

        } else {
            canExit = true;
        }
    }

    @Override
    public void onQualityChanged(com.facebook.b.a.f newQuality) {
        Log.e("mConnectionClass", newQuality.toString());
        if (newQuality == com.facebook.b.a.f.POOR) {
            Toast toast = Toast.makeText(MyGame.getAppContext(), "Tốc độ mạng của bạn quá chậm.\n Vui lòng kiểm tra lại để chơi game tốt hơn.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public void sendRequest(String data) {
        Intent pinHanService = new Intent(this, UDPClientService.class);
        pinHanService.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle b = new Bundle();
        b.putString("response", data);
        pinHanService.putExtras(b);
        startService(CommonUtils.resolveServiceIntent(MyGame.getAppContext(), pinHanService));
        Log.e("SERVICE", "SERVICE " + ServiceRunningChecker.isServiceRunning(MyGame.getAppContext(), UDPClientService.class));
    }

    protected void openScreen(Class<?> ActivityClass) {
        Intent intent = new Intent(this, ActivityClass);

        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
        }
    }

    protected void showLoading(String message, boolean isForceLoading) {
        if (progressDialog != null) {
            progressDialog.setTitle("");
            progressDialog.setMessage(message);
            progressDialog.show();
        } else {
            progressDialog = ProgressDialog.show(this, "", message, isForceLoading, false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessDialog(String title, String message) {
        if (!TextUtils.isEmpty(message)) {
            messageDialog = SimpleAlertDialog.newInstance(title, message, null, "Đóng");
            messageDialog.show(getSupportFragmentManager(), "succesDialog");
        }
    }

    protected void showConfigDialog(String title, String msg, String okText, String cancelText, int index) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(title, msg, okText, cancelText, index);
        dialog.show(getSupportFragmentManager(), "config_succesDialog");
    }

    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();

        }
    }


}
