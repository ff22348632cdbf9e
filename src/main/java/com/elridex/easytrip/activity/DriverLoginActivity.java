/*
 * Runs the driver sign-up screen, and the screen for changing a driver's phone. The driver first
 * asks for a code: requestPassword checks the phone number and POSTs it to driver_register with
 * the client id and the last known location. Then verifyDriver checks the name, phone and code,
 * and sends them to verify_driver by GET along with the stored driver id. The intent extra
 * isModify picks the phone-change mode. In that mode one layout is hidden and the stored driver
 * name is used instead of the name field. The static helpers take the activity as a parameter, and
 * the click listeners built in onCreate are each given this activity.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriverLoginActivity extends Activity {
    /**
     * Starts at the app-wide waitVerifyCodeDuration. The countdown handler is built with this
     * activity, so it can reach this field.
     */
    int secondsLeft = EasyTripApplication.waitVerifyCodeDuration;
    boolean isActive = true;
    Handler handler = new DriverLoginCountdownHandler(this);
    /**
     * showProgress assigns a new dialog here on every call, so this field always holds the most
     * recently shown dialog.
     */
    ProgressDialog progressDialog;
    TextView suffixText;
    EditText codeEdit;
    EditText nameEdit;
    EditText phoneEdit;
    TextView hintText;
    LinearLayout phoneLayout;
    LinearLayout verifyLayout;
    private ImageButton clearPhoneButton;
    private Button getCodeButton;
    private Button submitButton;
    private Button modeButton;
    private TextView titleText;
    /**
     * Stays false unless the launching intent carries an isModify extra set to true.
     */
    boolean isModify;

    /**
     * Accepts exactly 11 digits that start with 13, 14, 15 or 18. For example, an 11-digit string
     * starting 15 matches, but one starting 17, or one with only 10 digits, does not.
     */
    public static boolean isValidPhone(String phoneNumber) {
        String phoneRegex = "^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(phoneRegex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    final void showProgress(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Validation failure only marks the phone field and focuses it, so no dialog is shown and no
     * request is sent. On success a progress dialog opens, and the server's reply goes to a
     * DriverIdResponseCallback built with this activity.
     */
    static void requestPassword(DriverLoginActivity activity) {
        // When no location has been recorded yet, both coordinates stay 0.0 and are still
        // converted and sent.
        double longitude = 0.0;
        String phone = activity.phoneEdit.getText().toString();
        if (!isValidPhone(phone)) {
            activity.phoneEdit.setError("请输入正确的手机号");
            activity.phoneEdit.requestFocus();
        } else {
            activity.showProgress("正在获取登录密码...");
            String cid = UserPrefs.getClientId();
            DriverIdResponseCallback callback = new DriverIdResponseCallback(activity);
            double latitude;
            if (EasyTripApplication.lastLocation != null) {
                latitude = EasyTripApplication.lastLocation.getLatitude();
                longitude = EasyTripApplication.lastLocation.getLongitude();
            } else {
                latitude = 0.0;
            }
            // convert coordinates
            CoordinateConverter converter = new CoordinateConverter();
            // The location is set through the Baidu setters and read back through the WGS getters,
            // and those read-back values are what goes into lat and lon.
            converter.setBaiduLatitude(latitude);
            converter.setBaiduLongitude(longitude);
            HashMap<String, String> requestItems = new HashMap<String, String>();
            requestItems.put("cid", cid);
            requestItems.put("phone", phone);
            requestItems.put("lat", String.valueOf(converter.getWgsLatitude()));
            requestItems.put("lon", String.valueOf(converter.getWgsLongitude()));
            new HttpRequestTask(callback).execute("POST", "driver_register", requestItems);
        }
    }

    static void verifyDriver(DriverLoginActivity activity) {
        if (!activity.isModify) {
            // A new driver must give a non-empty name. An empty name field stops here before the
            // phone or code is checked.
            com.a.a.a.a(activity, "DriverRegistered");
            if (activity.nameEdit.getText() == null
                    || activity.nameEdit.getText() != null && activity.nameEdit.getText().length() <= 0) {
                activity.nameEdit.setError("名字不能为空");
                activity.nameEdit.requestFocus();
                return;
            }
        } else {
            com.a.a.a.a(activity, "DriverModifiedPhone");
            // In phone-change mode the name field is overwritten with the stored driver name, so
            // the name sent is the saved one rather than anything typed.
            activity.nameEdit.setText(UserPrefs.getDriverName());
        }
        // The checks run in a fixed order: name (new drivers only), then phone format, then a
        // non-empty code. Only the first failure is flagged.
        if (!isValidPhone(activity.phoneEdit.getText().toString())) {
            activity.phoneEdit.setError("请输入正确的手机号");
            activity.phoneEdit.requestFocus();
        } else if (activity.codeEdit.getText() != null
                && (activity.codeEdit.getText() == null || activity.codeEdit.getText().length() > 0)) {
            // The request is sent only once the preference has_saved_driver_id is true. Until then
            // the user is shown a toast asking them to get the code first.
            if (!EasyTripApplication.prefs.getBoolean("has_saved_driver_id", false)) {
                EasyTripApplication.showToast("请先获取验证码");
            } else {
                if (activity.isModify) {
                    activity.showProgress("正在登录...");
                } else {
                    activity.showProgress("正在保存...");
                }
                String did = UserPrefs.getDid();
                String phone = activity.phoneEdit.getText().toString();
                // The name sent to the server is the typed name with the text of suffixText
                // appended. For example, "Li" plus a suffix "X" is sent as "LiX".
                String name = activity.nameEdit.getText().toString() + activity.suffixText.getText();
                String code = activity.codeEdit.getText().toString();
                DriverLoginResponseCallback callback = new DriverLoginResponseCallback(activity);
                HashMap<String, String> requestItems = new HashMap<String, String>();
                requestItems.put("did", did);
                requestItems.put("phone", phone);
                requestItems.put("name", name);
                requestItems.put("msg", code);
                // The typed code is sent under the key msg. Because this is a GET, every field
                // ends up in the query string.
                new HttpRequestTask(callback).execute("GET", "verify_driver", requestItems);
            }
        } else {
            activity.codeEdit.setError("请输入有效的验证码");
            activity.codeEdit.requestFocus();
        }
    }

    /**
     * The message is built from the phone field's text at the moment the dialog is created. The
     * positive button's listener is given this activity.
     */
    public final AlertDialog createPasswordDialog(Activity owner) {
        return new AlertDialog.Builder(owner)
                .setIcon(null)
                .setTitle("密码发送成功")
                .setMessage("登录密码已经发送到" + phoneEdit.getText() + "\n请查收短信")
                .setPositiveButton("确定", new DismissDialogClickListener(this)).create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driverlogin);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        com.a.a.a.c(this);
        EasyTripApplication.activities.add(this);

        // The extras must be read before the layout visibility below, because that visibility
        // depends on isModify.
        Bundle extras = getIntent().getExtras();
        titleText = (TextView) findViewById(R.id.title);
        getCodeButton = (Button) findViewById(R.id.getCode_button);
        suffixText = (TextView) findViewById(R.id.edit_codeHint);

        if (extras != null) {
            if (extras.containsKey("isModify")) {
                isModify = extras.getBoolean("isModify");
            }
        }

        LinearLayout codeBottomLayout = (LinearLayout) findViewById(R.id.edit_codeBottomLayout);
        // Phone-change mode sets its own title and hides the bottom code layout. The normal mode
        // keeps that layout visible.
        if (isModify) {
            titleText.setText("修改我的手机");
            codeBottomLayout.setVisibility(View.GONE);
        } else {
            codeBottomLayout.setVisibility(View.VISIBLE);
        }

        nameEdit = (EditText) findViewById(R.id.edit_driverName);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        clearPhoneButton = (ImageButton) findViewById(R.id.clearPhone_button);
        submitButton = (Button) findViewById(R.id.finish_button);
        modeButton = (Button) findViewById(R.id.mode_button);
        hintText = (TextView) findViewById(R.id.hint);
        verifyLayout = (LinearLayout) findViewById(R.id.edit_codeLayout);
        phoneLayout = (LinearLayout) findViewById(R.id.edit_phoneLayout);

        // The done background appears only when the service mode is 2 and the driver's phone is
        // already verified. In every other case the next background is used.
        if (EasyTripApplication.serviceMode == 2 && UserPrefs.hasDriverPhoneVerify()) {
            modeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_done));
        } else {
            modeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_next));
        }

        // Listeners are attached last, after every view they may touch has been looked up.
        clearPhoneButton.setOnClickListener(new DriverLoginClickListener(this));
        submitButton.setOnClickListener(new VerifyDriverClickListener(this));
        modeButton.setOnClickListener(new LoginClickListener(this));
        getCodeButton.setOnClickListener(new LoginBackClickListener(this));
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
