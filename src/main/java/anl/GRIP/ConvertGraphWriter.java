/*
 * Turns an in-memory chart model into a line-based text description of a graph, one Key=value
 * setting per line with comment lines between groups. The model is a Vector of ConvertChartPart
 * overlays, each holding ConvertDataSet rows with parallel X and Y value lists. merge and fill can
 * align the rows on a shared set of X values before writing, and write may pad overlays with
 * hidden rows. write always emits the chart types, legend settings, X-axis aggregation flag,
 * prefix and suffix lines and every row, and emits any other setting only when its field is
 * non-null or non-empty.
 */
package anl.GRIP;

import java.io.File;
import java.util.Vector;

public class ConvertGraphWriter
{
    static final long serialVersionUID = 1068295226871889286L;
    /**
     * When true, write may pad overlays with hidden rows, but only if
     * chartPartsDataSetCountDifferenceEquals(2) also holds.
     */
    boolean           doCompleteDataSets = true;
    boolean           legendIsShowing = true;
    /**
     * Written as XAxisDataAggregation=true or false.
     */
    boolean           aggregate = false;
    /**
     * Increment used by fill to step from xAxisMinimum to xAxisMaximum; it defaults to 1.0.
     */
    Double            xAxisStep = new Double(1.0);
    /**
     * fill calls doubleValue on xAxisMinimum and xAxisMaximum, so both must be set before fill
     * runs; write leaves out XAxisMinimum and XAxisMaximum while they are null.
     */
    Double            xAxisMinimum;
    Double            xAxisMaximum;
    Double            yAxisMinimum;
    Double            yAxisMaximum;
    Double            xAxisScalingFactor;
    Double            yAxisScalingFactor;
    String            headerLabel;
    String            footerLabel;
    String            xAxisTitleText;
    String            yAxisTitleText;
    String            dataXPrefix;
    String            dataXSuffix;
    String            yAxisDataTypeChoice;
    public String     yAxisDataTypeDefault;
    public String     yAxisDataTypeRange;
    /**
     * Each element is cast to String and written as its own XAxisLabel line, in Vector order;
     * yAxisLabels works the same way.
     */
    Vector            xAxisLabels = new Vector();
    Vector            yAxisLabels = new Vector();
    /**
     * Holds ConvertChartPart objects. Every method here casts each element to that type, and the
     * overlays are written in this order with Graph=Next between them.
     */
    Vector            chartPart = new Vector();
   
   
    /**
     * Reports whether any two distinct overlays differ in data set count by exactly target; with
     * counts 3, 1 and 2 and a target of 2, the pair (3, 1) gives true.
     */
    public boolean chartPartsDataSetCountDifferenceEquals(int target)
    {
        boolean       results = false;
        int           difference = 0;
        ConvertChartPart cPart1, cPart2;
        // The list only supplies the loop bound; elements are read from chartPart itself, which
        // holds the same objects in the same order.
        Vector        chartPartList = collectChartParts();
       
       
        for (int part1 = 0; part1 < chartPartList.size(); part1++)
        {
            cPart1 = (ConvertChartPart) chartPart.elementAt(part1);
           
            // part2 runs only below part1, so each unordered pair is compared once and no overlay
            // is compared with itself; with fewer than two overlays the result is false.
            for(int part2 = 0; part2 < part1; part2++)
            {
                cPart2 = (ConvertChartPart) chartPart.elementAt(part2);
               
                difference = Math.abs(cPart1.dataSet.size() - cPart2.dataSet.size());
               
                if (difference == target)
                {
                    results = true;
                    // The break leaves only the inner loop, but results cannot return to false, so
                    // the answer stays true.
                    break;
                }
            }
        }
       
       
        return results;
    }
   
    /**
     * Returns a new Vector holding the same overlay objects as chartPart, in order; changing the
     * new Vector does not change chartPart.
     */
    public Vector collectChartParts()
    {
        ConvertChartPart cPart;
        Vector        chartPartList = new Vector();
       
       
        for (int part = 0; part < chartPart.size(); part++)
        {
            cPart = (ConvertChartPart) chartPart.elementAt(part);
           
            chartPartList.addElement(cPart);
        }
       
       
        return chartPartList;
    }
   
    /**
     * Flattens all rows of all overlays into one list, in overlay order and then row order; write
     * uses its size to choose the legend orientation.
     */
    public Vector collectDataSets()
    {
        ConvertChartPart cPart;
        ConvertDataSet   dSet;
        Vector           dataSetList = new Vector();
       
       
        for (int part = 0; part < chartPart.size(); part++)
        {
            cPart = (ConvertChartPart) chartPart.elementAt(part);
           
            for (int set = 0; set < cPart.dataSet.size(); set++)
            {
                dSet = (ConvertDataSet) cPart.dataSet.elementAt(set);
               
                dataSetList.addElement(dSet);
            }
        }
       
       
        return dataSetList;
    }
   
    /**
     * Gives every overlay as many rows as the overlay with the most rows by appending hidden
     * two-point rows. Example: with row counts 3 and 1, the second overlay gets two padding rows.
     */
    public void completeDataSets()
    {
        int         maximumDataSetCount = 0;
        Double      lowX = new Double(0.0);
        Double      highX = new Double(0.0);
        ConvertDataSet dSet;
        ConvertChartPart cPart;
       
       
        for (int part = 0; part < chartPart.size(); part++)
        {
            cPart = (ConvertChartPart) chartPart.elementAt(part);
           
            // The first pass finds the largest row count and also picks the X range for the
            // padding rows.
            if (cPart.dataSet.size() > maximumDataSetCount)
                maximumDataSetCount = cPart.dataSet.size();
           
            // lowX and highX come from the first and last X of the first row of the last overlay
            // whose first row has X data. They stay 0.0 if no overlay has one.
            if (cPart.dataSet.size() > 0 && ((ConvertDataSet) cPart.dataSet.firstElement()).rowDataX.size() > 0)
            {
                lowX = (Double) ((ConvertDataSet) cPart.dataSet.firstElement()).rowDataX.firstElement();
                highX = (Double) ((ConvertDataSet) cPart.dataSet.firstElement()).rowDataX.lastElement();
            }
        }
       
       
        // Pad every chart part with hidden empty rows up to the largest row count.
        for (int part = 0; part < chartPart.size(); part++)
        {
            cPart = (ConvertChartPart) chartPart.elementAt(part);
           
            // The loop starts at the current size, so an overlay that already has the maximum
            // count gets nothing.
            for (int set = cPart.dataSet.size(); set < maximumDataSetCount; set++)
            {
                dSet = new ConvertDataSet();
               
                dSet.rowPattern = "NONE";
                dSet.rowName = "";
                dSet.rowColor = "WHITE";
                dSet.rowIsShowingInLegend = false;
               
                // Each padding row spans lowX to highX at Y 0.0. It fills only rowDataY, so write
                // prints it with RowData lines, not RowData4.
                dSet.rowDataX.addElement(lowX);
                dSet.rowDataY.addElement(new Double(0.0));
                dSet.rowDataX.addElement(highX);
                dSet.rowDataY.addElement(new Double(0.0));
               
                cPart.dataSet.addElement(dSet);
            }
        }
    }

    /**
     * Adds every X from xAxisMinimum to xAxisMaximum in steps of xAxisStep to the rows, then sorts
     * each row.
     */
    public void fill() 
    {
        ConvertDataSet dSet;
        ConvertChartPart cPart;
        double minimumXValue = xAxisMinimum.doubleValue();
        double maximumXValue = xAxisMaximum.doubleValue();
        // stepXValue must be positive for the loop below to end whenever the minimum does not
        // exceed the maximum.
        double stepXValue = xAxisStep.doubleValue();
       
       
        for (int part = 0; part < chartPart.size(); part++)
        {
            cPart = (ConvertChartPart) chartPart.elementAt(part);
           
            for (int set = 0; set < cPart.dataSet.size(); set++)
            {
                dSet = (ConvertDataSet) cPart.dataSet.elementAt(set);
               
                // xValue is built up by repeated addition. With a step such as 0.1 the generated
                // values can differ in the last bits from values already present, and
                // Double.equals in insertAll then treats them as new. With 0, 3 and 1 the values
                // are 0.0, 1.0, 2.0 and 3.0.
                for (double xValue = minimumXValue; xValue <= maximumXValue; xValue += stepXValue)
                {
                    // insertAll adds the value to every row of every overlay, not only dSet.
                    insertAll(new Double(xValue));
                }
               
                // insertAll appends at the end, so the sort restores X order in this row once its
                // own pass is over.
                dSet.sort();
            }
        }
    }
   
    /**
     * Adds value as a new X to every row of every overlay that lacks it, with Y 0.0 in each Y list
     * that already holds data. Empty Y lists stay empty, so write still picks the same output
     * branch.
     */
    public void insertAll(Double value)
    {
        Double searchValue;
        ConvertChartPart cPart;
        ConvertDataSet dSet;
        boolean     found = false;
       
       
        for (int part = 0; part < chartPart.size(); part++)
        {
            cPart = (ConvertChartPart) chartPart.elementAt(part);
           
            for (int set = 0; set < cPart.dataSet.size(); set++)
            {
                dSet = (ConvertDataSet) cPart.dataSet.elementAt(set);
                
                for (int point = 0; point < dSet.rowDataX.size(); point++)
                {
                    searchValue = (Double) dSet.rowDataX.elementAt(point);
                   
                    // The match uses Double.equals, so 0.0 and -0.0 count as different and NaN
                    // matches NaN.
                    if (value.equals(searchValue))
                    {
                        found = true;
                        break;
                    }
                }
               
                if (!found)
                {
                    // The point is appended unsorted, and callers must sort afterwards. Each
                    // non-empty Y list gets one element so it stays as long as rowDataX.
                    dSet.rowDataX.addElement(value);
                   
                    if (dSet.rowDataY.size() > 0)
                        dSet.rowDataY.addElement(new Double(0.0));
                    if (dSet.rowDataY1.size() > 0)
                        dSet.rowDataY1.addElement(new Double(0.0));
                    if (dSet.rowDataY2.size() > 0)
                        dSet.rowDataY2.addElement(new Double(0.0));
                    if (dSet.rowDataY3.size() > 0)
                        dSet.rowDataY3.addElement(new Double(0.0));
                    if (dSet.rowDataY4.size() > 0)
                        dSet.rowDataY4.addElement(new Double(0.0));
                }
               
                // found is shared across rows and must be reset here, or one row's match would
                // stop the value being added to every later row.
                found = false;
            }
        }
    }

    /**
     * Gives every row the union of X values from all rows of all overlays, with Y 0.0 where a row
     * lacked that X. Example: rows with X {1, 2} and {2, 3} both become {1, 2, 3}.
     */
    public void merge()
    {
        Double searchValue;
        ConvertChartPart cPart;
        ConvertDataSet dSet;
        
       
        for (int part = 0; part < chartPart.size(); part++)
        {
            cPart = (ConvertChartPart) chartPart.elementAt(part);
           
            for (int set = 0; set < cPart.dataSet.size(); set++)
            {
                dSet = (ConvertDataSet) cPart.dataSet.elementAt(set);
               
                for (int point = 0; point < dSet.rowDataX.size(); point++)
                {
                    searchValue = (Double) dSet.rowDataX.elementAt(point);
                    // insertAll never changes the row being scanned because the value is already
                    // in it, so this loop's bound stays fixed while other rows grow.
                    insertAll(searchValue);
                }
            }
        }

        // sort once every X value is in: a later data set adds its values to the earlier ones
        Vector dataSetList = collectDataSets();
        for (int set = 0; set < dataSetList.size(); set++)
            ((ConvertDataSet) dataSetList.elementAt(set)).sort();
    }

    /**
     * Any exception in the body skips file.close in the try; the catch closes and deletes the
     * partial file, and the caller gets no error.
     */
    public void write(String fileName)
    {
        ConvertTextFileWriter file = null;
        ConvertDataSet tempDataSet;
        ConvertChartPart tempChartPart;
       
       
        try
        {
            file = new ConvertTextFileWriter(fileName);

            if (chartPart.size() > 0)
            {
                // The padding runs only when some pair of overlays differs by exactly two rows. A
                // difference of one or three leaves the counts as they are, even with
                // doCompleteDataSets true.
                if (doCompleteDataSets && chartPartsDataSetCountDifferenceEquals(2))
                    completeDataSets();
               
                file.writeLine("// Setup the graph type using BAR, STACKING_BAR, AREA, PIE, PLOT, TIME_PLOT, or SCATTER_PLOT.");
               
                // Several overlays get numbered keys starting at 1 (ChartType1, ChartType2, and so
                // on), and a single overlay gets a plain ChartType key.
                if (chartPart.size() != 1)
                {
                    for (int i = 0; i < chartPart.size(); i++)
                    {
                        file.writeLine("ChartType" + (i + 1) + "=" + ((ConvertChartPart) chartPart.elementAt(i)).chartType);
                    }
                }
                else
                {
                    file.writeLine("ChartType=" + ((ConvertChartPart) chartPart.elementAt(0)).chartType);
                }
               
                if (headerLabel != null)
                {
                    file.writeLine("\n// Setup the header.");
                    file.writeLine("HeaderLabel=" + headerLabel);
                }
               
                if (footerLabel != null)
                {
                    file.writeLine("\n// Setup the footer.");
                    file.writeLine("FooterLabel=" + footerLabel);
                }
               
                file.writeLine("\n// Setup the graph legend (anchors can be set to NORTH, SOUTH, EAST, or WEST).");
                file.writeLine("LegendShowing=" + legendIsShowing);
                file.writeLine("LegendAnchor=SOUTH");
               
                // The count includes rows just added by completeDataSets, and with seven or more
                // rows no LegendOrientation line is written.
                if (collectDataSets().size() <= 6)
                    file.writeLine("LegendOrientation=HORIZONTAL");
               
                file.writeLine("\n// Setup the X-axis X-axis data aggregation selection (true = use daily aggregation, false = use the default aggregation).");
               
                if (aggregate)
                    file.writeLine("XAxisDataAggregation=true");
                else
                    file.writeLine("XAxisDataAggregation=false");
               
                if (xAxisTitleText != null)
                {
                    file.writeLine("\n// Setup the X-axis title.");
                    file.writeLine("XAxisTitleText=" + xAxisTitleText);
                }
               
                if (yAxisTitleText != null)
                {
                    file.writeLine("\n// Setup the Y-axis title.");
                    file.writeLine("YAxisTitleText=" + yAxisTitleText);
                }
               
                if (yAxisDataTypeChoice != null)
                {
                    file.writeLine("\n// Setup the data type choice choice box (true = choice available, false = choice not available).");
                    file.writeLine("YAxisDataTypeChoice=" + yAxisDataTypeChoice);
                }

                if (yAxisDataTypeDefault != null)
                {
                    file.writeLine("\n// Setup the Y-axis default data type (the allowed types are DAILY and CUMULATIVE).");
                    file.writeLine("YAxisDataTypeDefault=" + yAxisDataTypeDefault);
                }

                if (yAxisDataTypeRange != null)
                {
                    file.writeLine("\n// Setup the Y-axis default data type (the allowed type is BOTH).");
                    file.writeLine("YAxisDataTypeRange=" + yAxisDataTypeRange);
                }

                if (xAxisMinimum != null)
                {
                    file.writeLine("\n// Setup the X-axis minimum in X-axis data units.");
                    file.writeLine("XAxisMinimum=" + xAxisMinimum);
                }
               
                if (xAxisMaximum != null)
                {
                    file.writeLine("\n// Setup the X-axis maximum in X-axis data units.");
                    file.writeLine("XAxisMaximum=" + xAxisMaximum);
                }
               
                if (xAxisScalingFactor != null)
                {
                    file.writeLine("\n// Setup the X-axis scaling factor as a fraction.");
                    file.writeLine("XAxisScalingFactor=" + xAxisScalingFactor);
                }
               
                if (yAxisMinimum != null)
                {
                    file.writeLine("\n// Setup the Y-axis minimum in Y-axis data units.");
                    file.writeLine("YAxisMinimum=" + yAxisMinimum);
                }
               
                if (yAxisMaximum != null)
                {
                    file.writeLine("\n// Setup the Y-axis maximum in Y-axis data units.");
                    file.writeLine("YAxisMaximum=" + yAxisMaximum);
                }
               
                if (yAxisScalingFactor != null)
                {
                    file.writeLine("\n// Setup the Y-axis scaling factor as a fraction.");
                    file.writeLine("YAxisScalingFactor=" + yAxisScalingFactor);
                }
               
                if (xAxisLabels.size() > 0)
                {
                    file.writeLine("\n// Setup the X-axis labels.");
                   
                    for (int i = 0; i < xAxisLabels.size(); i++)
                    {
                        file.writeLine("XAxisLabel=" + (String) xAxisLabels.elementAt(i));
                    }
                }
               
                if (yAxisLabels.size() > 0)
                {
                    file.writeLine("\n// Setup the Y-axis labels.");
                   
                    for (int i = 0; i < yAxisLabels.size(); i++)
                    {
                        file.writeLine("YAxisLabel=" + (String) yAxisLabels.elementAt(i));
                    }
                }
               
                file.writeLine("\n// Setup the data to graph.");
                file.writeLine("Data=\n");
               
                // The prefix and suffix lines are written even when unset, with an empty value.
                if (dataXPrefix != null)
                    file.writeLine("DataXPrefix=" + dataXPrefix);
                else
                    file.writeLine("DataXPrefix=");
               
                if (dataXSuffix != null)
                    file.writeLine("DataXSuffix=" + dataXSuffix);
                else
                    file.writeLine("DataXSuffix=");
               
                for (int i = 0; i < chartPart.size(); i++)
                {
                    tempChartPart = (ConvertChartPart) chartPart.elementAt(i);
                   
                    for (int j = 0; j < tempChartPart.dataSet.size(); j++)
                    {
                        tempDataSet = (ConvertDataSet) tempChartPart.dataSet.elementAt(j);
                       
                        file.writeLine("\n// Setup a data row. ");
                        file.writeLine("Row=Start");
                        file.writeLine("RowName=" + tempDataSet.rowName);
                        // RowCount is the number of X values, even if some points are skipped
                        // below for null entries.
                        file.writeLine("RowCount=" + tempDataSet.rowDataX.size());
                       
                        if (tempDataSet.rowColor != null)
                            file.writeLine("RowColor=" + tempDataSet.rowColor);
                       
                        if (tempDataSet.rowPattern != null)
                            file.writeLine("RowPattern=" + tempDataSet.rowPattern);
                       
                        if (tempDataSet.rowSymbol != null)
                            file.writeLine("RowSymbol=" + tempDataSet.rowSymbol);

                        if (tempDataSet.rowWidth != null)
                            file.writeLine("RowWidth=" + tempDataSet.rowWidth);

                        // RowIsShowingInLegend and RowDifferential appear only when they differ
                        // from their defaults of true and false; padding rows therefore get
                        // RowIsShowingInLegend=false.
                        if (!tempDataSet.rowIsShowingInLegend)
                            file.writeLine("RowIsShowingInLegend=" + tempDataSet.rowIsShowingInLegend);
                        
                        if (tempDataSet.rowDifferentialData)
                            file.writeLine("RowDifferential=" + tempDataSet.rowDifferentialData);
                       
                        for (int k = 0; k < tempDataSet.rowDataX.size(); k++)
                        {
                            // A non-empty rowDataY selects one Y per point. A Y list shorter than
                            // rowDataX makes elementAt throw, and the catch then deletes the file.
                            if (tempDataSet.rowDataY.size() > 0)
                            {
                                if (tempDataSet.rowDataX.elementAt(k) != null && tempDataSet.rowDataY.elementAt(k) != null)
                                    file.writeLine("RowData=(" + tempDataSet.rowDataX.elementAt(k) +
                                                   ", " + tempDataSet.rowDataY.elementAt(k) + ")");
                            }
                            else if (tempDataSet.rowDataY1.size() > 0 &&
                                     tempDataSet.rowDataY2.size() > 0 &&
                                     tempDataSet.rowDataY3.size() > 0 &&
                                     tempDataSet.rowDataY4.size() > 0 &&
                                     tempDataSet.rowDataX.elementAt(k) != null &&
                                     tempDataSet.rowDataY1.elementAt(k) != null &&
                                     tempDataSet.rowDataY2.elementAt(k) != null &&
                                     tempDataSet.rowDataY3.elementAt(k) != null &&
                                     tempDataSet.rowDataY4.elementAt(k) != null)
                            {
                                // Four-value points are written only when rowDataY is empty and
                                // all four of rowDataY1 to rowDataY4 have data. Otherwise, and for
                                // points with a null entry, no data line is written for that
                                // point.
                                file.writeLine("RowData4=(" +
                                               tempDataSet.rowDataX.elementAt(k) + ", " +
                                               tempDataSet.rowDataY1.elementAt(k) + ", " +
                                               tempDataSet.rowDataY2.elementAt(k) + ", " +
                                               tempDataSet.rowDataY3.elementAt(k) + ", " +
                                               tempDataSet.rowDataY4.elementAt(k) + ")");
                            }
                        }
                       
                        file.writeLine("Row=End");
                    }
                   
                    // The separator goes only between overlays, so there is none after the last
                    // one.
                    if (i + 1 < chartPart.size())
                    {
                        file.writeLine("\n// Move on to the next graph overlay.");
                        file.writeLine("Graph=Next");
                    }
                }
            }
           
            // With no overlays the file is created and closed with nothing written.
            file.close();
        }
        catch(Exception e)
        {
        	// Cleanup errors are swallowed in the inner try, so a failed close or delete never
        	// escapes write.
        	try 
        	{
		        if (file != null)
		            file.close();
		        if (fileName != null)
		        {
					File tempFile = new File(fileName);
					// The partial file is removed so no half-written graph description is left on
					// disk.
					tempFile.delete();
		        }
        	}
        	catch (Exception e2)
        	{}
        }
    }
}
