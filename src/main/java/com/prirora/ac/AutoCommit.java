/*
 * Runs forever, waking about once a second to advance a calendar set to the America/Denver zone.
 * On each hour and half hour it stages all changes and makes a Git commit through git-bash, using
 * the current date and 12-hour time as the message. The helper methods format the day, hour,
 * minute and am/pm parts for both the printed line and the commit message.
 */
package com.prirora.ac;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class AutoCommit 
	{	
		public static void main(String[] args)
			{
				long lastTimeStamp = System.currentTimeMillis();
				Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("America/Denver"));
				while(true)
					{	
						// advance the calendar by the time elapsed since the last pass
						cal.setTimeInMillis(cal.getTime().getTime() + System.currentTimeMillis() - lastTimeStamp);
						lastTimeStamp = System.currentTimeMillis();
						// commit on the hour and on the half hour
						if((cal.get(Calendar.MINUTE) == 0 || cal.get(Calendar.MINUTE) == 30) && cal.get(Calendar.SECOND) == 0)
							{
								try
									{
										// getHour shows the 12-hour field's 0 as 12, and
										// is paired with getAmPm to show morning or afternoon.
										System.out.println("Commit: " + (cal.get(Calendar.MONTH) + 1) + "/" + getPaddedDay(cal) + "/" + cal.get(Calendar.YEAR) + " @ " + getHour(cal) + ":" + getPaddedMinute(cal) + " " + getAmPm(cal));
										// waitFor lets the staging finish before the commit
										// starts, so the commit includes the newly added files.
										Runtime.getRuntime().exec("D:\\Programs\\Git\\git-bash.exe 'git add .'").waitFor();
										// The commit process is not awaited, so the loop goes on
										// while it runs.
										Runtime.getRuntime().exec("D:\\Programs\\Git\\git-bash.exe 'git commit -m \"" + (cal.get(Calendar.MONTH) + 1) + "/" + getPaddedDay(cal) + "/" + cal.get(Calendar.YEAR) + " @ " + getHour(cal) + ":" + getPaddedMinute(cal) + " " + getAmPm(cal) + "\"'");
									}
								catch(IOException ioE) 
									{
										System.err.println("Commit failed: " + ioE.getMessage());
									}
								catch(InterruptedException intE)
									{
									
									}
							}
						try
							{
								// Sleeps to the start of the next second; for example, at
								// 12:30:00.250 it sleeps 750 ms, so the next pass lands near a
								// whole second for the SECOND == 0 check.
								Thread.sleep(1000 - cal.get(Calendar.MILLISECOND));
							}
						catch(InterruptedException intE)
							{
							
							}
					}
			}
		
		private static String getPaddedMinute(Calendar theCal)
			{
				// Pads a single digit, so minute 5 becomes "05".
				if(theCal.get(Calendar.MINUTE) < 10)
					return "0" + theCal.get(Calendar.MINUTE);
				else 
					return Integer.toString(theCal.get(Calendar.MINUTE));
			}
			
		private static String getHour(Calendar theCal)
			{
				if(theCal.get(Calendar.HOUR) == 0)
					return "12";
				else 
					return Integer.toString(theCal.get(Calendar.HOUR));
			}
			
		private static String getPaddedDay(Calendar theCal)
			{
				// Day 7 gives "07"; the month is printed without padding.
				if(theCal.get(Calendar.DAY_OF_MONTH) < 10)
					return "0" + theCal.get(Calendar.DAY_OF_MONTH);
				else 
					return Integer.toString(theCal.get(Calendar.DAY_OF_MONTH));
			}
			
		private static String getAmPm(Calendar theCal)
			{
				// Any AM_PM value other than Calendar.AM is shown as afternoon.
				if(theCal.get(Calendar.AM_PM) == Calendar.AM)
					return "am";
				else 
					return "pm";
			}
	}
