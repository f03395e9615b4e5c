package com.jalviro.nashikcityapp.helper;

/**
 * A category of a section: its name, its id (also the preference key of its selection) and
 * whether it is selected.
 */
public class Category {

	private String name;
	private String id;
	private boolean selected;

	public Category(String name, String id) {
		this(name, id, false);
	}

	public Category(String name, String id, boolean selected) {
		this.name = name;
		this.id = id;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public String getID() {
		return id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
