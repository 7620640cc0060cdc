package anl.GRIP;

import anl.output.OutputMgr;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

/**
 * The GRIP viewer: opens a presentation saved by "Export..." as ser
 * (an InfoContainer or an InfoPanel), or a graph file, and shows it in its own window.
 */
public class InfoViewer
{
	/**
	 * The classes a saved presentation holds: GRIP's own, and the JDK's, AWT's and Swing's
	 * types of its contents (a part that failed to save is kept as its exception). No other class is read.
	 */
	static final ObjectInputFilter SAVED_CLASSES = ObjectInputFilter.Config.createFilter(
		"anl.**;java.lang.*;java.util.*;java.text.*;java.math.*;java.io.*;java.beans.*;java.awt.**;javax.swing.**;!*");

	/**
	 * Shows the saved presentation or graph file named by the only argument,
	 * or asks for one with a file dialog when there is none.
	 * @param argv The saved presentation file, if any.
	 */
	public static void main(String[] argv)
	{
		String fileName = null;
		FileDialog fileDialog = null;

		if (argv.length == 1)
		{
			fileName = argv[0];
		}
		else
		{
			fileDialog = new FileDialog(new Frame(), "Open a GRIP presentation", FileDialog.LOAD);
			fileDialog.setVisible(true);

			if (fileDialog.getFile() != null)
			{
				fileName = fileDialog.getDirectory() + fileDialog.getFile();
			}

			//Disposing the hidden owner frame disposes the dialog too and lets the program end.
			fileDialog.getOwner().dispose();
		}

		if (fileName != null)
		{
			// A path that is not a regular file (missing, or a folder) goes to readItem so that
			// the user sees its error dialog. A file that does not start as a serialization stream
			// is taken as a graph file.
			if (!new File(fileName).isFile() || isSerialized(fileName))
			{
				readItem(fileName, true, true);
			}
			else
			{
				readGraphFile(fileName);
			}
		}
	}

	/**
	 * Tells whether the file starts as a Java serialization stream, as a saved presentation does.
	 * @param fileName The file to look at.
	 * @return true if it does.
	 */
	private static boolean isSerialized(String fileName)
	{
		try (FileInputStream in = new FileInputStream(fileName))
		{
			// The constructor reads the stream header and throws an IOException when it is
			// missing; no object is read.
			new ObjectInputStream(in);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Shows a graph file (the text format ConvertGraphWriter writes) as the converters show theirs:
	 * ConvertViewer.read reads a temporary copy and deletes it, and the user's file stays.
	 * @param fileName The graph file.
	 */
	private static void readGraphFile(String fileName)
	{
		// The copy goes to the working directory under a name made from the current time.
		// Files.copy fails if that name already exists.
		String tempFileName = "t" + System.currentTimeMillis() + ".dat";

		try
		{
			Files.copy(Paths.get(fileName), Paths.get(tempFileName));
		}
		catch (IOException e)
		{
			// The file cannot be copied, so it is read as a presentation. If that fails too, the
			// user gets readItem's error dialog.
			readItem(fileName, true, true);
			return;
		}
		ConvertViewer.read(tempFileName);
	}

	/**
	 * Reads an InfoContainer or InfoPanel written by DefaultOutputComponent.exportSerialized:
	 * its type name, then its body through the class's own readObject.
	 * @param fileName The file to read.
	 * @param show Shows what was read in its own window, which exits the program when closed.
	 * @param createMenus Gives a read InfoPanel its popup menus.
	 * @return The InfoContainer or InfoPanel read, or null when the file holds neither.
	 */
	public static Object readItem(String fileName, boolean show, boolean createMenus)
	{
		Object results = null;
		String type = null;
		InfoContainer ic = null;
		InfoPanel ip = null;
		FileInputStream file = null;
		ObjectInputStream in = null;

		try
		{
			file = new FileInputStream(fileName);
			in = new ObjectInputStream(file);
			// The filter must be set before the first readObject. It then also covers every object
			// read later inside the class's own readObject.
			in.setObjectInputFilter(SAVED_CLASSES);
			// A first object that is not a String throws and is caught. A type name that is
			// neither known name leaves results null, which shows the error dialog.
			type = (String) in.readObject();

			if (type.equals("InfoContainer"))
			{
				//The container needs its frame in case it was saved stand-alone.
				ic = new InfoContainer(true, createMenus);
				ic.readObject(in);
				results = ic;
			}
			else if (type.equals("InfoPanel"))
			{
				ip = new InfoPanel(createMenus);
				ip.readObject(in);
				results = ip;
			}

			// Closing the object stream also closes the file; after a failure only the file is
			// closed.
			in.close();
		}
		catch (Exception e)
		{
			results = null;

			try
			{
				if (file != null)
					file.close();
			}
			catch (IOException e2)
			{
			}
		}

		if (results == null)
		{
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
				"The file " + fileName + " could not be read as a GRIP presentation.",
				"File Access Error", JOptionPane.ERROR_MESSAGE);
		}
		else if (show)
		{
			// A panel read on its own gets a new container to be shown in.
			if (ic == null)
			{
				ic = new InfoContainer();
				ic.addInfo(ip);
			}

			ic.setExitOnClose(true);
			ic.repaint();
		}

		return results;
	}
}
