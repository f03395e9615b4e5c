/*
 * Turns an RSSItem into an event in the device calendar provider, adds a reminder to it, deletes
 * it again, and formats the item's dates and times as display text. addEventToCalendar first calls
 * setCalendarObjects, which parses the item's start date and time into the startMillis and
 * endMillis fields. Those two fields are the state the methods share, and they become the event's
 * start and end. The event id it returns is what addReminderOnEvent takes, and
 * deleteReminderOnTask takes that id back to remove the event.
 */
package com.jalviro.nashikcityapp.helper;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.Html;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AddToCalendar 
{
	private Context context;
	/**
	 * Event start in epoch milliseconds. setCalendarObjects or its fallback handletheCatch writes
	 * it, and addEventToCalendar reads it. It stays 0 until one of them succeeds.
	 */
	long startMillis;
	/**
	 * Event end, set by the same two methods to ten minutes after the start.
	 */
	long endMillis;
	public AddToCalendar(Context context)
	{
		this.context=context;
		startMillis = 0;
		endMillis = 0;
	}
	
	/**
	 * Returns the new event's row id, parsed from the last segment of the URI the provider
	 * returns. It returns 0 when the insert yields no URI, and the toast shows only on success.
	 */
	public long addEventToCalendar(RSSItem taskItem)
	 {
	    long eventID=0;
	    // Events always go to the calendar with id 1.
	    int calendarID=1;
	    String desc = "";
	    String dateTimeStr = displayDateTime(taskItem);
	    // The description is the HTML-stripped item text, then the venue, the formatted date and
	    // time, the contact and the entry fee, one per line.
	    desc = Html.fromHtml(taskItem.getDescription()).toString() + "\n" + taskItem.getVenue() + "\n" + dateTimeStr + "\n" + taskItem.getContact() + "\n" + taskItem.getEntryFee();
	    // Must run before the values are built, because DTSTART and DTEND are read from the fields
	    // it sets.
	    setCalendarObjects(taskItem.getStartDate(),taskItem.getStartTime());
	    ContentValues valuesEvent = new ContentValues();
	    valuesEvent.put(CalendarContract.Events.TITLE, taskItem.getTitle());
	    valuesEvent.put(CalendarContract.Events.DESCRIPTION, desc);
	    valuesEvent.put(CalendarContract.Events.CALENDAR_ID, calendarID);
	    // The start and end were built with a default-zone Calendar, so the event is stored with
	    // that same zone.
	    valuesEvent.put(CalendarContract.Events.EVENT_TIMEZONE,TimeZone.getDefault().getID());
	    valuesEvent.put(CalendarContract.Events.HAS_ALARM, true);
	    valuesEvent.put(CalendarContract.Events.DTSTART, startMillis);
	    valuesEvent.put(CalendarContract.Events.DTEND, endMillis);
	    Uri uri;
	    // API 8 and later use the com.android.calendar authority; older releases use the plain
	    // calendar authority.
	    if (android.os.Build.VERSION.SDK_INT >= 8)
	    {
	        uri = Uri.parse("content://com.android.calendar/events");
	    }
	    else
	    {   
	        uri = Uri.parse("content://calendar/events");
	    }
	   
	    Uri eventUri = context.getContentResolver().insert(uri, valuesEvent);
	    if(eventUri!=null)
	    {
	    	eventID=Long.parseLong(eventUri.getLastPathSegment());
	    	Toast.makeText(context, "Bookmarked & added to Google Calendar.", Toast.LENGTH_SHORT).show();
	    }
	    return eventID;
	 }
	
	/**
	 * Adds an alert reminder to the event with the given id. Returns the reminder's row id, or 0
	 * when taskId is 0 or the insert yields no URI.
	 */
	public int addReminderOnEvent(long taskId)
	{
		int reminderID=0;
		// 0 is what addEventToCalendar returns when its insert failed, so no reminder is written
		// for it.
		if (taskId != 0) 
		{
	       // insert alert
	       ContentValues values = new ContentValues();
	       values.put(CalendarContract.Reminders.EVENT_ID, taskId);
	       values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
	       // The alert fires 120 minutes, two hours, before DTSTART.
	       values.put(CalendarContract.Reminders.MINUTES, 120);
	      
	       Uri uri;
		    if (android.os.Build.VERSION.SDK_INT >= 8)
		    {
		        uri = Uri.parse("content://com.android.calendar/reminders");
		    }
		    else
		    {   
		        uri = Uri.parse("content://calendar/reminders");
		    }
	       Uri eventUri = context.getContentResolver().insert(uri, values);
	       if(eventUri!=null)
	       {
	    	   reminderID=(int)Long.parseLong(eventUri.getLastPathSegment());
	       }
		}
		return reminderID;
	}
	
	/**
	 * Returns true, and shows a toast, only when the provider reports at least one deleted row. On
	 * API 14 and above the target is the events URI with id appended; below, the reminder's own URI.
	 */
	public boolean deleteReminderOnTask(long id, int reminderId)
	{
		boolean isRemoved=false;
		 Uri deleteUri = null;
	    if (Build.VERSION.SDK_INT < 14) 
	    {   
	            deleteUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/reminders"), reminderId);
	    } 
	    else 
	    {
	            deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
	    }
	    int rows = context.getContentResolver().delete(deleteUri, null, null);  
	    if (rows > 0)
	    {
	    	isRemoved=true;
	    	Toast.makeText(context, "Removed from Bookmarks & Google Calendar.", Toast.LENGTH_SHORT).show();
	    }
	    
	   return isRemoved;
	}
	
	
	
	/**
	 * Builds the date and time line shown in the description; dates arrive as yyyy-MM-dd. With
	 * both dates, a start on day 05 and an end on day 07 of March give "05 to 07 Mar" followed by
	 * the end's year. With one date the text is "dd MMM yyyy", plus offer wording when the parent
	 * category is Offers. With no dates the date part stays empty.
	 */
	public String displayDateTime(RSSItem taskItem)
	{
		String dateTimeStr="";
		SimpleDateFormat inputDateFormat=new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.US);	
		SimpleDateFormat outputDateFormat;
		try{
			if(taskItem.getStartDate().length()>0  && taskItem.getEndDate().length()>0)
			{
				outputDateFormat=new SimpleDateFormat("dd",Locale.US);
				dateTimeStr=outputDateFormat.format(inputDateFormat.parse(taskItem.getStartDate()));
				outputDateFormat=new SimpleDateFormat("dd MMM yyyy",Locale.US);
				dateTimeStr+=" to "+outputDateFormat.format(inputDateFormat.parse(taskItem.getEndDate()));
			}
			else if(taskItem.getStartDate().length()>0)
			{
				outputDateFormat=new SimpleDateFormat("dd MMM yyyy",Locale.US);
				dateTimeStr=outputDateFormat.format(inputDateFormat.parse(taskItem.getStartDate()));
				if(taskItem.getParentCategory().equalsIgnoreCase("Offers"))
				{
					dateTimeStr+=" up to limited period.";
				}
			}
			else if(taskItem.getEndDate().length()>0)
			{
				outputDateFormat=new SimpleDateFormat("dd MMM yyyy",Locale.US);
				dateTimeStr=outputDateFormat.format(inputDateFormat.parse(taskItem.getEndDate()));
				if(taskItem.getParentCategory().equalsIgnoreCase("Offers"))
				{
					dateTimeStr="Offer valid till date "+dateTimeStr;
				}
			}
		}catch(Exception e)
		{
			// A date that fails to parse falls back to the raw start-date string, and the time
			// suffix below is still appended.
			dateTimeStr=taskItem.getStartDate();
		}
		
		// A time counts only when it is longer than seven characters, as an hh:mm aa value such as
		// "06:30 PM" (eight) is. With both times the suffix is " | 06:30 PM to 09:00 PM".
		if(taskItem.getStartTime().length()>7 && taskItem.getEndTime().length()>7)
		{
			dateTimeStr+=" | "+taskItem.getStartTime()+" to "+taskItem.getEndTime();			
		}
		else if(taskItem.getStartTime().length()>7)
		{
			dateTimeStr+=" | "+taskItem.getStartTime();
		}
		else if(taskItem.getEndTime().length()>7)
		{
			dateTimeStr+=" | "+taskItem.getEndTime();
		}
		return dateTimeStr;
	}
	
	/**
	 * Fallback for setCalendarObjects: sets startMillis to today at 15:00 and endMillis to 15:10
	 * in the default zone. Today's date is formatted and parsed back into day, month and year
	 * strings. Any exception is swallowed and leaves both fields as they were.
	 */
	public void handletheCatch()
	{
		SimpleDateFormat inputDateFormat=new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.US);
		try
		{
			Date now = new Date();
			String dateStartSchedule=new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.US).format(now);
			SimpleDateFormat outputDateFormat=new SimpleDateFormat("dd",Locale.US);
			String day=outputDateFormat.format(inputDateFormat.parse(dateStartSchedule));
			outputDateFormat=new SimpleDateFormat("MM",Locale.US);
			String month=outputDateFormat.format(inputDateFormat.parse(dateStartSchedule));
			outputDateFormat=new SimpleDateFormat("yyyy",Locale.US);
			String year=outputDateFormat.format(inputDateFormat.parse(dateStartSchedule));
			Calendar beginTime = Calendar.getInstance();
			beginTime.set(Integer.parseInt(year), Integer.parseInt(month)-1,Integer.parseInt(day), Integer.parseInt("15"), Integer.parseInt("00"));
			startMillis = beginTime.getTimeInMillis();
			// ending time, ten minutes after the start
	        Calendar endTime = Calendar.getInstance();
	        endTime.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt("15"), Integer.parseInt("00") + 10);
	        endMillis = endTime.getTimeInMillis();
	        
		}
		catch(Exception e) {}
		
	}
	
	
	/**
	 * Parses a yyyy-MM-dd date and an hh:mm aa time into startMillis and endMillis. An empty date
	 * means today, and a time of seven characters or fewer means 15:00. Both are first reduced to
	 * space-separated strings, "dd MM yyyy" and "HH mm", then split back into integers.
	 */
	public void setCalendarObjects(String date,String time)
	{
		SimpleDateFormat inputDateFormat=new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.US);
		SimpleDateFormat inputTimeFormat=new SimpleDateFormat("hh:mm aa",java.util.Locale.US);		
		try
		{
			SimpleDateFormat outputDateFormat;
			SimpleDateFormat outputTimeFormat;
			
			String dateStartSchedule="",timeStartSchedule="";
			if(date.length()>0)
			{
				outputDateFormat=new SimpleDateFormat("dd",Locale.US);
				dateStartSchedule+=outputDateFormat.format(inputDateFormat.parse(date));
				outputDateFormat=new SimpleDateFormat("MM",Locale.US);
				dateStartSchedule+=" "+outputDateFormat.format(inputDateFormat.parse(date));
				outputDateFormat=new SimpleDateFormat("yyyy",Locale.US);
				dateStartSchedule+=" "+outputDateFormat.format(inputDateFormat.parse(date));			
			}
			else
			{
				Date now = new Date();
				String fDate=new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.US).format(now);
				outputDateFormat=new SimpleDateFormat("dd",Locale.US);
				dateStartSchedule+=outputDateFormat.format(inputDateFormat.parse(fDate));
				outputDateFormat=new SimpleDateFormat("MM",Locale.US);
				dateStartSchedule+=" "+outputDateFormat.format(inputDateFormat.parse(fDate));
				outputDateFormat=new SimpleDateFormat("yyyy",Locale.US);
				dateStartSchedule+=" "+outputDateFormat.format(inputDateFormat.parse(fDate));
			}
			
			if(time.length()>7)
			{
				outputTimeFormat=new SimpleDateFormat("HH",Locale.US);
				// The 12-hour input becomes 24-hour output, so "06:30 PM" yields "18 30".
				timeStartSchedule+=outputTimeFormat.format(inputTimeFormat.parse(time));
				outputTimeFormat=new SimpleDateFormat("mm",Locale.US);
				timeStartSchedule+=" "+outputTimeFormat.format(inputTimeFormat.parse(time));
			}
			else
			{
				timeStartSchedule="15 00";
			}
			
			String[] arrDate=dateStartSchedule.split(" ");
			String[] arrTime=timeStartSchedule.split(" ");
			Calendar beginTime = Calendar.getInstance();
			// Calendar months count from 0, hence arrDate[1] minus 1.
			beginTime.set(Integer.parseInt(arrDate[2]), Integer.parseInt(arrDate[1])-1,Integer.parseInt(arrDate[0]), Integer.parseInt(arrTime[0]), Integer.parseInt(arrTime[1]));
			startMillis = beginTime.getTimeInMillis();
			// ending time, ten minutes after the start
	        Calendar endTime = Calendar.getInstance();
	        // Ten minutes are added to the minute field. The default lenient Calendar carries the
	        // overflow, so a start at 18:55 ends at 19:05.
	        endTime.set(Integer.parseInt(arrDate[2]), Integer.parseInt(arrDate[1])-1, Integer.parseInt(arrDate[0]), Integer.parseInt(arrTime[0]), Integer.parseInt(arrTime[1]) + 10);
	        endMillis = endTime.getTimeInMillis();
		}catch(Exception e)
		{
			// Any parse failure, even a bad time with a good date, sets both fields to today at
			// 15:00.
			handletheCatch();
		}
		
	}
}
