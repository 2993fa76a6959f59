/*
 * Pairs two block positions under a frequency. is matches either end, and turnToArray renders a
 * list of pairs as lines of seven semicolon-separated numbers.
 */
package net.minecraft.server;

import java.util.ArrayList;

public class TeleportSaver
{
	public TeleportSaver(int firstX, int firstY, int firstZ, int freq, int secondX, int secondY, int secondZ)
	{
		x1 = firstX;
		y1 = firstY;
		z1 = firstZ;
		frequency = freq;
		x2 = secondX;
		y2 = secondY;
		z2 = secondZ;
	}

	public boolean is(int posX, int posY, int posZ)
	{
		return x1 == posX && y1 == posY && z1 == posZ || x2 == posX && y2 == posY && z2 == posZ;
	}

	/**
	 * Each element must be a TeleportSaver. Fields appear as first position, frequency, then
	 * second position, e.g. 1;64;2;5;10;70;20, and owner is not written.
	 */
	public static String[] turnToArray(ArrayList list)
	{
		String[] returns = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			TeleportSaver tele = (TeleportSaver)list.get(i);
			returns[i] = tele.x1 + ";" + tele.y1 + ";" + tele.z1 + ";" + tele.frequency + ";" + tele.x2 + ";" + tele.y2 + ";" + tele.z2;
		}

		return returns;
	}

	public int x1;
	public int y1;
	public int z1;
	public int frequency;
	public int x2;
	public int y2;
	public int z2;
	public String owner;
}
