/*
 * Application subclass that opens a private SharedPreferences file in onCreate. It keeps the file
 * and one editor in static fields for the static setters and getter.
 */
package com.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {						

	static SharedPreferences preferences;
	static SharedPreferences.Editor editor;
	
	static GameConfig config = GameConfig.getInstance();		
		

	@Override
	public void onCreate()
	{		
		super.onCreate();		
		preferences = getSharedPreferences("tabladrum", Context.MODE_PRIVATE);
		// The static methods read these fields, so they work only after onCreate has run. Each
		// setter commits synchronously.
		editor = preferences.edit();
		
	}
	
	public static void setIs(Boolean isVibrate)
	{		
		editor.putBoolean("IS", isVibrate).commit();
	}
	
	public static void setTimer(int timer)
	{
		editor.putInt("TIMER", timer).commit();
	}
	
	public static int getTimer()
	{
		return preferences.getInt("TIMER",0);
	}
}
