package com.jalviro.nashikcityapp.helper;

public interface AsyncResponseCategory 
{
    /**
     * Callback invoked on category selection, passing the int loc.
     */
    void processFinishCategorySelect(int loc);
}
