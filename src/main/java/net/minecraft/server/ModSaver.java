/*
 * Buffers named text files in memory and writes each to its name plus .ssav. save and addToSave
 * record or replace lines under a name in the static saves list and mark that entry unflushed.
 * writeAll writes every unflushed entry and then marks it flushed. load calls writeAll first, so a
 * read sees pending changes, and then reads the file line by line. All state is static and shared,
 * with one entry per distinct name.
 */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class ModSaver
{

	/**
	 * Private, so entries are created only by save and addToSave, and each starts unflushed.
	 */
	private ModSaver(String name, String[] lines)
	{
		flushed = false;
		filename = name;
		content = lines;
	}

	public static String[] load(String name)
	{
		System.out.println("[ModSaver] Accessing file " + name);
		// Flushes pending writes for every name, not just this one, before reading.
		writeAll();
		// On a missing or unreadable file, the error is printed and the method returns the lines
		// read so far, or an empty array. The reader is closed either way.
		String[] loaded = new String[0];
		try (BufferedReader reader = new BufferedReader(new FileReader(new File(name + ".ssav"))))
		{
			// The array grows by one per line, copying every earlier line each time.
			for (String s = reader.readLine(); s != null; s = reader.readLine())
			{
				String[] newLoaded = new String[loaded.length + 1];
				System.arraycopy(loaded, 0, newLoaded, 0, loaded.length);
				loaded = newLoaded;
				loaded[loaded.length - 1] = s;
			}

		}
		catch (IOException ioexception)
		{
			System.out.println("[ModSaver] ERROR while trying to load file " + name);
		    ioexception.printStackTrace();
		}
		return loaded;
	}

	public static void writeAll()
	{
		for (int i = 0; i < saves.size(); i++)
		{
			ModSaver save = (ModSaver)saves.get(i);
			// Only unflushed entries are written, so a file is rewritten only after a later save
			// or addToSave for its name.
			if (save != null && !save.flushed)
			{
				try
				{
					System.out.println("[ModSaver] Saving file " + save.filename);
					String[] output = save.content;
					// FileWriter without append truncates the file, so it ends up holding exactly
					// the current content. The writer is closed either way.
					try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File(save.filename + ".ssav"))))
					{
						for (int j = 0; j < output.length; j++)
						{
							writer.write(output[j]);
							writer.newLine();
						}

						writer.flush();
					}
					// Set only after a full write and flush. An IOException leaves the entry
					// unflushed, so the next writeAll tries it again.
					save.flushed = true;
				}
				catch (IOException ioexception)
				{
					System.out.println("[ModSaver] ERROR while trying to save file " + save.filename);
			    	ioexception.printStackTrace();
				}
			}
		}
	}

	/**
	 * Names are compared with equals. For an existing name the whole content is replaced;
	 * otherwise a new entry is appended. Nothing reaches disk until writeAll runs.
	 */
	public static void save(String name, String[] lines)
	{
		for (int i = 0; i < saves.size(); i++)
		{
			if (((ModSaver)saves.get(i)).filename.equals(name))
			{
				((ModSaver)saves.get(i)).content = lines;
				((ModSaver)saves.get(i)).flushed = false;
				return;
			}
		}
		saves.add(new ModSaver(name, lines));
	}

	/**
	 * Builds an array one longer than the stored content and puts line at the end, e.g. two stored
	 * lines become three. An unknown name starts a new one-line entry.
	 */
	public static void addToSave(String name, String line)
	{
		for (int i = 0; i < saves.size(); i++)
		{
			if (((ModSaver)saves.get(i)).filename.equals(name))
			{
				String[] oldContent = ((ModSaver)saves.get(i)).content;
				String[] newContent = new String[oldContent.length + 1];
				System.arraycopy(oldContent, 0, newContent, 0, oldContent.length);
				newContent[newContent.length - 1] = line;
				((ModSaver)saves.get(i)).content = newContent;
				((ModSaver)saves.get(i)).flushed = false;
				return;
			}
		}
		saves.add(new ModSaver(name, new String[]{ line }));
	}

	private String filename;
	private String content[];
	private boolean flushed;
	private static ArrayList saves = new ArrayList();
}
