package com.jalviro.nashikcityapp.helper;

public interface AsyncResponseCategory 
{
    /**
     * Called once the category fetch ends, with the server's success value.
     */
    void processFinishCategorySelect(int success);
}
