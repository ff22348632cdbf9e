/*
 * Lets a driver change their name. saveName checks that the field is not empty, shows a progress
 * dialog and sends a GET to "driver_name" with the typed name plus the suffix text and the did
 * from UserPrefs. ModifyNameCallback receives the reply. onCreate wires the back and save buttons.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.HttpRequestTask;

import java.util.HashMap;

public class ModifyNameActivity extends Activity
{
	EditText nameEdit;
	/**
	 * Replaced on every save that passes the empty check.
	 */
	ProgressDialog progressDialog;
	private Button backButton;
	private Button saveButton;
	TextView suffixText;
	
	/**
	 * 名字不为空时提交修改，否则提示错误
	 */
	static void saveName(ModifyNameActivity activity)
	{
		// A null or empty field shows an error on it; text made only of spaces still passes.
		if (activity.nameEdit.getText() != null && activity.nameEdit.getText().length() > 0)
		{
			Activity parent = activity.getParent();
			// Inside an ActivityGroup the dialog is built on the parent, and a stand-alone
			// activity uses itself.
			Activity dialogContext = parent == null ? activity : parent;
			
			activity.progressDialog = new ProgressDialog(dialogContext);
			activity.progressDialog.setMessage("正在保存...");
			activity.progressDialog.show();
			
			// The suffix shown beside the field is appended, so "Wang" with suffix "S" is sent as
			// "WangS".
			String name = activity.nameEdit.getText().toString() + activity.suffixText.getText();
			
			ModifyNameCallback callback = new ModifyNameCallback(activity);
			HashMap postData = new HashMap();
			
			postData.put("name", name);
			postData.put("did", UserPrefs.getDid());
			
			HttpRequestTask requestTask = new HttpRequestTask(callback);
			requestTask.execute("GET", "driver_name", postData);
		}
		else
		{
			activity.nameEdit.setError("名字不能为空");
			activity.nameEdit.requestFocus();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_modify_name);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		com.a.a.a.c(this);
		
		EasyTripApplication.activities.add(this);
		
		backButton = (Button)findViewById(R.id.btn_back);
		saveButton = (Button)findViewById(R.id.btn_save);
		nameEdit = (EditText)findViewById(R.id.name_edit);
		suffixText = (TextView)findViewById(R.id.name_suffix_edit);
        
		backButton.setOnClickListener(new BackToHomeClickListener(this));
		saveButton.setOnClickListener(new ModifyNameClickListener(this));
	}
	
	@Override
	protected void onPause()
	{
		com.a.a.a.a(this);
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		com.a.a.a.b(this);
		super.onResume();
	}
}
