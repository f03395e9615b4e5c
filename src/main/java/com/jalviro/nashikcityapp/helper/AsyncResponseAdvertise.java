/*
 * Callback that receives the advertisement fetch's success value from AdvertiseAsyncClass.
 */
package com.jalviro.nashikcityapp.helper;

public interface AsyncResponseAdvertise 
{
    void processFinishAdvertise(int success);
}
