/*
 * Builds a single-series bar chart of percentages from a text file and returns it in a
 * ConvertGraphWriter. The file gives the x-axis title, colour name, classification status, two
 * optional header lines, a count n, then n category labels, then n fractional values. The y-axis
 * title is fixed rather than read. Any read or parse failure closes the file, shows an error
 * dialog and returns null.
 */
package anl.GRIP;

import anl.output.OutputMgr;

import javax.swing.JOptionPane;

public class ConvertUtilizationPlotReader {
	static final long serialVersionUID = 1068295226871889286L;
	// define ConvertUtilizationPlotReader methods
	// define public ConvertGraphWriter read(String fileName, ConvertGraphWriter gw) 
	public ConvertGraphWriter read(String fileName, ConvertGraphWriter gw) {
		ConvertTextFileReader file = null;
		try {
			int recordCount = 0;
			int record = 0;
			double currentX = 0.0D;
			double currentY = 0.0D;
			ConvertChartPart tempChartPart = new ConvertChartPart();
			ConvertDataSet tempDataSet = new ConvertDataSet();
			file = new ConvertTextFileReader(fileName);
		
			if (gw == null)
				gw = new ConvertGraphWriter();
			if (file.ready()) {
				gw.legendIsShowing = false;
				gw.xAxisTitleText = file.readLine().trim();
				gw.xAxisTitleText = "[FONT=x-bold-12]" + gw.xAxisTitleText + "[DEFAULT_FONT]";
				gw.yAxisTitleText = "[FONT=x-bold-12]" + "Percent Utilized" + "[DEFAULT_FONT]";
				String plotColor = file.readLine().toUpperCase().trim();
				String classifiedStatus = file.readLine().trim();
				gw.headerLabel = "[FONT=x-bold-16]" + classifiedStatus + "[FONT=x-bold-14]";
				gw.footerLabel = gw.headerLabel;
				String temp = file.readLine().trim();
				if (!temp.equals("")) {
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
				tempChartPart.chartType = "BAR";
				tempDataSet.rowName = "";
				tempDataSet.rowPattern = ConvertPatternMapper.PatternString("SOLID"); 
				tempDataSet.rowColor = ConvertColorMapper.ColorString(plotColor);
				recordCount = Double.valueOf(file.readLine()).intValue();
				// Every label is read before any value, so the value block starts only after all n
				// label lines.
				for (record = 1; record <= recordCount; record++) {
					gw.xAxisLabels.addElement(new String(file.readLine()));
				}
				for (record = 1; record <= recordCount; record++) {
					/**
					 * Values are fractions scaled to percent, e.g. 0.35 becomes 35.0.
					 */
					currentY = 100.0D * Double.valueOf(file.readLine());
					/**
					 * Bars sit at X = 1 to n, in file order, matching the label order.
					 */
					tempDataSet.rowDataX.addElement(new Double(record));
					tempDataSet.rowDataY.addElement(new Double(currentY));
				}
				gw.yAxisMinimum = new Double(0.0D);
				gw.xAxisMinimum = new Double(0.0D);
				// The range 0 to n + 1 leaves a unit margin each side; n = 5 gives 0 to 6 with
				// bars at 1 to 5.
				gw.xAxisMaximum = new Double(recordCount + 1.0D);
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
