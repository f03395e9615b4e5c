/*
 * Holds the data for one drawer entry: a name, an optional id, an image resource id, a title and a
 * spinner flag, with plain getters and setters.
 */
package com.jalviro.nashikcityapp.helper;

public class DrawerItem {
	int imgResID;
	String ItemName;
	String itemID;
	String title;
	boolean isSpinner;

	public DrawerItem(String ItemName, int imgResID) {

		this.ItemName = ItemName;
		this.imgResID = imgResID;
	}

	public DrawerItem(String id, String ItemName, int imgResID) {

		this.ItemName = ItemName;
		this.itemID = id;
		this.imgResID = imgResID;
	}

	/**
	 * A title-only item has a null name and image resource 0, and its id stays null.
	 */
	public DrawerItem(String title){
		this(null, 0);
		this.title = title;
	}
	public String getID()
	{
		return itemID;
	}

	public int getImgResID() {
		return imgResID;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getTitle() {
		return title;
	}
	/**
	 * No constructor or setter here sets isSpinner, so it is false unless package code assigns the
	 * field.
	 */
	public boolean isSpinner(){
		return isSpinner;
	}

	public void setImgResID(int imgResID) {
		this.imgResID = imgResID;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
