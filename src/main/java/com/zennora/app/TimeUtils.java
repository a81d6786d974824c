package com.zennora.app;

import java.util.Formatter;

public class TimeUtils
{
		public static String stringForTime(long millis){
				//秒  %：余
				long s=(millis/1000)%60;
				//分
				long taFen=((millis/1000)/60)%60;
				//时
				long taShi=(millis/1000)/3600;
				return new Formatter().format("%02d:%02d:%02d",taShi,taFen,s).toString();
				
		}	
	
}
