/*
 * Hosts four tabs, each backed by an ActivityGroup, and switches between them from four radio
 * buttons instead of the TabHost's own indicators. The tab host, the radios and the badge are
 * static so other pages can switch tabs and update the badge; they are valid only after onCreate
 * has run. The badge reads and clears one UserPrefs message counter in serviceMode 1 and the other
 * counter in any other mode.
 */
package com.elridex.easytrip.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;

/**
 * tab页
 *
 */
public class MainTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener
{
	public static TabHost tabHost;
	public static RadioButton nearbyRadio;
	public static RadioButton newRadio;
	public static RadioButton myRadio;
	public static RadioButton setRadio;
	public static TextView badgeView;

	/**
	 * Set to true whenever a radio button becomes checked.
	 */
	public static boolean userChecked;
	
	/**
	 * Shared by every showBadge call. Adding the same rule again overwrites it, so repeated calls
	 * do not pile up rules.
	 */
	static RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);

	private Intent nearbyIntent;
	private Intent newIntent;
	private Intent myIntent;
	private Intent setIntent;

	private TabHost.TabSpec createTabSpec(String tab, int icon, Intent content)
	{
		// Icon-only indicator with an empty label. The tag is the name that onCheckedChanged
		// passes to setCurrentTabByTag.
		TabHost.TabSpec spec = tabHost.newTabSpec(tab).setIndicator("", this.getResources().getDrawable(icon)).setContent(content);
		return spec;
	}
	
	public static void showBadge()
	{
		badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Right margin of a quarter of the screen width minus 2 pixels; 480 pixels gives 118. With
		// four equal tabs, this puts the badge near the right edge of the third tab.
		// displayMetrics must already be set.
		badgeParams.setMargins(0, 0, EasyTripApplication.displayMetrics.widthPixels / 4 - 2, 0);
		badgeView.setLayoutParams(badgeParams);
		badgeView.setVisibility(View.VISIBLE);
		badgeView.bringToFront();
		
		if(EasyTripApplication.serviceMode == 1)
		{
			// Appending "" turns the int count into text.
			badgeView.setText(UserPrefs.getRelMessageNumber2() + "");
		}
		else
		{
			badgeView.setText(UserPrefs.getRelMessageNumber() + "");
		}
	}

	/**
	 * Resets the stored counter for the current mode as well as hiding the badge; hideBadge only
	 * hides it.
	 */
	public static void clearBadge()
	{
		if(EasyTripApplication.serviceMode == 1)
		{
			UserPrefs.clearRelMessageNumber2();
		}
		else
		{
			UserPrefs.clearRelMessageNumber();
		}
		
		badgeView.setVisibility(View.GONE);
	}
	
	public static void hideBadge()
	{
		badgeView.setVisibility(View.GONE);
	}
	
	public static int getBadgeCount()
	{
		int count = 0;
		
		if(EasyTripApplication.serviceMode == 1)
		{
			count = UserPrefs.getRelMessageNumber2();
		}
		else
		{
			count = UserPrefs.getRelMessageNumber();
		}
		
		return count;
	}
	
	/**
	 * Writes 1 straight under the preference key of the current mode, without going through
	 * UserPrefs. commit saves it synchronously.
	 */
	public static void markBadgeRead()
	{
		if(EasyTripApplication.serviceMode == 1)
		{
			SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
			editor.putInt("rel_message_number2", 1);
			editor.commit();
		}
		else
		{
			SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
			editor.putInt("rel_message_number", 1);
			editor.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{  
	    super.onActivityResult(requestCode, resultCode, data);  
	} 
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Only the newly checked button acts. The button being unchecked also fires, with
		// isChecked false, and is ignored.
		if (isChecked)
		{
			userChecked = true;
			
			switch (buttonView.getId())
			{
			case R.id.nearby_tab:
			{
				tabHost.setCurrentTabByTag("nearby_tab");
				break;
			}

			case R.id.new_tab:
			{
				tabHost.setCurrentTabByTag("new_tab");
				break;
			}

			case R.id.my_tab:
			{
				tabHost.setCurrentTabByTag("my_tab");
				break;
			}

			case R.id.set_tab:
			{
				tabHost.setCurrentTabByTag("set_tab");
				break;
			}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        setContentView(R.layout.main_tab);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        EasyTripApplication.activities.add(this);
        
        // badgeView must be set before the showBadge or clearBadge calls below use it.
        badgeView = (TextView)findViewById(R.id.badge);
        
        if(EasyTripApplication.serviceMode == 1)
        {
        	if(UserPrefs.getRelMessageNumber2() > 0)
        	{
        		showBadge();
        	}
        	else
        	{
        		// With a zero count, clearBadge also resets the stored counter.
        		clearBadge();
        	}
        }
        else
        {
        	if(UserPrefs.getRelMessageNumber() > 0)
        	{
        		showBadge();
        	}
        	else
        	{
        		clearBadge();
        	}
        }

		nearbyIntent = new Intent(this, MyActivityGroup.class);
		newIntent = new Intent(this, PublishActivityGroup.class);
		myIntent = new Intent(this, MyInfoActivityGroup.class);
		setIntent = new Intent(this, SettingActivityGroup.class);

		nearbyRadio = (RadioButton) findViewById(R.id.nearby_tab);
		newRadio = (RadioButton) findViewById(R.id.new_tab);
		myRadio = (RadioButton) findViewById(R.id.my_tab);
		setRadio = (RadioButton) findViewById(R.id.set_tab);

        // 给每个Button设定监听(Tab切换监听)  
		nearbyRadio.setOnCheckedChangeListener(this);
		newRadio.setOnCheckedChangeListener(this);
		myRadio.setOnCheckedChangeListener(this);
		setRadio.setOnCheckedChangeListener(this);

		// The local variable shadows the static field. The static is assigned before addTab
		// because createTabSpec reads the static.
		TabHost tabHost = getTabHost();
		MainTabActivity.tabHost = tabHost;

		tabHost.addTab(createTabSpec("nearby_tab", R.drawable.main_tab_nearby_icon, nearbyIntent));
		tabHost.addTab(createTabSpec("new_tab", R.drawable.main_tab_new_icon, newIntent));
		tabHost.addTab(createTabSpec("my_tab", R.drawable.main_tab_my_icon, myIntent));
		tabHost.addTab(createTabSpec("set_tab", R.drawable.main_tab_set_icon, setIntent));
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
