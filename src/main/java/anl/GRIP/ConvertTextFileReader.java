/*
 * Reads a text file character by character into lines or whole contents, and parses
 * "identifier=value" lines and parenthesized comma-separated numbers. One FileReader field is
 * shared by the I/O methods: open closes any earlier reader before opening a new one, readLine,
 * readFile and ready read from it, and close releases it. getFile wraps open, readFile and close
 * in that order. The parsing methods work only on strings passed in. I/O errors are swallowed and
 * show up as false or empty strings.
 */
package anl.GRIP;

import java.io.File;
import java.io.FileReader;

public class ConvertTextFileReader {
	static final long serialVersionUID = 1068295226871889286L;
	// define ConvertTextFileReader instance attributes
	// define file instance attribute
	private FileReader sourceFileReader;
	// define ConvertTextFileReader constructors
	// define instance ConvertTextFileReader()
	public ConvertTextFileReader() {
	}
	// define instance ConvertTextFileReader(String sourceTextFileName)
	public ConvertTextFileReader(String sourceTextFileName) {
		// The result of open is ignored; if it fails the reader stays unset and later reads return
		// empty text or false.
		open(sourceTextFileName);
	}
	// define ConvertTextFileReader methods
	// define public void close()
	public void close() {
		if (sourceFileReader != null) {
			// The field keeps the closed reader; the next open replaces it.
			try {sourceFileReader.close();} catch (Exception e) {}
		}
	}
	// define public String getData(String line)
	public String getData(String line) {
		return getData(line, true);
	}
	
	// define public String getData(String line, boolean trimString)
	public String getData(String line, boolean trimString) {
		int index = 0;
		String data = "";

		// Lines of zero or one character give no data, and comment lines give the whole line back
		// as data.
		if (line.length() <= 1)
			data = "";
		else if (line.startsWith("//"))
			data = line;
		else {
			// Only the first '=' splits, so "k=a=b" gives "a=b"; "=5" gives "" because the index
			// must be above 0.
			index = line.indexOf("=");
			if (index > 0)
				data = line.substring(index + 1);
			else
				data = "";
		}
		if (trimString)
			data = data.trim();
		return data;
	}
	// define public String getFile(String sourceTextFileName)
	public String getFile(String sourceTextFileName) {
		String textFileContents = "";
		
		if (open(sourceTextFileName)) {
			textFileContents = readFile();
			close();
		} else
			textFileContents = "";
		return textFileContents;
	}
	// define public String getIdentifier(String line)
	public String getIdentifier(String line) {
		int index = 0;
		String identifier = "";

		// Mirrors getData, returning the placeholders "Empty", "Comment" or "Unidentified" instead
		// of a name; " speed = 3" gives "speed".
		if (line.length() <= 1)
			identifier = "Empty";
		else if (line.startsWith("//"))
			identifier = "Comment";			
		else {
			index = line.indexOf("=");
			if (index > 0)
				identifier = line.substring(0, index);
			else
				identifier = "Unidentified";
		}
		return identifier.trim();
	}
	// define public double getRowDataX(String data)
	public double getRowDataX(String data) {
		int parenthesisIndex = 0;
		int commaIndex = 0;
		double x = 0.0D;
		
		parenthesisIndex = data.indexOf("(");
		commaIndex = data.indexOf(",");
		// For "(1.5,2.0)" x is the text between '(' and the first comma, 1.5.
		if (parenthesisIndex >= 0 && commaIndex >= 0 && commaIndex > parenthesisIndex)
			x = Double.valueOf(data.substring(parenthesisIndex + 1, commaIndex));
		else
			x = 0.0D;
		return x;
	}
	// define public double getRowDataY(String data)
	public double getRowDataY(String data) {
		return getRowDataY(data, 0);
	}
	// define public double getRowDataY(String data, int number)
	public double getRowDataY(String data, int number) {
		int parenthesisIndex = 0;
		int commaIndex1 = 0;
		int commaIndex2 = 0;
		int commaIndex3 = 0;
		int commaIndex4 = 0;
		double y = 0.0D;
		
		commaIndex1 = data.indexOf(",");
		commaIndex2 = data.indexOf(",", commaIndex1 + 1);
		commaIndex3 = data.indexOf(",", commaIndex2 + 1);
		commaIndex4 = data.indexOf(",", commaIndex3 + 1);
		parenthesisIndex = data.indexOf(")");
		// number 0 reads a pair, from the first comma to ')', so "(1.5,2.0)" gives 2.0. Numbers 1
		// to 4 pick the values after x in "(x,a,b,c,d)", so "(0,1,2,3,4)" with 2 gives 2.0. Any
		// other number gives 0.0.
		if (commaIndex1 >= 0 && parenthesisIndex >= 0 && parenthesisIndex > commaIndex1) {
			if (number == 0) 
				y = Double.valueOf(data.substring(commaIndex1 + 1, parenthesisIndex));
			else if (number == 1) 
				y = Double.valueOf(data.substring(commaIndex1 + 1, commaIndex2));
			else if (number == 2) 
				y = Double.valueOf(data.substring(commaIndex2 + 1, commaIndex3));
			else if (number == 3) 
				y = Double.valueOf(data.substring(commaIndex3 + 1, commaIndex4));
			else if (number == 4) 
				y = Double.valueOf(data.substring(commaIndex4 + 1, parenthesisIndex));
		} else
			y = 0.0D;
		return y;
	}
	// define public boolean open(String sourceTextFileName)
	public boolean open(String sourceTextFileName) {
		boolean fileOpened = false;
		
		// Closing first keeps a repeated open from leaving the earlier reader open.
		close();
		try {
			File textFile = new File(sourceTextFileName);
			sourceFileReader = new FileReader(textFile);
			fileOpened = true;
		} catch (Exception e) {
			fileOpened = false;
		}
		return fileOpened;
	}
	// define public String readFile();
	public String readFile() {
		String textFileContents = "";
		
		try {
			// Each line gets '\n' appended, so the last line ends with one even if the file did
			// not.
			while (sourceFileReader.ready())
				textFileContents += readLine() + '\n';
		} catch (Exception e) {
			return textFileContents;
		}		
		return textFileContents;
	}
	// define public String readLine()
	public String readLine() {
		char[] currentContents = {' '};
		String textLineContents = "";
		
		try {
			// The '\n' that ends a line is consumed but not kept, while a '\r' before it stays in
			// the text.
			while (sourceFileReader.ready() && currentContents[0] != '\n') {
				currentContents[0] = ' ';
				if (sourceFileReader.read(currentContents, 0, 1) > 0)  
					if (currentContents[0] != '\n')
						textLineContents += currentContents[0];
			}
		} catch (Exception e) {
			return textLineContents;
		}
		return textLineContents;
	}
	// define public boolean ready()
	public boolean ready () {
		boolean ready = false;
		
		try {
			// With no file open the call throws, so this gives false.
			ready = sourceFileReader.ready();
		} catch (Exception e) {
			ready = false;
		}
		return ready;
	}
}
