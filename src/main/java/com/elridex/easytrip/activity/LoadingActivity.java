/*
 * Shows the loading layout, then schedules a LoadingTimerTask on a new Timer to run once after
 * 2000 milliseconds. The task receives both this activity and the timer.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

import com.elridex.easytrip.R;

import java.util.Timer;

/**
 * 加载页
 *
 */
public class LoadingActivity extends Activity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_loading);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        Timer exitTimer = new Timer();
        LoadingTimerTask exitTask = new LoadingTimerTask(this, exitTimer);
        
        exitTimer.schedule(exitTask, 2000);
    }
}
