/*
 * Offers two static hooks: StartGipGame does nothing and ProcGipData always returns true.
 */
package net.torlenix.hd3.fnc;

public class Gip {
	public static void StartGipGame() {
		
	}

	public static boolean ProcGipData() {
		boolean ValidGip = true;
		
		
		
		return ValidGip;
	}
	
	
}
