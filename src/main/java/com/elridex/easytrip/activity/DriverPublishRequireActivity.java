/*
 * Runs the screen where a driver publishes a ride need: a start address, a destination and a seat
 * count. These are POSTed to submit_driver_requirement together with the driver id and the
 * converted last location. The screen lives inside an ActivityGroup. The progress dialog is owned
 * by the parent activity, and reloadPublishPage rebuilds the page inside the parent's container
 * view. onCreate starts the shared Baidu map manager, creating it on first use, and asks it to
 * reverse-geocode the current location. onPause stops the manager and onResume starts it again.
 * The start field is static, so the static helpers always act on the editor of the most recently
 * created instance.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKSearch;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.HttpRequestTask;
import com.elridex.easytrip.utils.CoordinateConverter;
import com.elridex.easytrip.utils.CustomEditText;
import com.elridex.easytrip.utils.HistoryStore;
import com.elridex.easytrip.utils.NetworkStateListener;
import com.elridex.easytrip.utils.SearchResultListener;

import java.util.HashMap;

public class DriverPublishRequireActivity extends Activity {
    /**
     * Static and reassigned in every onCreate, so it always refers to the last created page's
     * start editor.
     */
    public static CustomEditText fromEdit = null;
    ProgressDialog progressDialog;
    CustomEditText destEdit = null;
    ImageButton minusButton = null;
    ImageButton plusButton = null;
    Button confirmButton = null;
    Button closeButton = null;
    EditText countEdit = null;
    ImageView emptyImage = null;
    int seatCount = 0;

    /**
     * Removes every "个" character, then trims and parses what is left. For example, "3 个" becomes
     * "3 ", then "3", giving 3. Integer.parseInt throws NumberFormatException if anything other
     * than an integer remains.
     */
    final int getSeatCount() {
        String temp = countEdit.getText().toString();
        temp = temp.replaceAll("个", "").trim();
        return Integer.parseInt(temp);
    }

    /**
     * The start address is checked before the destination. An empty field gets an error and focus,
     * and no request is sent.
     */
    static void publishRequire(DriverPublishRequireActivity activity) {
        String from = fromEdit.getText().toString();
        String dest = activity.destEdit.getText().toString();
        if (from != null && from.length() > 0) {
            if (dest != null && dest.length() > 0) {
                Activity parent = activity.getParent();
                // The dialog is attached to the parent activity when one exists. Inside an
                // ActivityGroup the child's own window is embedded in the parent, so the parent is
                // used to show it.
                Activity owner = parent == null ? activity : parent;
                activity.progressDialog = new ProgressDialog(owner);
                activity.progressDialog.setMessage("正在发布信息...");
                activity.progressDialog.show();
                // getSeatCount runs after the progress dialog is already showing, so a count that
                // cannot be parsed throws while the dialog is open.
                String num = String.valueOf(activity.getSeatCount());
                // When no location has been recorded, 0.0 and 0.0 are converted and sent.
                double latitude = 0.0;
                double longitude = 0.0;
                if (EasyTripApplication.lastLocation != null) {
                    latitude = EasyTripApplication.lastLocation.getLatitude();
                    longitude = EasyTripApplication.lastLocation.getLongitude();
                }
                PublishResponseCallback callback = new PublishResponseCallback(activity);
                // convert coordinates
                CoordinateConverter converter = new CoordinateConverter();
                converter.setBaiduLatitude(latitude);
                converter.setBaiduLongitude(longitude);
                HashMap<String, String> requestItems = new HashMap<String, String>();
                requestItems.put("did", UserPrefs.getDid());
                requestItems.put("address", from);
                requestItems.put("destination", dest);
                requestItems.put("num", num);
                requestItems.put("lat", String.valueOf(converter.getWgsLatitude()));
                requestItems.put("lon", String.valueOf(converter.getWgsLongitude()));
                new HttpRequestTask(callback).execute("POST", "submit_driver_requirement", requestItems);
            } else {
                activity.destEdit.setError("目的地不能为空");
                activity.destEdit.requestFocus();
            }
        } else {
            fromEdit.setError("出发地不能为空");
            fromEdit.requestFocus();
        }
    }

    /**
     * Requires the parent to be an ActivityGroup whose window holds a LinearLayout with id
     * container. Any other parent fails at the cast.
     */
    static void reloadPublishPage(DriverPublishRequireActivity activity) {
        // replace the page shown inside the parent activity group
        LinearLayout container = (LinearLayout) ((ActivityGroup) activity.getParent()).getWindow()
                .findViewById(R.id.container);
        container.removeAllViews();
        // CLEAR_TOP together with the fixed id "DriverPublishRequireActivity" makes the group's
        // LocalActivityManager start this page afresh, instead of keeping a second copy.
        Intent intent = new Intent(activity, DriverPublishRequireActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        View decorView = ((ActivityGroup) activity.getParent()).getLocalActivityManager()
                .startActivity("DriverPublishRequireActivity", intent).getDecorView();
        container.addView(decorView);
        // The cast to LinearLayout.LayoutParams relies on addView having run first, because
        // addView gives the decor view params of the container's type.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) decorView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.FILL_PARENT;
        decorView.setLayoutParams(layoutParams);
    }

    /**
     * Takes both window tokens and hides the soft keyboard for each, whichever editor had focus.
     */
    public final void hideKeyboard() {
        InputMethodManager imm0 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm0.hideSoftInputFromWindow(DriverPublishRequireActivity.fromEdit.getWindowToken(), 0);
        imm0.hideSoftInputFromWindow(destEdit.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.a.a.a.c(this);
        EasyTripApplication.activities.add(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.requirepublish);
        emptyImage = (ImageView) findViewById(R.id.empty_icon);

        fromEdit = (CustomEditText) findViewById(R.id.fromAutoComplete);
        destEdit = (CustomEditText) findViewById(R.id.destAutoComplete);
        // if history is empty, show the gps image on the right of the editors
        if (HistoryStore.getHistory().isEmpty() || !(HistoryStore.getHistory().size() > 0)) {
            // When the history is not empty, the list icon is shown instead. The touch and text
            // listeners below are each given this activity.
            DriverPublishRequireActivity.fromEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                    .getDrawable(R.drawable.et_point_gps), null);
            destEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                    R.drawable.et_point_gps), null);
        } else {
            DriverPublishRequireActivity.fromEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                    .getDrawable(R.drawable.et_point_list), null);
            destEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                    R.drawable.et_point_list), null);
        }

        // Drawable events for custom editor
        fromEdit.setOnTouchListener(new StaticDrawableTouchListener(this));
        fromEdit.addTextChangedListener(new StaticDrawableTextWatcher(this));
        destEdit.setOnTouchListener(new PublishDrawableTouchListener(this));
        destEdit.addTextChangedListener(new PublishDrawableTextWatcher(this));

        countEdit = (EditText) findViewById(R.id.countEdit);
        minusButton = (ImageButton) findViewById(R.id.clearDest_button);
        // The view with id clearDest_button decrements the count and the view with id
        // clearFrom_button increments it. Both listeners are given this activity.
        minusButton.setOnClickListener(new DecreaseCountClickListener(this));
        plusButton = (ImageButton) findViewById(R.id.clearFrom_button);
        plusButton.setOnClickListener(new IncreaseCountClickListener(this));

        confirmButton = (Button) findViewById(R.id.finish_button);
        confirmButton.setOnClickListener(new DriverPublishClickListener(this));
        closeButton = (Button) findViewById(R.id.getCode_button);
        closeButton.setOnClickListener(new PublishBackClickListener(this));

        // Baidu map service
        if (EasyTripApplication.instance.mapManager == null) {
            // The map manager lives on the application instance. It is created and initialised
            // with the API key only once, and every later page reuses it.
            EasyTripApplication.instance.mapManager = new BMapManager(this);
            EasyTripApplication.instance.mapManager.init(EasyTripApplication.mapApiKey,
                    new NetworkStateListener());
        }
        // Started here and again in onResume, and stopped in onPause.
        EasyTripApplication.instance.mapManager.start();

        // if get current location info
        if (EasyTripApplication.lastLocation != null) {
            double currentLatitude = EasyTripApplication.lastLocation.getLatitude();
            double currentLongitude = EasyTripApplication.lastLocation.getLongitude();
            MKSearch mapSearch = new MKSearch();
            mapSearch.init(EasyTripApplication.instance.mapManager, new SearchResultListener());

            try {
                // GeoPoint takes integer microdegrees. For example, a latitude of 39.9 becomes
                // 39900000, and the cast drops any digits past the sixth decimal place.
                mapSearch.reverseGeocode(new GeoPoint((int) (currentLatitude * 1e6),
                        (int) (currentLongitude * 1e6)));
            } catch (Exception e) {
                // A failed reverse-geocode is only printed, so the page still finishes setting up.
                e.printStackTrace();
            }
        }

        // Each time this page is created, a listener built with this page replaces whatever click
        // listener the newRadio tab button already had.
        MainTabActivity.newRadio.setOnClickListener(new TabSwitchClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // return to main list mode if back key pressed
            MainTabActivity.nearbyRadio.setChecked(true);
        }
        // The default back handling still runs after the tab change.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared map manager while this page is hidden, and onResume starts it again.
        EasyTripApplication.instance.mapManager.stop();
        com.a.a.a.a(this);
    }

    @Override
    protected void onResume() {
        com.a.a.a.b(this);
        super.onResume();
        // Records this page as the app's current activity, refreshed every time it comes to the
        // foreground.
        EasyTripApplication.currentActivity = this;
        // refresh badge
        if (MainTabActivity.getBadgeCount() > 0) {
            // emptyImage is shown only when the badge count is greater than zero.
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
        EasyTripApplication.instance.mapManager.start();
    }
}
