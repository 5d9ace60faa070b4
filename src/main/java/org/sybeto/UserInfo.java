/*
 * Static player state shared across scenes: score, music and sound switches, bomb count, the
 * selected bonus code and the owned-bonus flags.
 */
package org.sybeto;

public class UserInfo {
	public static int m_nflag;

	// Score
	public static int nScore;
	public static boolean bMusic;
	public static boolean bSound;
	public static int nBomb;

	// Choose Bonus
	public static int m_nSelectBonus; // Bonus Type
	public static boolean bIsBean;
	public static boolean bIsWine;
	public static boolean bIsMagic;
	public static boolean bIsMachine;
	public static boolean bIsWing;
	
}
