/*
 * Holds one image record as an int id and a name, read and changed through getters and setters,
 * with toString giving a single brace-wrapped line.
 */
package com.jalviro.nashikcityapp.helper;

public class ImageAttraction {
	
	
	
	private int _id;
    private String _imagename;
    
    
    /**
     * Leaves the id at 0 and the name null until the setters run.
     */
    public ImageAttraction()
    {
    	
    }
    
    public ImageAttraction(int id, String imageName) {
        this._id = id;
        this._imagename = imageName;
        
        
        
    }
    
    
    // getting ID
    public int getImageID(){
        return this._id;
    }
     
    // setting id
    public void setImageID(int id){
        this._id = id;
    }
     
    // getting image_attraction name
    public String getImageName(){
        return this._imagename;
    }
     
    // setting image_attraction name
    public void setImageName(String imageName){
        this._imagename = imageName;
    }
 
    
     
      @Override
    public String toString() {
        // For id 3 and name a.jpg this yields {ID: 3,Image name:a.jpg}.
        return "{"+"ID: "+_id+","+"Image name:"+_imagename+"}";
    }
}
