/*
 * Holds one show listing as a plain mutable value object: movie and theatre ids and names, show
 * time and date, an image value, a type, information text and a priority. Callers fill it either
 * through the ten-argument constructor or through the setters after the empty constructor. The
 * getters return the stored values unchanged, with no validation or conversion.
 */
package com.jalviro.nashikcityapp.helper;

public class MovieDrama {

    /**
     * These fields are package-visible, so other classes in this package can read or write them
     * without the accessors; only the priority is private.
     */
    int _movie_id;
    int _theatre_id;
    String _movie_name;
    String _theatre_name;
    String _show_time;
    String _show_date;
    String _image;
    String _type;
    String _information;
    private int _show_priority;

    // Empty constructor
    public MovieDrama() {

    }

    // constructor
    public MovieDrama(int movie_id, int theatre_id, String movie_name,
                      String theatre_name, String show_time, String show_date, String image, String type,
                      String information, int priority) {
        this._movie_id = movie_id;
        this._theatre_id = theatre_id;
        this._movie_name = movie_name;
        this._theatre_name = theatre_name;
        this._show_time = show_time;
        this._show_date = show_date;
        this._image = image;
        this._type = type;
        this._information = information;
        // The last constructor argument lands in the show priority read back by getShowPriority.
        this._show_priority = priority;
    }

    public int getMovieID(){
        return this._movie_id;
    }

    public String getMovieName(){
        return this._movie_name;
    }

    public String getShowDate(){
        return this._show_date;
    }

    /**
     * Returns the same value that setShowImage stores.
     */
    public String getShowPoster(){
        return this._image;
    }

    public int getShowPriority(){
        return this._show_priority;
    }

    public String getShowTime(){
        return this._show_time;
    }

    public String getShowType(){
        return this._type;
    }

    /**
     * Returns the information text, which toString leaves out.
     */
    public String getShowinfo(){
        return this._information;
    }

    public int getTheatreID(){
        return this._theatre_id;
    }

    public String getTheatreName(){
        return this._theatre_name;
    }

    public void setMovieID(int _movie_id) { this._movie_id=_movie_id; }

    public void setMovieName(String movie_name) { this._movie_name=movie_name; }

    public void setShowDate(String show_date) { this._show_date=show_date; }

    /**
     * Stores the value getShowPoster returns.
     */
    public void setShowImage(String image) { this._image=image; }

    /**
     * Sets the text read back through getShowinfo.
     */
    public void setShowInfo(String information) { this._information=information; }

    public void setShowPriority(int priority) { this._show_priority=priority; }

    public void setShowTime(String show_time) { this._show_time=show_time; }

    public void setShowType(String type) { this._type=type; }

    public void setTheatreID(int theatre_id) { this._theatre_id=theatre_id; }

    public void setTheatreName(String theatre_name) { this._theatre_name=theatre_name; }

    @Override
    public String toString() {
        // Lists ids, names, time, date, image and type; the information text and the priority are
        // not included.
        return "{" +
                "MovieID: "+ _movie_id + ",TheatreID:"+_theatre_id+",MovieName:"+_movie_name+",TheatreName:"+_theatre_name+",ShowTime:"+_show_time+",ShowDate:"+_show_date+
                ",Show Image:"+_image+",Type:"+_type+
                " }";
    }
}
