/*
 * Holds this package's custom C2D_MESSAGE permission name as a constant.
 */
package com.jalviro.nashikcityapp;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.jalviro.nashikcityapp.permission.C2D_MESSAGE";
	}
}
