package anl.output;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/*******************************************************************************

  Exports the slides of an OutputSlideSource as a web presentation: the file 
  the user named (e.g. "x.ppt") is an HTML page that leads to the slides, 
  which are written, with their pictures, into the folder "x_files" beside 
  it as "slide0001.htm", "slide0002.htm", ...

*******************************************************************************/

public class OutputSlideExporter {

	// define the slides to export
	private OutputSlideSource slideSource = null;

	public OutputSlideExporter() {
	}

	public void setSlideSource(OutputSlideSource newSlideSource) {
		slideSource = newSlideSource;
	}

	/** Lays out and writes the slides and the page leading to them; returns 
	 * success.  operation is the code from OutputMgr.usePath (the file is 
	 * always written anew). */
	public boolean export(String fileName, int operation) {
		if (slideSource == null || fileName == null || operation == 0) {
			return false;
		}
		File mainFile = new File(fileName).getAbsoluteFile();
		String baseName = mainFile.getName();
		if (baseName.lastIndexOf('.') > 0) {
			baseName = baseName.substring(0, baseName.lastIndexOf('.'));
		}
		File folder = new File(mainFile.getParentFile(), baseName + "_files");
		folder.mkdirs();

		slideSource.paginate();
		int count = slideSource.getSlideCount();
		boolean results = folder.isDirectory();
		PrintWriter mainWriter = null;
		try {
			mainWriter = new PrintWriter(new FileWriter(mainFile));
		} catch (IOException e) {
			OutputMgr.showError("An export file could not be opened.  The export request was cancelled.", 
								"Exporting Error");
			return false;
		}
		String title = OutputSlideSource.escape(baseName);
		mainWriter.println("<html>");
		mainWriter.println("<head>");
		mainWriter.println("<meta http-equiv=Content-Type content=\"text/html; charset=UTF-8\">");
		mainWriter.println("<title>" + title + "</title>");
		mainWriter.println("</head>");
		mainWriter.println("<body style='background:#808080'>");
		mainWriter.print("<p style='font-family:Arial;color:white'>" + title + ": ");
		StringBuffer frames = new StringBuffer();
		for (int i = 0; i < count; i++) {
			String bud = "slide" + String.valueOf(10001 + i).substring(1);
			if (results) {
				results = slideSource.export(new File(folder, bud).getPath(), bud, i);
			}
			String link = encode(baseName + "_files") + "/" + bud + ".htm";
			mainWriter.print("<a style='color:white' href=\"" + link + "\">" + (i + 1) + "</a> ");
			frames.append("<p><a name=\"" + bud + "\"></a><iframe src=\"" + link 
						+ "\" style='width:724pt;height:544pt;border:0;background:white'></iframe></p>");
			frames.append(OutputMgr.separator);
		}
		mainWriter.println("</p>");
		mainWriter.print(frames.toString());
		mainWriter.println("</body>");
		mainWriter.println("</html>");
		mainWriter.close();
		if (mainWriter.checkError()) {
			OutputMgr.showError("The presentation file could not be fully written.", "Exporting Error");
			results = false;
		}
		return results;
	}

	/** Returns a file name part encoded for use in a link. */
	private static String encode(String name) {
		try {
			return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return name;
		}
	}

	/** Drops the slide source. */
	public void dispose() {
		slideSource = null;
	}
}
