/*
 * Holds one row of chart data: display attributes plus parallel vectors in which index k of
 * rowDataX and of each y vector together form one point. The copy constructor copies the
 * attributes and fills its own new vectors with the source's elements. sort reorders points by
 * ascending x and moves the y values at the same indices.
 */
package anl.GRIP;

import java.util.Vector;

public class ConvertDataSet {

    static final long serialVersionUID = 1068295226871889286L;

    // member data
    // ===========

    boolean rowIsShowingInLegend = true;
    boolean rowDifferentialData = false;
    boolean rowIsAPoint = false;
    Integer rowWidth = new Integer(3);
    String rowPattern = "SOLID";
    String rowSymbol = "NONE";

    // these need to be set by program logic
    String rowName;
    String rowColor = "BLACK";
    Vector rowDataX = new Vector();
    Vector rowDataY = new Vector();
    Vector rowDataY1 = new Vector();
    Vector rowDataY2 = new Vector();
    Vector rowDataY3 = new Vector();
    Vector rowDataY4 = new Vector();

    // constructors
    // ============

    /**
     * Constructs a ConvertDataSet object
     *
     */
    ConvertDataSet() {
    }

    /**
     * The vectors are new, so adding to or removing from the copy leaves the source alone. The
     * Double elements and the rowWidth Integer are the same objects as the source's.
     */
    ConvertDataSet(ConvertDataSet dSet) {
        int i;
        rowIsShowingInLegend = dSet.rowIsShowingInLegend;
        rowDifferentialData = dSet.rowDifferentialData;
        rowIsAPoint = dSet.rowIsAPoint;
        rowWidth = dSet.rowWidth;
        rowPattern = dSet.rowPattern;
        rowSymbol = dSet.rowSymbol;
        rowName = dSet.rowName;
        rowColor = dSet.rowColor;
        for (i=0; i<dSet.rowDataX.size(); i++) {
            rowDataX.addElement(dSet.rowDataX.elementAt(i));
        }
        for (i=0; i<dSet.rowDataY.size(); i++) {
            rowDataY.addElement(dSet.rowDataY.elementAt(i));
        }
        rowDataY1.addAll(dSet.rowDataY1);
        rowDataY2.addAll(dSet.rowDataY2);
        rowDataY3.addAll(dSet.rowDataY3);
        rowDataY4.addAll(dSet.rowDataY4);
    }

    // class methods
    // =================

    public void sort() {
        /* sort data into order (smallest first)
           requires xData, yData as x,y pair))
        */
        int i, j;
        double tempValue;
        double minimumValue;
        int minimumIndex;
        Double tempDouble;
        minimumValue = 0.0;

        // Selection sort: each pass finds the smallest x from i onward, keeping the first one on
        // ties because the test is strict, then removes it and reinserts it at i. Elements in
        // between shift right instead of being swapped, so equal x values keep their order.
        // Example: [3,1,2] becomes [1,3,2] and then [1,2,3].
        for (i=0; i<rowDataX.size(); i++) {
            minimumValue = ((Double) rowDataX.elementAt(i)).doubleValue();
            minimumIndex = i;
            for (j=(i+1); j<rowDataX.size(); j++) { // make one pass, recording the minimum value
                tempValue = ((Double) rowDataX.elementAt(j)).doubleValue();
                if (minimumValue > tempValue) {
                    minimumValue = tempValue;
                    minimumIndex = j;
                }
            }
            if (minimumIndex != i) {
                rowDataX.removeElementAt(minimumIndex);
                // A new Double with the minimum value takes the place of the removed element at
                // position i.
                rowDataX.insertElementAt(new Double(minimumValue), i);
                // A y vector moves its value only when it is long enough to hold index
                // minimumIndex; a shorter one is left untouched for this move.
                if (rowDataY.size() > minimumIndex) {
                    tempDouble = (Double) rowDataY.elementAt(minimumIndex);
                    rowDataY.removeElementAt(minimumIndex);
                    rowDataY.insertElementAt(tempDouble, i);
                }
                if (rowDataY1.size() > minimumIndex) {
                    tempDouble = (Double) rowDataY1.elementAt(minimumIndex);
                    rowDataY1.removeElementAt(minimumIndex);
                    rowDataY1.insertElementAt(tempDouble, i);
                }
                if (rowDataY2.size() > minimumIndex) {
                    tempDouble = (Double) rowDataY2.elementAt(minimumIndex);
                    rowDataY2.removeElementAt(minimumIndex);
                    rowDataY2.insertElementAt(tempDouble, i);
                }
                if (rowDataY3.size() > minimumIndex) {
                    tempDouble = (Double) rowDataY3.elementAt(minimumIndex);
                    rowDataY3.removeElementAt(minimumIndex);
                    rowDataY3.insertElementAt(tempDouble, i);
                }
                if (rowDataY4.size() > minimumIndex) {
                    tempDouble = (Double) rowDataY4.elementAt(minimumIndex);
                    rowDataY4.removeElementAt(minimumIndex);
                    rowDataY4.insertElementAt(tempDouble, i);
                }
            }
        }
    }
}
