/*
 * Holds one shared configuration object with design-size scaling helpers, string keys, flags and a
 * one-second countdown timer. startCountdown cancels any running Timer and starts a new one. Each
 * tick lowers remainingSeconds and posts a Message to MainActivity.timerHandler, with what set to
 * tickWhat and arg1 set to the seconds left. A zero duration posts arg1 0 at once. stopTimer
 * cancels the current Timer but keeps the reference.
 */
package com.utils;

import android.os.Message;

import com.ixterix.meditation_sound.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class GameConfig {

	public static int tickWhat=56;	
	public static GameConfig instance = null;

	
	/**
	 * Creates the instance on the first call and returns the same object afterwards; the null
	 * check has no locking.
	 */
	public static GameConfig getInstance()
	{
		if(instance == null)
		{
			instance = new GameConfig();
		}
		return instance;
	}
	
	/**
	 * A zero designHeight is reset to 1280 first. With 1280 the input comes back unchanged; with
	 * 1920, an input of 10 becomes 15.
	 */
	public float scale(float num)
	{
		if(designHeight==0)
		{
			designHeight=1280;
		}
		return designHeight *num/1280.0F;
	}
	
	/**
	 * Integer arithmetic truncates: with designHeight 1280, an input of 9 gives 11520/720 = 16.
	 */
	public int scale(int num)
	{
		return designHeight *num/720;
	}
	
	
	long remainingSeconds=0;
	public Timer timer = new Timer();	
	public String defaultCount="4";
	public boolean active=false;
	public int stepSize=1;
	public long pollIntervalMs=100;
	
	// Counts down once per second and posts the remaining seconds to the main activity's handler
	public void startCountdown(long timeInMillis) 
	{			
		System.out.println("TTTTTTTTTTTTTTTT1121 : "+remainingSeconds +" :: "+timeInMillis);
		 
		// Cancelling first keeps an earlier countdown from posting to the same handler alongside
		// the new one.
		if(timer != null)
		{
			try {
				timer.cancel();
				timer=null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		if(timeInMillis==0)
		{
			stopTimer();
			if(MainActivity.timerHandler!=null)
    		{
	    		Message msg = new Message();
	    		msg.what = tickWhat;
	    		msg.arg1 = 0;
	    		
	    		MainActivity.timerHandler.sendMessage(msg);
    		}
		}
		else
		{
			// Partial seconds are dropped, so 2500 ms starts at 2. The first tick comes after one
			// second, so 3000 ms posts 2, 1, 0 and then -1. The -1 tick cancels the timer and
			// still posts its message.
			remainingSeconds = timeInMillis/1000;
			timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				public void run() {
		
				    remainingSeconds = remainingSeconds - 1;
					if (remainingSeconds < 0) 
					{
						if(timer!=null)
							timer.cancel();
					}
		
					if(MainActivity.timerHandler!=null)
					{
			    		Message msg = new Message();
			    		msg.what = tickWhat;
			    		msg.arg1 = (int) (remainingSeconds);    		
			    		MainActivity.timerHandler.sendMessage(msg);
		    		}
				}
			}, 1000, 1000);
		}
		
	}
	
	public void stopTimer() 
	{
		try 
		{
			if(timer!=null)
			{
				timer.cancel();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	
	public int designWidth = 720;
	public int designHeight = 1280;
	
	public String keyId = "_id";
	public String keyImage = "image";	
	public String keyName="name";
	public String keyChips="chips";
	public String keySkuId="sku_id";
	public String keyTag="tag";
	public String keyDiscount="discount";
	public String keyBootValue="boot_value";
	public String keyPlayed="played";
	public String keyWin="win";
	public String keyBigWon="big_won";	
	public String keyDeck="deck";	
	public String keyCategory="category";
	public String keyMode="mode";
	
	public boolean ready=false;	
	public boolean finished=false;
	
	public String defaultTitle = "Fish";
	public String defaultGrade = "H";
	
}
