/*
 * Passenger phone verification screen. requestVerifyCode checks the number and posts it, with the
 * client id and converted coordinates, to passenger_register. verifyPassenger sends the stored
 * passenger id, the phone and the entered code to verify_passenger, but only once the
 * has_saved_passenger_id preference is true. The isModify extra switches the title, progress text
 * and logged event name, and secondsLeft, isEnabled and handler hold countdown state for
 * CountdownHandler.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.HttpRequestTask;
import com.elridex.easytrip.utils.CoordinateConverter;

import java.util.HashMap;

public class PassengerLoginActivity extends Activity {
	EditText phoneEdit;
	EditText codeEdit;
	private ImageButton backButton;
	private Button registerButton;
	private Button getCodeButton;
	private Button loginButton;
	ProgressDialog progressDialog;
	private TextView titleView;
	private Bundle extras;
	TextView hintView;
	LinearLayout codeLayout;
	LinearLayout phoneLayout;
	boolean isModify;
	/**
	 * Uses the parent activity when embedded, otherwise this one; the dialog is stored in
	 * progressDialog.
	 */
	private void showProgress(String message) {
		Activity activity = this.getParent();
		if (activity == null) {
			activity = this;
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	static void requestVerifyCode(PassengerLoginActivity activity) {
		// Starts at zero so that only latitude needs the fallback branch below.
		double longitude = 0.0;
		String phone = activity.phoneEdit.getText().toString();
		// An invalid number only marks the field and focuses it; no request is sent.
		if (!DriverLoginActivity.isValidPhone(phone)) {
			activity.phoneEdit.setError("请输入正确的手机号");
			activity.phoneEdit.requestFocus();
		} else {
			activity.showProgress("正在获取验证码");
			String clientId = UserPrefs.getClientId();
			PassengerIdCallback callback = new PassengerIdCallback(activity);
			double latitude;
			// Without a known position the coordinates are sent as zero
			if (EasyTripApplication.lastLocation != null) {
				latitude = EasyTripApplication.lastLocation.getLatitude();
				longitude = EasyTripApplication.lastLocation.getLongitude();
			} else {
				latitude = 0.0;
			}
			// With no known location the converter still receives (0, 0), and whatever WGS values
			// it derives from that are sent.
			CoordinateConverter coordinateConverter = new CoordinateConverter();
			coordinateConverter.setBaiduLatitude(latitude);
			coordinateConverter.setBaiduLongitude(longitude);
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("cid", clientId);
			paramMap.put("phone", phone);
			paramMap.put("lat", String.valueOf(coordinateConverter.getWgsLatitude()));
			paramMap.put("lon", String.valueOf(coordinateConverter.getWgsLongitude()));
			// PassengerIdCallback handles the reply to this POST.
			new HttpRequestTask(callback).execute("POST", "passenger_register", paramMap);
		}
	}

	/**
	 * The event is logged before any validation, so it is recorded even when the input is
	 * rejected.
	 */
	static void verifyPassenger(PassengerLoginActivity activity) {
		if (activity.isModify) {
			com.a.a.a.a(activity, "PassengerModifiedPhone");
		} else {
			com.a.a.a.a(activity, "PassengerRegistered");
		}
		if (!DriverLoginActivity.isValidPhone(activity.phoneEdit.getText().toString())) {
			activity.phoneEdit.setError("请输入正确的手机号");
			activity.phoneEdit.requestFocus();
		} else if (activity.codeEdit.getText() != null && activity.codeEdit.getText().length() > 0) {
			if (!EasyTripApplication.prefs.getBoolean("has_saved_passenger_id", false)) {
				EasyTripApplication.showToast("请先获取验证码");
			} else {
				if (activity.isModify) {
					activity.showProgress("正在登录...");
				} else {
					activity.showProgress("正在保存...");
				}
				String passengerId = UserPrefs.getPid();
				String phone = activity.phoneEdit.getText().toString();
				String code = activity.codeEdit.getText().toString();
				LoginCallback callback = new LoginCallback(activity);
				HashMap<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("pid", passengerId);
				paramMap.put("phone", phone);
				paramMap.put("name", "aaa");
				paramMap.put("msg", code);
				new HttpRequestTask(callback).execute("GET", "verify_passenger", paramMap);
			}
		} else {
			activity.codeEdit.setError("请输入有效的验证码");
			activity.codeEdit.requestFocus();
		}
	}

	/**
	 * Builds the dialog on the given activity but does not show it; the message includes the phone
	 * field's text at the time of the call.
	 */
	public final AlertDialog buildPasswordSentDialog(final Activity activity) {
		AlertDialog alertDialog = null;

		alertDialog = new AlertDialog.Builder(activity)
				.setIcon(null)
				.setTitle("密码发送成功")
				.setMessage(
						"登录密码已经发送至" + phoneEdit.getText()
								+ "\n请查收短信。")
				.setPositiveButton("确定", new DismissClickListener(this))
				.create();

		return alertDialog;
	}

	/**
	 * Taken from waitVerifyCodeDuration when the activity is constructed.
	 */
	int secondsLeft = EasyTripApplication.waitVerifyCodeDuration;
	boolean isEnabled = true;
	/**
	 * The handler keeps a reference to this activity for the countdown.
	 */
	Handler handler = new CountdownHandler(
			PassengerLoginActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        com.a.a.a.c(this);
		setContentView(R.layout.phone_validate);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		EasyTripApplication.activities.add(this);
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.code);
		backButton = (ImageButton) findViewById(R.id.back_button);
		registerButton = (Button) findViewById(R.id.home);
		getCodeButton = (Button) findViewById(R.id.get_code);
		loginButton = (Button) findViewById(R.id.ok_button);
		hintView = (TextView)findViewById(R.id.hint);
		codeLayout = (LinearLayout)findViewById(R.id.code_layout);
		phoneLayout  = (LinearLayout)findViewById(R.id.phone_layout);
		// Orange only when serviceMode is 1 and the passenger phone is already verified; green in
		// every other case.
		if(EasyTripApplication.serviceMode==1&&
				UserPrefs.hasPassengerPhoneVerify()){
			loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_orange_button));
		}else{
			loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_green_button));
		}
		titleView = (TextView) findViewById(R.id.title);
		extras = getIntent().getExtras();
		// isModify stays false when the extra is absent.
		if(extras!=null && extras.containsKey("isModify")){
			isModify = extras.getBoolean("isModify");
		}
		if(isModify){
			titleView.setText("修改我的手机");
		}
		// Each button gets its own listener instance holding this activity.
		backButton.setOnClickListener(new SendCodeClickListener(this));
		getCodeButton.setOnClickListener(new ResendClickListener(this));
		loginButton.setOnClickListener(new ReturnClickListener(this));
		registerButton.setOnClickListener(new HomeClickListener(this));
	}

	
	@Override
	protected void onPause() {
		com.a.a.a.a(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		com.a.a.a.b(this);
		super.onResume();
	}

}
