package anl.GRIP;

import anl.output.OutputMgr;

import java.util.Vector;

import javax.swing.JOptionPane;

/* ConvertELISTDataFileReader.java
This class will populate a ConvertGraphWriter object from a "format" file and a "data" file.
 */

public class ConvertELISTDataFileReader
{
	static final long serialVersionUID = 1068295226871889286L;
    private String line = "";
	private boolean areaChart = false;
	private ConvertTextFileReader file;

	/**
	 * Returns the index just after the n-th "(" on the line, so field 1 starts after the first
	 * "(". If a "(" is missing, indexOf gives -1 and the search restarts at 0. For Gantt fields
	 * past the first, the search starts at column 38 and counts two fields as already passed.
	 */
	private int getFieldLeftEdge(int fieldNumber, boolean gantt)
	// Gets the left edge to the position of the passed-in field number.
	{
		int index = 0;
		int fieldCount = 0;

		if (gantt == true && fieldNumber > 1)
		{
			index = 38;
			fieldCount = 2;
		}

		for(; fieldCount<fieldNumber; fieldCount++)
			index = line.indexOf("(", index) + 1;

		return index;
	}

	/**
	 * Returns the index of the last character before the n-th ")", so start..end covers the field
	 * inclusively. For "(12)", field 1 is 1..2. For Gantt fields past the first, the search starts
	 * at column 39 with one field counted.
	 */
	private int getFieldRightEdge(int fieldNumber, boolean gantt)
	// Gets the right edge to the position of the passed-in field number.
	{
		int index = 0;
		int fieldCount = 0;

		if (gantt == true && fieldNumber > 1)
		{
			index = 39;
			fieldCount = 1;
		}

		for (; fieldCount<fieldNumber; fieldCount++)
			index = line.indexOf(")", index) + 1;
		if (index > 0)
			index = index - 2;

		return index;
	}

	private String getGanttYLabel()
	// Returns a y-axis label for a Gantt chart by reading the buffer position between the first pair of parentheses on a line.
	{
		int start = getFieldLeftEdge(1, true);
		int end = getFieldRightEdge(1, true);
		return line.substring(start, end).trim();
	}

	/**
	 * Strips known type names off the front of the list once per graph number and returns the name
	 * matched on the last pass. For example, "line_bar" gives "line" for 1, "bar" for 2 and "" for
	 * 3. The "" ends the loop in readFormat.
	 */
	private String getGraphType(String graphList, int graphNumber)
	// Returns the graph type in the passed in position.
	{
		int index = 0;
		String graphType = "";
		String lineLower = graphList.toLowerCase();

		String[] graphTypeList = new String[4];
		graphTypeList[0] = "line";
		graphTypeList[1] = "bar";
		graphTypeList[2] = "diff_bar";
		graphTypeList[3] = "horizontal";

		for (int graphIndex=1; graphIndex<=graphNumber; graphIndex++)
		{
			for (index=0; index<graphTypeList.length; index++)
			{
				if (lineLower.startsWith(graphTypeList[index]))
				{
					if (graphTypeList[index].length() < lineLower.length())
					{
						lineLower = lineLower.substring(graphTypeList[index].length());
						if (lineLower.startsWith("_"))
							lineLower = lineLower.substring(1);
					}
					else
						lineLower = "";
					break;
				}
			}
		}

		if (index < graphTypeList.length)
			graphType = graphTypeList[index];
		else
			graphType = "";

		return graphType;
	}

	private Double getX()
	// Returns the x value by calling the overloaded method with default values.
	{
		return getX(0);
	}
	private Double getX(int fieldNumber)
	// Returns the x value by calling the overloaded method with default values.
	{
		return getX(fieldNumber, false);
	}
	/**
	 * Parses "[X][+|-]day:hour:minute" into days. For example, "+1:12:30" gives 1 + 12/24 +
	 * 30/1440 = 1.520833. The sign is joined only to the day digits, so "-1:12" gives -1 + 0.5 =
	 * -0.5.
	 */
	private Double getX(int fieldNumber, boolean gantt)
	// Returns the calculated double-formatted x-axis value in a field by parsing the day, hour, and minute values.
	{
		double number = 0;
		String source = "";

		int start = getFieldLeftEdge(fieldNumber + 1, gantt);
		int end = getFieldRightEdge(fieldNumber + 1, gantt);
		int index;

		// Check whether the line specifies that this item should be excluded from the graph.

		for (index = start; index<=end; index++)
		{
			// An 'X' as the first non-blank character marks the item as excluded, and the method
			// returns null.
			if (line.charAt(index) == 'X')
				return null;
			if (line.charAt(index) != ' ')
				break;
		}

		// Read in any possible positive or negative specification.

		for (index = start; index<=end; index++)
		{
			if (line.charAt(index) == '+' || line.charAt(index) == '-')
			{
				source = source + line.charAt(index);
				break;
			}
		}
		// When there is no sign, the index moves back one so that the increment below lands on the
		// field start.
		if (index > end)
			index = start - 1;

		// Skip any leading spaces or separators.

		index++;
		for (; index<=end; index++)
			if (line.charAt(index) != ':' && line.charAt(index) != ' ')
				break;

		// Read in the Day number.

		boolean found = false;
		while (index <= end)
		{
			if (line.charAt(index) == ':' || line.charAt(index) == ' ')
				break;
			found = true;
			source = source + line.charAt(index);
			index++;
		}

		if (found == true)
			number = Double.valueOf(source).doubleValue();

		// Skip any leading spaces or separators.

		for (; index<=end; index++)
			if (line.charAt(index) != ':' && line.charAt(index) != ' ')
				break;

		// Read in the Hour.

		found = false;
		source = "";
		while (index <= end)
		{
			if (line.charAt(index) == ':' || line.charAt(index) == ' ')
				break;
			found = true;
			source = source + line.charAt(index);
			index++;
		}

		if (found == true)
			number += Double.valueOf(source).doubleValue() / 24;

		// Skip any leading spaces or separators.

		for (; index<=end; index++)
			if (line.charAt(index) != ':' && line.charAt(index) != ' ')
				break;

		// Read in the Minute.

		found = false;
		source = "";
		// The minute takes every remaining character up to the field end, including any spaces.
		while (index <= end)
		{
			found = true;
			source = source + line.charAt(index);
			index++;
		}

		if (found == true)
			number += Double.valueOf(source).doubleValue() / 1440;

		return new Double(number);
	}

	private Double getY(int fieldNumber, boolean gantt)
	// Returns the calculated y-axis value in a field by parsing the buffer string.
	{
		String source = "";

		int start = getFieldLeftEdge(fieldNumber + 1, gantt);
		int end = getFieldRightEdge(fieldNumber + 1, gantt);

		// Read in the number ignoring any spaces.

		for (int index = start; index<=end; index++)
		{
			if (line.charAt(index) != ' ')
				source = source + line.charAt(index);
		}

		// An empty or non-numeric field throws NumberFormatException.
		return new Double(source);
	}

	public ConvertGraphWriter read(String formatFileName, String dataFileName, ConvertGraphWriter gw)
	// Calls all of the methods needed to read in a format and data file and return a populated graph writer.
	{
		boolean ganttChart = false;

		// Read in the format file and populate the corresponding fields.

		ganttChart = readFormat(formatFileName, gw);

		// Read in the data file and store it in the corresponding datasets or chart parts.

		if (ganttChart)
			readGanttData(dataFileName, gw.collectChartParts(), gw);
		else
			readStandardData(dataFileName, gw.collectDataSets(), gw);

		return gw;
	}

	/**
	 * Line order is the graph list, then each graph's own block read by its setup method, then
	 * conversion flag, title, two subtitles, y title, x title, and for non-Gantt charts the data
	 * type. The setup methods read from this same open file, so they must run here, in list order.
	 */
	public boolean readFormat(String formatFileName, ConvertGraphWriter gw)
	// Reads in a format file and populates the passed-in graph writer.
	{
		boolean ganttChart = false;
		int graphCount=1;
		String graphType = "";
		String graphList = "";

		file = new ConvertTextFileReader(formatFileName);
		if (file.ready())
		{
			graphList = file.readLine().trim();

			// Set up a chart part for each graph type in the list, stopping after a Gantt chart.

			graphType = getGraphType(graphList, graphCount);
			while (graphType.equals("") == false && ganttChart == false)
			{
				if (graphType.equalsIgnoreCase("line"))
				{
					// A list holding only "line" reads pattern before color in each dataset block.
					// Otherwise color comes first.
					if (graphList.trim().equalsIgnoreCase("line"))
						gw = setupLineChart(gw, true);
					else
						gw = setupLineChart(gw, false);
				}
				else if (graphType.equalsIgnoreCase("diff_bar"))
					gw = setupBarChart(gw, true);
				else if (graphType.equalsIgnoreCase("bar"))
					gw = setupBarChart(gw, false);
				else if (graphType.equalsIgnoreCase("horizontal"))
				{
					gw = setupGanttChart(gw);
					ganttChart = true;
				}
				graphCount++;
				graphType = getGraphType(graphList, graphCount);
			}
			gw.legendIsShowing = true;
			gw.yAxisDataTypeChoice = "true";

			// Read in the data conversion info.

			line = file.readLine();
			if (ganttChart)
				gw.dataXPrefix = "";
			else
			{
				// Double.valueOf throws on a non-numeric line.
				if (Double.valueOf(line).intValue() == 1)
					gw.dataXPrefix = "(MILITARYDATE)";
				else
					gw.dataXPrefix = "(MILITARYDATETIME)";
			}

			// Read in the graph titles.

			gw.headerLabel = "[FONT=x-bold-16]" + file.readLine().trim() + "[FONT=x-bold-14]";
			// The footer keeps only the main title, copied before the subtitles are appended.
			gw.footerLabel = gw.headerLabel;

			line = file.readLine().trim();
			if (line.equals("") == false)
				gw.headerLabel = gw.headerLabel + "\\n" + line;

			gw.headerLabel = gw.headerLabel + "[FONT=x-bold-12]";

			line = file.readLine().trim();
			if (line.equals("") == false)
				gw.headerLabel = gw.headerLabel + "\\n" + line;

			gw.headerLabel = gw.headerLabel + "[DEFAULT_FONT]";

			gw.yAxisTitleText = file.readLine();
			gw.xAxisTitleText = file.readLine();
			if (ganttChart == false)
			{
				line = file.readLine().trim();
				if (line.equalsIgnoreCase("none"))
				{
					gw.yAxisDataTypeChoice = "false";
					gw.yAxisDataTypeDefault = "Daily";
				}
				else if (line.equalsIgnoreCase("daily"))
				{
					gw.yAxisDataTypeChoice = "true";
					gw.yAxisDataTypeDefault = "Daily";
				}
				else if (line.equalsIgnoreCase("difference"))
				{
					gw.yAxisDataTypeChoice = "false";
					gw.yAxisDataTypeDefault = "Daily";

					// Every dataset created by the setup calls above is marked, because all of
					// them have run by this point.
					Vector dataSetList = gw.collectDataSets();
					for (int i=0; i<dataSetList.size(); i++)
						((ConvertDataSet)dataSetList.elementAt(i)).rowDifferentialData = true;
				}
				else if (line.equalsIgnoreCase("cumulative"))
				{
					gw.yAxisDataTypeChoice = "true";
					gw.yAxisDataTypeDefault = "Cumulative";

					Vector dataSetList = gw.collectDataSets();
					for (int i=0; i<dataSetList.size(); i++)
						((ConvertDataSet)dataSetList.elementAt(i)).rowDifferentialData = true;
				}
			}
			else
			{
				gw.yAxisDataTypeChoice = "false";
				gw.yAxisDataTypeDefault = "Daily";
			}

			file.close();
		}
		else
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "The given format file " + formatFileName + " could not be read.", "File Access Error", JOptionPane.ERROR_MESSAGE);

		return ganttChart;
	}

	/**
	 * Each data line holds the y label in field 1, the start time in field 2, one field per
	 * time-plot dataset, then one field per scatter dataset. The row number, counting from 1, is
	 * the y value for everything on the line.
	 */
	public void readGanttData(String dataFileName, Vector chartPartList, ConvertGraphWriter gw)
	// Reads in a data file and populates the time plot and scatter plot datasets in the given chart parts.
	{
		int itemCount = 0;
		Double currentXValue = null;
		Double lastXValue = new Double(0);

		file = new ConvertTextFileReader(dataFileName);
		if (file.ready())
		{
			ConvertChartPart lineChartPart = (ConvertChartPart)chartPartList.elementAt(0);
			// The count is taken before the loop, so hidden copies appended below are not
			// revisited as input columns.
			int lineCount = lineChartPart.dataSet.size();
			ConvertChartPart pointChartPart = (ConvertChartPart)chartPartList.elementAt(1);
			int pointCount = pointChartPart.dataSet.size();

			while (file.ready())
			{
				itemCount++;

				line = file.readLine().trim();

				gw.yAxisLabels.addElement(getGanttYLabel());

				lastXValue = getX(1, true);
				// The first row sets the minimum even when its start time is null.
				if (gw.xAxisMinimum == null || lastXValue != null && lastXValue.doubleValue() < gw.xAxisMinimum.doubleValue())
					gw.xAxisMinimum = lastXValue;

				for (int i=0; i<lineCount; i++)
				{
					ConvertDataSet currentDataSet = (ConvertDataSet)lineChartPart.dataSet.elementAt(i);
					currentXValue = getX(i + 2, true);

					if (gw.xAxisMinimum == null)
						gw.xAxisMinimum = currentXValue;
					else if (currentXValue != null && currentXValue.doubleValue() < gw.xAxisMinimum.doubleValue())
						gw.xAxisMinimum = currentXValue;

					if (currentXValue != null)
					{
						if (lastXValue == null)
							lastXValue = currentXValue;

						// Each time field draws a segment from the previous time, and only when
						// time moves forward. Null or non-increasing times leave a gap.
						if (lastXValue.doubleValue() < currentXValue.doubleValue())
						{
							// A dataset that already holds points from an earlier row gets a
							// hidden copy. This keeps segments from different rows from being
							// joined into one line.
							if (currentDataSet.rowDataX.size() > 0)
							{
								// The current data set already has points in it.
								// We need to copy it and make it the current data set we are filling.
								// But we also need to hide it in the legend since it's essentially just another line segment.

								ConvertDataSet newDataSet = new ConvertDataSet(currentDataSet);
								newDataSet.rowIsShowingInLegend = false;
								newDataSet.rowDataX = new Vector();
								newDataSet.rowDataY = new Vector();
								lineChartPart.dataSet.addElement(newDataSet);

								currentDataSet = newDataSet;
							}

							currentDataSet.rowDataX.addElement(lastXValue);
							currentDataSet.rowDataY.addElement(new Integer(itemCount));
							currentDataSet.rowDataX.addElement(currentXValue);
							currentDataSet.rowDataY.addElement(new Integer(itemCount));
							lastXValue = currentXValue;
						}
					}
				}

				for (int i=0; i<pointCount; i++)
				{
					ConvertDataSet currentDataSet = (ConvertDataSet)pointChartPart.dataSet.elementAt(i);
					currentXValue = getX(i + lineCount + 2, true);

					if (gw.xAxisMinimum == null)
						gw.xAxisMinimum = currentXValue;
					else if (currentXValue != null && currentXValue.doubleValue() < gw.xAxisMinimum.doubleValue())
						gw.xAxisMinimum = currentXValue;

					currentDataSet.rowDataX.addElement(currentXValue);
					currentDataSet.rowDataY.addElement(new Integer(itemCount));
				}

			}

			// Create and add all remaining x-axis labels.

			if (gw.xAxisMaximum != null)
			{
				double maximumXValue = gw.xAxisMaximum.doubleValue();
				// Labels run from C+1 to C+(ceil(max)-1). For example, a maximum of 5.5 gives
				// C+1..C+5, and 5 gives C+1..C+4.
				for (int i = 1; i < maximumXValue; i++)
				{
					gw.xAxisLabels.addElement("C+" + i);
				}
			}

			//  Set y-axis minimum and maximum values.

			if (itemCount > 0)
			{
				gw.yAxisMinimum = new Double(1);
				gw.yAxisMaximum = new Double(itemCount);
			}
			else
			{
				gw.yAxisMinimum = new Double(0);
				gw.yAxisMaximum = new Double(0);
			}

			// Set the scaling factor.

			double tempFactor = itemCount/10.0;
			// Scaling applies only above 10 rows. For example, 25 rows gives 2.5.
			if (tempFactor > 1)
				gw.yAxisScalingFactor = new Double(tempFactor);

			file.close();
		}
		else
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "The given data file " + dataFileName + " could not be read.", "File Access Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Dataset i takes its y value from field i+1, and every dataset shares the x value from field
	 * 1. An excluded (null) x is still added.
	 */
	public void readStandardData(String dataFileName, Vector dataSetList, ConvertGraphWriter gw)
	// Reads in a data file and populates the datasets in the given list
	// with the x and y axis data points.
	{
		file = new ConvertTextFileReader(dataFileName);
		if (file.ready())
		{
			while (file.ready())
			{
				line = file.readLine().trim();
				Double xValue = getX();
				for (int i=0; i<dataSetList.size(); i++)
				{
					((ConvertDataSet)dataSetList.elementAt(i)).rowDataX.addElement(xValue);
					((ConvertDataSet)dataSetList.elementAt(i)).rowDataY.addElement(getY(i+1, false));
				}
			}
			file.close();
		}
		else
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "The given data file " + dataFileName + " could not be read.", "File Access Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Reads a group count, then one dataset count per group, then a color line and a name line per
	 * dataset. With separate bars, each dataset gets its own chart part. Otherwise, all groups go
	 * into a single part.
	 */
	public ConvertGraphWriter setupBarChart(ConvertGraphWriter gw, boolean useSeparateBars)
	// Gets the bar chart header information and datasets from the format file.
	{
		ConvertDataSet newDataSet = new ConvertDataSet();
		ConvertChartPart newChartPart = new ConvertChartPart();
		Vector dataSetCounts = new Vector();
		int dataSetCount;

		newChartPart.chartType = "BAR";

		// Get the number of datasets in each group.

		int dataSetGroupCount = Double.valueOf(file.readLine()).intValue();
		for (int dataSetGroupIndex=0; dataSetGroupIndex<dataSetGroupCount; dataSetGroupIndex++)
		{
			dataSetCount = Double.valueOf(file.readLine()).intValue();
			dataSetCounts.addElement(new Integer(dataSetCount));
		}

		// Add the datasets in each group.

		for (int dataSetGroupIndex=0; dataSetGroupIndex<dataSetCounts.size(); dataSetGroupIndex++)
		{
			dataSetCount = ((Integer)dataSetCounts.elementAt(dataSetGroupIndex)).intValue();

			for (int dataSetIndex=0; dataSetIndex<dataSetCount; dataSetIndex++)
			{
				if (useSeparateBars)
				{
					newChartPart = new ConvertChartPart();
					newChartPart.chartType = "BAR";
				}

				newDataSet = new ConvertDataSet();
				newDataSet.rowColor = ConvertColorMapper.ColorString(file.readLine());
				newDataSet.rowName = file.readLine();
				newDataSet.rowDifferentialData = false;
				newChartPart.dataSet.addElement(newDataSet);

				if (useSeparateBars)
					gw.chartPart.addElement(newChartPart);
			}
		}
		if (useSeparateBars == false)
			gw.chartPart.addElement(newChartPart);
		return gw;
	}

	public ConvertGraphWriter setupGanttChart(ConvertGraphWriter gw)
	// Gets the Gantt chart header information and datasets from the format file.
	{
		ConvertChartPart newChartPart = new ConvertChartPart();
		ConvertDataSet newDataSet;
		gw.doCompleteDataSets = false;

		// Read in the time range of the chart.

		line = "(" + file.readLine() + ")";
		gw.xAxisMaximum = getX();

		// Add a time plot chart part with the datasets read from the format file.

		int dataSetCount = Double.valueOf(file.readLine()).intValue();
		newChartPart.chartType = "TIME_PLOT";
		// Reads count-1 blocks of four lines each: color, width, pattern and name.
		for (int i=0; i<dataSetCount-1; i++)
		{
			newDataSet = new ConvertDataSet();
			newDataSet.rowColor = ConvertColorMapper.ColorString(file.readLine());
			newDataSet.rowWidth = new Integer(Double.valueOf(file.readLine()).intValue());
			newDataSet.rowPattern = ConvertPatternMapper.PatternString(file.readLine());
			newDataSet.rowName = file.readLine();
			newChartPart.dataSet.addElement(newDataSet);
		}
		// The part is added whenever the count is positive, so a count of 1 adds it with no
		// datasets.
		if (dataSetCount > 0)
			gw.chartPart.addElement(newChartPart);

		// Skip the next four lines of the format file.

		file.readLine();
		file.readLine();
		file.readLine();
		file.readLine();

		// Add a scatter part with a point dataset for each remaining item.

		dataSetCount = Double.valueOf(file.readLine()).intValue();
		newChartPart = new ConvertChartPart();
		newChartPart.chartType = "SCATTER_PLOT";
		for (int i=0; i<dataSetCount; i++)
		{
			newDataSet = new ConvertDataSet();
			newDataSet.rowColor = ConvertColorMapper.ColorString(file.readLine());
			newDataSet.rowSymbol = ConvertSymbolMapper.SymbolString(file.readLine());
			newDataSet.rowName = file.readLine();

			newDataSet.rowIsAPoint = true;

			newChartPart.dataSet.addElement(newDataSet);
		}
		if (dataSetCount > 0)
			gw.chartPart.addElement(newChartPart);
		return gw;
	}

	public ConvertGraphWriter setupLineChart(ConvertGraphWriter gw, boolean simpleLineChart)
	// Gets the line chart header information and datasets from the format file.
	{
		ConvertDataSet newDataSet;
		ConvertChartPart newChartPart = new ConvertChartPart();
		newChartPart.chartType = "PLOT";
		int dataSetCount = Double.valueOf(file.readLine()).intValue();
		for(int i=0; i<dataSetCount; i++)
		{
			newDataSet = new ConvertDataSet();
			if (simpleLineChart)
			{
				newDataSet.rowPattern = ConvertPatternMapper.PatternString(file.readLine());
				newDataSet.rowColor = ConvertColorMapper.ColorString(file.readLine());
			}
			else
			{
				newDataSet.rowColor = ConvertColorMapper.ColorString(file.readLine());
				newDataSet.rowPattern = ConvertPatternMapper.PatternString(file.readLine());
			}
			newDataSet.rowName = file.readLine();
			newChartPart.dataSet.addElement(newDataSet);
		}
		gw.chartPart.addElement(newChartPart);
		return gw;
	}
}
