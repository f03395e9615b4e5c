package com.jalviro.nashikcityapp.helper;

import java.util.Arrays;
import java.util.List;

/**
 * Shared settings for the image grid and the folder under external storage that holds its images.
 */
public class AppConstant {
 
    // Number of columns of Grid View
 public static final int NUM_OF_COLUMNS = 3;
 
 // Gridview image padding
 public static final int GRID_PADDING = 8;
 
 // SD card image directory
 public static final String PHOTO_ALBUM = "media/city_events/.images";
 
 // supported file formats
 public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
 
}
