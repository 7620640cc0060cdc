package anl.GRIP;

import java.io.File;
import java.io.FileWriter;

public class ConvertTextFileWriter {
	static final long serialVersionUID = 1068295226871889286L;
	// define ConvertTextFileWriter instance attributes
	// define file instance attribute
	private FileWriter destinationFileWriter;
	// define ConvertTextFileWriter constructors
	// define instance ConvertTextFileWriter()
	ConvertTextFileWriter() {
	}
	// define instance ConvertTextFileWriter(String destinationTextFileName)
	ConvertTextFileWriter(String destinationTextFileName) {
		open(destinationTextFileName);
	}
	// define ConvertTextFileWriter methods
	// define public boolean close()
	public boolean close() {
		if (destinationFileWriter != null) {
			try {destinationFileWriter.close();} catch (Exception e) {return false;}
		}
		return true;
	}
	// define public boolean open(String destinationTextFileName)
	public boolean open(String destinationTextFileName) {
		// Closes any writer already held, so reopening never leaves the earlier file open; a
		// failure of that close is ignored here.
		boolean fileOpened = false;
		
		close();
		try {
			File textFile = new File(destinationTextFileName);
			destinationFileWriter = new FileWriter(textFile);
			fileOpened = true;
		} catch (Exception e) {
			fileOpened = false;
		}
		return fileOpened;
	}
	// define public boolean putFile(String destinationTextFileName, String textFileContents)
	public boolean putFile(String destinationTextFileName, String textFileContents) {
		boolean fileWritten = false;
		
		if (open(destinationTextFileName)) {
			// writeLine appends '\n', so the written file always ends with a newline after the
			// contents.
			fileWritten = writeLine(textFileContents);
			// Closing flushes the writer, so a failed close may mean the text never fully reached
			// the file and the write counts as failed.
			if (!close())
				fileWritten = false;
		} else
			fileWritten = false;
		return fileWritten;
	}
	// define public boolean write(String textLineContents)
	public boolean write(String textLineContents) {
		boolean lineWritten = false;
		
		// If no file was ever opened, or the text is null, the exception is caught and false is
		// returned.
		try {
			destinationFileWriter.write(textLineContents, 0, textLineContents.length());
			lineWritten = true;
		} catch (Exception e) {
			lineWritten = false;
		}
		return lineWritten;
	}
	// define public boolean writeLine(String textLineContents)
	public boolean writeLine(String textLineContents) {
		return write(textLineContents + '\n');
	}
}
