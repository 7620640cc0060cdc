package anl.GRIP;

import anl.output.OutputMgr;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import javax.swing.JOptionPane;

/**
 * The GRIP viewer: opens a presentation saved by "Export..." as ser
 * (an InfoContainer or an InfoPanel) and shows it in its own window.
 */
public class InfoViewer
{
	/**
	 * Shows the saved presentation named by the only argument,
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
			readItem(fileName, true, true);
		}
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
		ObjectInputStream in = null;

		try
		{
			in = new ObjectInputStream(new FileInputStream(fileName));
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

			in.close();
		}
		catch (Exception e)
		{
			results = null;
		}

		if (results == null)
		{
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
				"The file " + fileName + " could not be read as a GRIP presentation.",
				"File Access Error", JOptionPane.ERROR_MESSAGE);
		}
		else if (show)
		{
			if (ic == null)
			{
				ic = new InfoContainer();
				ic.addInfo(ip);
			}

			ic.setExitOnClose(true);
			//readObject leaves empty menus, which stop the container from building its own.
			ic.popupMenuBar = null;
			ic.repaint();
		}

		return results;
	}
}
