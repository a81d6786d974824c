/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds.
 */
package com.zennora.app;

import java.util.Formatter;

public class TimeUtils
{
		/**
		 * 3725000 ms gives "01:02:05"; hours never wrap, so 100 hours gives "100:00:00".
		 */
		public static String stringForTime(long millis){
				//秒  %：余
				long seconds=(millis/1000)%60;
				//分
				long minutes=((millis/1000)/60)%60;
				//时
				long hours=(millis/1000)/3600;
				return new Formatter().format("%02d:%02d:%02d",hours,minutes,seconds).toString();
				
		}	
	
}
