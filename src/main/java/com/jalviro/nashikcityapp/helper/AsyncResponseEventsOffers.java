/*
 * Callback with a single no-argument method, processFinishAddingFeed.
 */
package com.jalviro.nashikcityapp.helper;

public interface AsyncResponseEventsOffers 
{
	void processFinishAddingFeed();
}
