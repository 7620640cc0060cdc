/*
 * Builds a single-series area chart from a plain-text trace file and returns it in a
 * ConvertGraphWriter. The file is read strictly in order: x-axis title, step factor, y-axis title,
 * colour name, classification status, two optional header lines, starting X, record count, then
 * one Y value per line. X values are not stored in the file but generated from the start and step.
 * Any read or parse failure closes the file, shows an error dialog and returns null.
 */
package anl.GRIP;

import anl.output.OutputMgr;

import java.util.Vector;

import javax.swing.JOptionPane;

public class ConvertTracePlotReader {
	static final long serialVersionUID = 1068295226871889286L;
	// define ConvertTracePlotReader methods
	// define public ConvertGraphWriter read(String fileName, ConvertGraphWriter gw) 
	public ConvertGraphWriter read(String fileName, ConvertGraphWriter gw) {
		ConvertTextFileReader file = null;
		try {
			int recordCount = 0;
			int record = 0;
			int counter = 0;
			int zeroCount = 0;
			double stepX = 1.0D;
			double currentX = 0.0D;
			double currentY = 0.0D;
			ConvertChartPart tempChartPart = new ConvertChartPart();
			ConvertDataSet tempDataSet = new ConvertDataSet();
			file = new ConvertTextFileReader(fileName);
		
			// A caller's writer keeps its existing chart parts; the new one is appended after
			// them.
			if (gw == null)
				gw = new ConvertGraphWriter();
			if (file.ready()) {
				gw.legendIsShowing = false;
				gw.xAxisTitleText = file.readLine().trim();
				gw.xAxisTitleText = "[FONT=x-bold-12]" + gw.xAxisTitleText + "[DEFAULT_FONT]";
				// The step between points is the reciprocal of this factor, e.g. 4 gives 0.25; a
				// factor of 0 keeps the default step of 1.0.
				double stepFactor = Double.valueOf(file.readLine());
				gw.dataXSuffix = "";
				if (stepFactor != 0.0D)
					stepX = (1.0D / stepFactor);
				gw.yAxisTitleText = "[FONT=x-bold-12]" + file.readLine().trim() + "[DEFAULT_FONT]";
				String plotColor = file.readLine().toUpperCase().trim();
				String classifiedStatus = file.readLine().trim();
				gw.headerLabel = "[FONT=x-bold-16]" + classifiedStatus + "[FONT=x-bold-14]";
				// The footer is copied before the optional lines are appended, so it carries only
				// the status text.
				gw.footerLabel = gw.headerLabel;
				String temp = file.readLine().trim();
				if (!temp.equals("")) {
					// This appends a backslash and an "n" as two characters, not a newline
					// character.
					gw.headerLabel += "\\n" + temp;
				}
				gw.headerLabel += "[FONT=x-bold-12]";
				temp = file.readLine().trim();
				if (!temp.equals("")) {
					gw.headerLabel += "\\n" + temp;
				}
				gw.headerLabel += "[DEFAULT_FONT]";
				gw.yAxisDataTypeChoice = "false";
				gw.yAxisDataTypeDefault = "Daily";
				tempChartPart.chartType = "AREA";
				tempDataSet.rowName = "";
				tempDataSet.rowPattern = ConvertPatternMapper.PatternString("SOLID"); 
				tempDataSet.rowColor = ConvertColorMapper.ColorString(plotColor);
				currentX = Double.valueOf(file.readLine());
				gw.xAxisMinimum = new Double(currentX);
				// The count is parsed as a double and truncated, so "12.7" reads as 12.
				recordCount = Double.valueOf(file.readLine()).intValue();
				tempDataSet.rowDataX = new Vector<Double>(recordCount);
				tempDataSet.rowDataY = new Vector<Double>(recordCount);
				for (record = 1; record <= recordCount; record++) {
					currentY = Double.valueOf(file.readLine());
					tempDataSet.rowDataX.addElement(new Double(currentX));
					tempDataSet.rowDataY.addElement(new Double(currentY));
					currentX += stepX;
					if (currentY == 0.0D)
						zeroCount++;
					else
						zeroCount = 0;
					// stop at a long run of zeros and drop the trailing zero points
					if (zeroCount > 100) {
						// On the 101st zero in a row, the last 100 points are removed from the
						// end, so the first zero of the run stays; e.g. zeros from record 50 to
						// 150 leave points 1 to 50, and recordCount becomes 150 - 101 = 49.
						for (counter = 1; counter < zeroCount; counter++) {
							tempDataSet.rowDataX.removeElementAt(record - counter);
							tempDataSet.rowDataY.removeElementAt(record - counter);
						}
						recordCount = record - zeroCount;
						break;
					} 	
				}
				// Example: minimum 10, step 0.25 and 200 records give a maximum of 60.
				gw.xAxisMaximum = new Double((stepX * recordCount) + gw.xAxisMinimum.doubleValue());
				tempDataSet.sort();
				tempChartPart.dataSet.addElement(tempDataSet);
				gw.chartPart.addElement(tempChartPart);
				file.close();
			} else {
				file.close();
				JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "Could not open input file " + fileName + ".",
					"File Access Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
		} catch (Exception e) {
				// The file is still null if the reader constructor itself threw.
				if (file != null)
					file.close();
				JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "Opening or reading error accessing input file " + fileName + ".",
					"File Access Error", JOptionPane.ERROR_MESSAGE);
				return null;
		}
		return gw;
	}
}
