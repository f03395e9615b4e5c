/*
 * Holds three strings, ord, volvo and sl, with getters and setters. toString prints them as ord,
 * sl, volvo, which is not the constructor's order.
 */
package com.jalviro.nashikcityapp.helper;

public class Arrival {
	private String ord, volvo, sl;

	public Arrival() {
	}

	public Arrival(String ord, String volvo, String sl) {
		super();
		this.ord = ord;
		this.volvo = volvo;
		this.sl = sl;
	}

	public String getOrd() {
		return ord;
	}

	public String getSL() {
		return sl;
	}

	public String getVolvo() {
		return volvo;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public void setVolvo(String volvo) {
		this.volvo = volvo;
	}

	@Override
	public String toString() {
		return "{ "+ord+","+sl+","+volvo+" }";
	}
}
