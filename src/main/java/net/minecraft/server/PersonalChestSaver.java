/*
 * Holds one block position and an owner name. is matches exact coordinates, and turnToArray
 * renders a list of these as x;y;z;owner lines, the string-array form that ModSaver.save takes.
 */
package net.minecraft.server;

import java.util.ArrayList;

public class PersonalChestSaver
{
	public PersonalChestSaver(int posX, int posY, int posZ, String ownerName)
	{
		x = posX;
		y = posY;
		z = posZ;
		owner = ownerName;
	}

	public boolean is(int posX, int posY, int posZ)
	{
		return x == posX && y == posY && z == posZ;
	}

	/**
	 * Every list element must be a PersonalChestSaver or the cast fails; an empty list gives an
	 * empty array.
	 */
	public static String[] turnToArray(ArrayList list)
	{
		String[] returns = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			PersonalChestSaver chest = (PersonalChestSaver)list.get(i);
			returns[i] = chest.x + ";" + chest.y + ";" + chest.z + ";" + chest.owner;
		}

		return returns;
	}

	public int x;
	public int y;
	public int z;
	public String owner;
}
