/*
 * Six shared static counters, one per bonus item, each starting at zero.
 */
package org.sybeto;

public class BonusInfo{
	public static int nBeanVal = 0;
	public static int nWingVal = 0;
	public static int nMagicVal = 0;
	public static int nWineVal = 0;
	public static int nMachineVal = 0;
	public static int nBombVal = 0;
}
