/*
 * Builds a chart description in a ConvertGraphWriter from a line-oriented cargo plot text file. A
 * header of seven lines sets the bar style, axis titles, the x-axis maximum and the header and
 * footer labels. Up to three blocks follow (vehicles, containers, pallets), each holding a record
 * count, a colour name and four-line records. Each block becomes one ConvertDataSet in a single
 * shared ConvertChartPart, with its points sorted by hour and points in the same hour summed. Any
 * open, read or parse failure closes the file, shows an error dialog and returns null.
 */
package anl.GRIP;

import anl.output.OutputMgr;

import java.util.Vector;

import javax.swing.JOptionPane;

public class ConvertCargoPlotReader {

    // constructor
    // ===========

    /**
     * Constructs a ConvertCargoPlotReader object
     *
     */
    public ConvertCargoPlotReader() {
    }

    // class implementation
    // ====================

    static final long serialVersionUID = 1068295226871889286L;

    /**
     * Fills the given writer, or a new one when gw is null, and returns it after merge and fill
     * have run. Returns null after showing an error dialog when the file is not ready at the start
     * or when any exception occurs while reading.
     */
    public ConvertGraphWriter read(String fileName,
                                   ConvertGraphWriter gw) {

        ConvertTextFileReader file = null;
        ConvertChartPart tempChartPart;
        ConvertDataSet tempDataSet;

        String[] weightStrings = new String[4];
        String[] typeStrings = new String[3];
        String temp;
        int recordCount;
        int i, j, record, typeCount;
        double currentX = 0.0;
        double currentY1 = 1.0;
        double currentY2 = 0.0;
        double currentY3 = 0.0;
        double currentY4 = 0.0;
        double iX = 0.0;
        double jX = 0.0;
        // Largest record hour seen across all blocks, used at the end to shrink the x-axis
        // maximum.
        double tempMax = 0.0;
        boolean plainBar;
        String graphType;
        Double X = null;
        Double Y1 = null;
        Double Y2 = null;
        Double Y3 = null;
        Double Y4 = null;
        Vector xValues = null;
        Vector yValues1 = null;
        Vector yValues2 = null;
        Vector yValues3 = null;
        Vector yValues4 = null;
        int weightIndex = 0;

        // read from text file
        // -------------------
        try {
            tempDataSet = null;
            tempChartPart = new ConvertChartPart();
            file = new ConvertTextFileReader(fileName);

            weightStrings[0] = "Number of Pieces";
            weightStrings[1] = "Square Feet";
            weightStrings[2] = "Measurement Tons";
            weightStrings[3] = "Short Tons";

            typeStrings[0] = "VEHICLES";
            typeStrings[1] = "CONTAINERS";
            typeStrings[2] = "PALLETS";

            if (gw == null) {
                gw = new ConvertGraphWriter();
            }

            if (file.ready()) {
                gw.legendIsShowing = true;
                gw.aggregate = true;

                temp = file.readLine().trim();

                // find the index of the weight/volume units
                for (i=0; i<weightStrings.length; i++) {
                    if (temp.equalsIgnoreCase(weightStrings[i])) {
                        weightIndex = i;
                        break;
                    }
                }

                gw.xAxisTitleText = "[FONT=x-bold-12]Hours - Normal[DEFAULT_FONT]";
                temp = file.readLine().trim();
                // Only the word "grouped" (any case) on the second line gives side-by-side bars;
                // any other text gives stacked bars.
                if (temp.equalsIgnoreCase("grouped")) {
                    plainBar = true;
                    graphType = "BAR";
                } else {
                    plainBar = false;
                    graphType = "STACKING_BAR";
                }

                temp = file.readLine().trim();
                gw.yAxisTitleText = "[FONT=x-bold-12]" + temp + "[DEFAULT_FONT]";

                gw.xAxisMinimum = new Double(0.0);

                // The fourth line is in minutes and becomes whole hours by truncation, e.g. 1500
                // becomes 25.0. This line is not trimmed before parsing, unlike the others.
                temp = file.readLine();
                gw.xAxisMaximum = new Double((int)(Double.valueOf(temp).doubleValue() / 60.0));

                temp = file.readLine().trim();
                gw.headerLabel = "[FONT=x-bold-16]" + temp + "[FONT=x-bold-14]";
                // The footer copies only the title, because the two subtitle lines are appended to
                // the header afterwards.
                gw.footerLabel = gw.headerLabel;

                temp = file.readLine().trim();

                if (!temp.equals("")) {
                    // The separator is the two characters backslash and n, not a newline
                    // character, so the label markup receives a literal escape.
                    gw.headerLabel += "\\n" + temp;
                }

                temp = file.readLine().trim();
                if (!temp.equals("")) {
                    gw.headerLabel += "\\n" + temp;
                }

                gw.yAxisDataTypeChoice = "true";
                gw.yAxisDataTypeDefault = "Daily";

                // Blocks are taken in the fixed order of typeStrings, and reading stops early at
                // end of file, so a file with one block yields only the VEHICLES row.
                for (typeCount=0; typeCount<3; typeCount++) {
                    // read the records of the input file for a given cargo type
                    // ----------------------------------------------------------
                    if (!file.ready()) {
                        break;
                    }
                    temp = file.readLine().toUpperCase().trim();  // read row header
                    // The count may be written with a decimal part and is truncated, so "3.0" and
                    // "3.9" both give 3 records.
                    recordCount = Double.valueOf(temp).intValue();

                    tempDataSet = new ConvertDataSet();
                    xValues = new Vector();
                    yValues1 = new Vector();
                    yValues2 = new Vector();
                    yValues3 = new Vector();
                    yValues4 = new Vector();

                    tempChartPart.chartType = graphType;
                    tempDataSet.rowName = typeStrings[typeCount];

                    tempDataSet.rowPattern = ConvertPatternMapper.PatternString("SOLID");

                    temp = file.readLine().toUpperCase().trim();

                    // The colour name is upper-cased before being mapped, so "red" and "RED" map
                    // alike.
                    tempDataSet.rowColor = ConvertColorMapper.ColorString(temp);

                    // If the file ends before recordCount records have been read, the records read
                    // so far are kept.
                    for (record=1; record<=recordCount; record++) {
                        if (!file.ready()) {
                            break;
                        }

                        temp = file.readLine();
                        /**
                         * Minutes are truncated to whole hours, so 150 and 170 both become 2.0 and
                         * are later summed into one point.
                         */
                        currentX = (int) (Double.valueOf(temp) / 60.0);

                        if (currentX > tempMax) {
                            tempMax = currentX;
                        }

                        /**
                         * Each record contributes 1 to Y1, so after aggregation Y1 holds the
                         * number of records in that hour.
                         */
                        currentY1 = 1.0;

                        temp = file.readLine();
                        currentY2 = Double.valueOf(temp).doubleValue();

                        temp = file.readLine();
                        currentY3 = Double.valueOf(temp).doubleValue();

                        temp = file.readLine();
                        currentY4 = Double.valueOf(temp).doubleValue();

                        xValues.addElement(new Double(currentX));
                        yValues1.addElement(new Double(currentY1));
                        yValues2.addElement(new Double(currentY2));
                        yValues3.addElement(new Double(currentY3));
                        yValues4.addElement(new Double(currentY4));
                    } // end for record

                    // make sure there is at least one data point
                    if (xValues.size() <= 0) {
                        // A block with no records gets one all-zero point at hour 0, so the
                        // aggregation below always has a first element to copy.
                        xValues.addElement(new Double(0.0));
                        yValues1.addElement(new Double(0.0));
                        yValues2.addElement(new Double(0.0));
                        yValues3.addElement(new Double(0.0));
                        yValues4.addElement(new Double(0.0));
                    }

                    //sort any disorganized data
                    for (i=0; i<xValues.size(); i++) {
                        // Exchange sort by x: for each position i, any later smaller x is swapped
                        // into i. Every swap is applied at the same indices in all five vectors,
                        // so the values of each record stay together.
                        for (j=(i+1); j<xValues.size(); j++) {
                            iX = ((Double) xValues.elementAt(i)).doubleValue();
                            jX = ((Double) xValues.elementAt(j)).doubleValue();
                            if (jX < iX) {
                                for (Vector values : new Vector[] {xValues, yValues1, yValues2, yValues3, yValues4}) {
                                    java.util.Collections.swap(values, i, j);
                                }
                            }
                        }
                    }

                    // set up graphable data to have only one data point per timestamp; aggregating as needed
                    if (xValues.size() > 0) {
                        // The first sorted point is copied as is. Each later point either starts a
                        // new hour or, when its hour equals the last stored one, replaces the
                        // stored y values with their sums. This only merges all repeats because
                        // sorting made equal hours adjacent. Example: hours 2,2,3 with Y2 of 5,7,1
                        // give X [2,3], Y2 [12,1] and Y1 [2,1].
                        tempDataSet.rowDataX.addElement(xValues.firstElement());
                        tempDataSet.rowDataY1.addElement(yValues1.firstElement());
                        tempDataSet.rowDataY2.addElement(yValues2.firstElement());
                        tempDataSet.rowDataY3.addElement(yValues3.firstElement());
                        tempDataSet.rowDataY4.addElement(yValues4.firstElement());
                        for (i = 1; i < xValues.size(); i++) {
                            X = (Double) xValues.elementAt(i);
                            Y1 = (Double) yValues1.elementAt(i);
                            Y2 = (Double) yValues2.elementAt(i);
                            Y3 = (Double) yValues3.elementAt(i);
                            Y4 = (Double) yValues4.elementAt(i);
                            // first, if a data point with this timestamp is a repeat of point i-1, aggregate the values
                            if (X.equals(tempDataSet.rowDataX.lastElement())) {
                                Y1 = new Double(Y1.doubleValue() +
                                        ((Double) tempDataSet.rowDataY1.lastElement()).doubleValue());
                                // The stored last value is removed here and the summed value is
                                // appended below, so the y vectors stay the same length as
                                // rowDataX.
                                tempDataSet.rowDataY1.removeElementAt(tempDataSet.rowDataY1.size() - 1);
                                Y2 = new Double(Y2.doubleValue() +
                                        ((Double) tempDataSet.rowDataY2.lastElement()).doubleValue());
                                tempDataSet.rowDataY2.removeElementAt(tempDataSet.rowDataY2.size() - 1);
                                Y3 = new Double(Y3.doubleValue() +
                                        ((Double) tempDataSet.rowDataY3.lastElement()).doubleValue());
                                tempDataSet.rowDataY3.removeElementAt(tempDataSet.rowDataY3.size() - 1);
                                Y4 = new Double(Y4.doubleValue() +
                                        ((Double) tempDataSet.rowDataY4.lastElement()).doubleValue());
                                tempDataSet.rowDataY4.removeElementAt(tempDataSet.rowDataY4.size() - 1);
                            } else {
                                // if the data point is a new timestamp, create a new tempDataSet tuple
                                tempDataSet.rowDataX.addElement(X);
                            }
                            tempDataSet.rowDataY1.addElement(Y1);
                            tempDataSet.rowDataY2.addElement(Y2);
                            tempDataSet.rowDataY3.addElement(Y3);
                            tempDataSet.rowDataY4.addElement(Y4);
                        } //end for i, aggregating repeats
                    } //end if x size there's data

                    // Every block is added to the same chart part, so all cargo types share one
                    // chart type and one set of axes.
                    tempChartPart.dataSet.addElement(tempDataSet);
                } // end for typeCount

                if (tempChartPart != null) {
                    gw.chartPart.addElement(tempChartPart);
                }

                // If the header maximum exceeds twice the largest record hour, the axis is cut to
                // that hour. For example, a maximum of 48 with records up to hour 10 becomes 10,
                // while records up to hour 30 keep 48.
                if (gw.xAxisMaximum > (2.0 * tempMax)) {
                    gw.xAxisMaximum = new Double(tempMax);
                }

                // Both calls run only after the chart part has been added, so they see the
                // complete data.
                gw.merge();
                gw.fill();
                file.close();
                return gw;

            } else {
                file.close();
                JOptionPane.showMessageDialog(   OutputMgr.defaultFrame,
                        "Could not open input file " + fileName + ".",
                        "File Access Error",
                        JOptionPane.ERROR_MESSAGE);
                return(null);
            }
        } catch (Exception e) {
            // file is still null when the reader's constructor itself failed, so it is only closed
            // when it was opened.
            if (file != null) {
                file.close();
            }
            JOptionPane.showMessageDialog(  OutputMgr.defaultFrame,
                    "Opening or reading error accessing input file " + fileName + ".",
                    "File Access Error",
                    JOptionPane.ERROR_MESSAGE);
            return(null);
        }
    }
}
