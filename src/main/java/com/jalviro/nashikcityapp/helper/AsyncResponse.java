/*
 * Callback for async tasks: a success code through processFinish, or an install-count string.
 */
package com.jalviro.nashikcityapp.helper;

public interface AsyncResponse 
{
    void processFinish(int success);

	void processInstallCountAsync(String installCountAsync);
}
