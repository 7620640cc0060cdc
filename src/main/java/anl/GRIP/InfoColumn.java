package anl.GRIP;

import com.klg.jclass.chart.JCSymbolStyle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class InfoColumn implements Cloneable, Serializable, BeanInfo
{
    static final long serialVersionUID = 1068295226871889286L;

    private String header = null;
    private String page = null;
    private static final String minString = ""; // the smallest possible string
    private static final String maxString =
            "\u00AD\u00AD\u00AD\u00AD"; // the largest possible string (almost)

    private Boolean isShowingInLegend = null;
    private boolean numeric = false; // are the elements in the vector numeric
    private int symbolShape = 0;

    private JCSymbolStyle symbolStyle = null;
    private Font font = null; // font to draw in

    private Color lineColor = null;
    private int linePattern = -1; // linePattern
    // used to determine the width of the line
    private int lineWidth = -1;
    private Color fillColor = null;
    private int fillPattern = -1; // fillPattern

    private String textExportSuffix = "";

    private int deltaCount = 0;
    private long allowedDisplays = InfoDisplayOptions.ALL;

    public static final int NONE = 0x0;
    public static final int SUM = 0x1;
    public static final int MINIMUM = 0x2;
    public static final int MAXIMUM = 0x4;
    public static final int MEAN = 0x8;
    public static final int STANDARD_DEVIATION = 0x10;
    public static final int VARIANCE = 0x20;
    /**
     * The flags are separate bits, so they combine with OR in selectedTotals. ALL is 0x3F, which
     * is 63.
     */
    public static final int ALL = SUM | MINIMUM | MAXIMUM | MEAN | STANDARD_DEVIATION
            | VARIANCE;
    private long selectedTotals = NONE;

    private InfoDisplayOptions infoDisplayOptions = null;

    private Vector infoPanels = new Vector();
    private Vector contents = new Vector();
    private byte[][] byteArray = null;
    private int[] intArray = null;
    private Integer[] IntegerArray = null;
    private long[] longArray = null;
    private Long[] LongArray = null;
    private double[] doubleArray = null;
    private float[] floatArray = null;
    private Double[] DoubleArray = null;
    private Float[] FloatArray = null;
    private Object[] objectArray = null;
    private String[] stringArray = null;

    private Object[] sortHashArray = null;

    private String overlay = "";
    private int reportColumnWidth = -1;

    private static int defaultLineWidth = -1;
    /**  Listeners are not tracked; this does nothing.
     @see #removeActionListener
     @param l       The listener.
     */
    public void addActionListener( ActionListener l) {

    }

    /**
     * Add an array of byte arrays to the column. Each byte array
     * is converted to a String when read.
     * If there is already data in the column, the data is
     * discarded and the array is added in its place. Numeric is
     * set to false.
     */

    public void addArray( byte[][] inArray)
    {
        // Every addArray clears first, so after any of them at most one array field is set and the
        // vector is empty.
        clear();
        byteArray = inArray;
        setNumeric(false);
    }

    /**
     * Add an array of doubles to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */
    public void addArray( double[] inArray)
    {
        clear();
        doubleArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of floats to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */
    public void addArray( float[] inArray)
    {
        clear();
        floatArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of integers to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */

    public void addArray( int[] inArray)
    {
        clear();
        intArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of longs to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */

    public void addArray( long[] inArray)
    {
        clear();
        longArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of Doubles to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */

    public void addArray( Double[] inArray)
    {
        clear();
        DoubleArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of Floats to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */

    public void addArray( Float[] inArray)
    {
        clear();
        FloatArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of Integers to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */

    public void addArray( Integer[] inArray)
    {
        clear();
        IntegerArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of Longs to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to true.
     */

    public void addArray( Long[] inArray)
    {
        clear();
        LongArray = inArray;
        setNumeric(true);
    }

    /**
     * Add an array of unrecognized objects to the column. The objects
     * are converted to Strings using the default String conversion method.
     * If there is already data in the column, the data is
     * discarded and the array is added in its place. Numeric is
     * set to false.
     */

    public void addArray( Object[] inArray)
    {
        clear();
        objectArray = inArray;
        setNumeric(false);
    }

    /**
     * Add an array of Strings to the column. If there is already data in
     * the column, the data is discarded and the array is
     * added in its place. Numeric is set to false.
     */

    public void addArray( String[] inArray)
    {
        clear();
        stringArray = inArray;
        setNumeric(false);
    }

    /**
     * This method alters the column by inserting an info cell.
     * Insert the information cell element at index.
     * Shifts the element currently at this position (if any) and any
     * subsequent elements to the right (adds one to their indices).
     *
     * @param index the position to place the element
     * @param element the InfoCell to insert
     * @exception IndexOutOfBoundsException index is out of range (index < 0
     *          || index > size()).
     */

    public void addInfo( int index, InfoCell element)
            throws IndexOutOfBoundsException
    {
        contents.insertElementAt(element, index);
    }

    /**
     * This method alters the column by appending an info cell.
     * Appends the specified element to the end of this Vector.
     *
     * @param element The InfoCell to be appended to this Vector.
     */

    public void addInfo( InfoCell element)
    {
        contents.add(element);
    }

    /**
     * This method alters the column by removing all data.
     * Removes all of the elements from this Vector (or array). The Vector will
     * be empty after this call returns (unless it throws an exception).
     */

    public void clear()
    {
        // contents is replaced rather than emptied, so a Vector obtained earlier from getContents
        // keeps its cells. The numeric flag is left as it was.
        contents = new Vector();
        byteArray = null;
        intArray = null;
        IntegerArray = null;
        longArray = null;
        LongArray = null;
        doubleArray = null;
        DoubleArray = null;
        floatArray = null;
        FloatArray = null;
        objectArray = null;
        stringArray = null;
        // Dropping the cache keeps hashes from old data from being returned for new rows.
        sortHashArray = null;
    }

    /**
     * Tests to see of the specified object is in the column.
     * @return Returns <code>true</code> if this Vector contains the specified
     * element, otherwise returns <code>false</code>.
     */

    public boolean contains( Object elem)
    {
        boolean results = false; // the return value of the method

        if (isArray()) {
            // For primitive numeric arrays, elem must be a Number, as in indexOf.
            if (indexOf(elem) >= 0) {
                results = true;
            }
            else {
                results = false;
            }
        }
        else {
            results = contents.contains(elem);
        }

        return results;
    }

    /**
     * Create a copy of the InfoColumn using duplicate().
     * @return a copy of the InfoColumn
     */

    public InfoColumn copy()
    {
        return (duplicate());
    }

    /**  No <code>ActionListener</code> is created.
     @return null
     @see #fireActionPerformed
     */
    protected ActionListener createActionListener() {
        return null;
    }

    /**
     * Find the number of data sets for this InfoColumn.  0 =
     * no value present, 1 = dependent, 2 = dependent and independent
     */

    public int dataSetCount()
    {
        // The count starts at 2, both data sets, and drops to 1 when any cell lacks X or Y. It
        // drops to 0 at the first cell that lacks X or Y and also has no value. An empty vector
        // therefore reports 2.
        int results = 2;
        int counter = 0; // a counter used to assist in the completion of the method

        InfoCell icell = null; // cell containing an info element

        if (!isArray()) {
            for (counter = 0; counter < contents.size(); counter++) {
                icell = (InfoCell)contents.elementAt(counter);
                if (icell.getX() == null || icell.getY() == null) {
                    results = 1;
                    if (icell.getValue() == null) {
                        results = 0;
                        break;
                    }
                }
            }
        }
        else { // deal with arrays
            // Array-backed columns always hold a single data set.
            results = 1;
        }

        return results;
    }

    /**
     * Perform a deep copy of the infoColumn
     */

    public InfoColumn duplicate()
    {
        InfoColumn ic = null;

        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        ByteArrayInputStream istream = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;

        try {
            oos = new ObjectOutputStream(ostream);
            // The copy goes through this class's own writeObject and readObject into a fresh
            // instance. Every written field, including the cells in contents, is rebuilt from
            // bytes rather than shared. Any failure in either direction comes back as an
            // IllegalStateException.
            this.writeObject(oos);
            oos.flush();
            ostream.close();

            istream = new ByteArrayInputStream(ostream.toByteArray());
            ois = new ObjectInputStream(istream);
            ic = new InfoColumn();
            ic.readObject(ois);
            istream.close();

        } catch (Exception e) {
            throw (new IllegalStateException("The column could not be copied: " + e, e));
        }
        return ic;
    }

    /**
     * This method alters the column by increasing its capacity.
     */

    public void ensureCapacity( int minCapacity)
    {
        // Only the backing vector is affected. Array-backed columns keep their array as it is.
        contents.ensureCapacity(minCapacity);
    }

    /**
     * Determine if this is the same infocolumn as infocolumn2. This
     * method does not do an element by element comparison
     */

    public boolean equals( InfoColumn o)
    {
        // Arrays compare here with Object.equals, which is identity. Two array-backed columns
        // therefore match only when they share the same backing array. Vector-backed columns
        // compare cell by cell through Vector.equals.
        if (isArray()) {
            if (byteArray != null) {
                return byteArray.equals(o.byteArray);
            }
            else if (intArray != null) {
                return intArray.equals(o.intArray);
            }
            else if (IntegerArray != null) {
                return IntegerArray.equals(o.IntegerArray);
            }
            else if (longArray != null) {
                return longArray.equals(o.longArray);
            }
            else if (LongArray != null) {
                return LongArray.equals(o.LongArray);
            }
            else if (doubleArray != null) {
                return doubleArray.equals(o.doubleArray);
            }
            else if (DoubleArray != null) {
                return DoubleArray.equals(o.DoubleArray);
            }
            else if (floatArray != null) {
                return floatArray.equals(o.floatArray);
            }
            else if (FloatArray != null) {
                return FloatArray.equals(o.FloatArray);
            }
            else if (objectArray != null) {
                return objectArray.equals(o.objectArray);
            }
            else if (stringArray != null) {
                return stringArray.equals(o.stringArray);
            }
            else {
                // Reached only when no array field is set, which isArray has already ruled out.
                return false;
            }
        }
        else {
            return (contents.equals(o.contents));
        }
    }

    private Double findReportTotal( int totalType)
    {
        int rowCount = 0; // number of rows of numeric data found
        double value = 0; // the value which is to be added to the total
        double total = 0; // the total to be reported
        double mean = 0; // the mean for this series

        // Text columns backed by arrays report 0 for every total.
        if (stringArray != null || objectArray != null || byteArray != null) {
            return (new Double(0));
        }
        else {
            if ((totalType == InfoColumn.STANDARD_DEVIATION) || (totalType
                    == InfoColumn.VARIANCE)) {
                // Standard deviation and variance first need the mean over the same rows, so this
                // makes a separate pass with MEAN before summing squared deviations.
                mean = findReportTotal(InfoColumn.MEAN).doubleValue();
            }
            for (int row = 0; row < size(); row++) {
                // For primitive arrays get never returns null, so every row counts. For boxed
                // arrays and vector cells, a null entry is skipped before any unboxing and does
                // not raise rowCount.
                if (get(row) == null) { // an empty entry is left out, as a cell without a number
                    continue;
                }
                if (intArray != null) {
                    value = intArray[row];
                }
                else if (IntegerArray != null) {
                    value = IntegerArray[row].doubleValue();
                }
                else if (longArray != null) {
                    value = longArray[row];
                }
                else if (LongArray != null) {
                    value = LongArray[row].doubleValue();
                }
                else if (doubleArray != null) {
                    value = doubleArray[row] ;
                }
                else if (DoubleArray != null) {
                    value = (DoubleArray[row]).doubleValue() ;
                }
                else if (floatArray != null) {
                    value =  floatArray[row] ;
                }
                else if (FloatArray != null) {
                    value = (FloatArray[row]).doubleValue() ;
                }
                else {
                    try {
                        value = (new Double(((InfoCell)(contents.elementAt(row)))
                                .getReportValue())).doubleValue();
                    }
                    catch (NumberFormatException e) {
                        // A cell whose report value will not parse is skipped before rowCount is
                        // raised, so it does not count toward mean, deviation or variance.
                        continue;
                    }
                }
                rowCount++;
                switch (totalType) {
                case InfoColumn.SUM:
                    total += value;
                    break;
                case InfoColumn.MEAN:
                    total += value;
                    break;
                case InfoColumn.MINIMUM:
                    // The first counted row seeds the minimum, so a starting total of 0 never wins
                    // over all-positive data.
                    if ((rowCount == 1) || (value < total)) {
                        total = value;
                    }
                    break;
                case InfoColumn.MAXIMUM:
                    // The first counted row seeds the maximum, so a starting total of 0 never wins
                    // over all-negative data.
                    if ((rowCount == 1) || (value > total)) {
                        total = value;
                    }
                    break;
                case InfoColumn.STANDARD_DEVIATION:
                    total += Math.pow(value - mean, 2);
                    break;
                case InfoColumn.VARIANCE:
                    total += Math.pow(value - mean, 2);
                    break;
                default: // do nothing
                }
            }
            // totalType is a single flag here, so these bit tests pick out the one statistic asked
            // for. With no counted rows the raw 0 is returned. Worked example: values
            // 2,4,4,4,5,5,7,9 give mean 5 and squared deviations summing to 32. That makes
            // variance 32/8 = 4 and standard deviation 2, since the divisor is the row count and
            // not one less.
            if ((totalType & InfoColumn.MEAN) > 0) {
                if (rowCount > 0) {
                    total /= rowCount;
                }
            }
            if ((totalType & InfoColumn.STANDARD_DEVIATION) > 0) {
                if (rowCount > 0) {
                    total = Math.sqrt(total / rowCount);
                }
            }
            if ((totalType & InfoColumn.VARIANCE) > 0) {
                if (rowCount > 0) {
                    total /= rowCount;
                }
            }
            return new Double(total);
        }
    }

    /**  Listeners are not tracked; this does nothing.
     @param event            Information about the source of the event and
     time it occurred.
     */
    protected void fireActionPerformed( ActionEvent event) {

    }

    /**
     * Get the info cell in the vector at the specified index
     *
     */

    public Object get( int index) throws IndexOutOfBoundsException
    {
        if (isArray()) {
            if (floatArray != null) {
                return(new Double(floatArray[index]));
            }
            else if (FloatArray != null) {
                return(FloatArray[index]);
            }
            else if (doubleArray != null) {
                return(new Double(doubleArray[index]));
            }
            else if (DoubleArray != null) {
                return(DoubleArray[index]);
            }
            else if (stringArray != null) {
                return(stringArray[index]);
            }
            else if (intArray != null) {
                return (new Integer(intArray[index]));
            }
            else if (IntegerArray != null) {
                return(IntegerArray[index]);
            }
            else if (longArray != null) {
                return (new Long(longArray[index]));
            }
            else if (LongArray != null) {
                return(LongArray[index]);
            }
            else if (objectArray != null) {
                // Object elements come back as their string form rather than as the object itself.
                return(objectArray[index].toString());
            }
            else if (byteArray != null) {
                // Byte arrays are turned into text with the platform default charset.
                return (new String(byteArray[index]));
            }
            else {
                // Reached only when no array field is set, which isArray has already ruled out.
                throw (new IndexOutOfBoundsException());
            }
        }
        else {
            return contents.elementAt(index);
        }
    }

    /**  Gets the beans that this bean is dependent on.
     @return 	An array of <code>BeanInfo</code> objects representing beans that this bean depends on.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        return null;
    }

    public long getAllowedDisplays()
    {
        return allowedDisplays;
    }

    /**  Gets the <code>BeanDescriptor</code> for this <code>InfoColumn</code>.
     @return 	A <code>BeanDescriptor</code> describing this bean and its customizer class.
     */
    public BeanDescriptor getBeanDescriptor() {
        return null;
    }

    /**
     * Get the vector of InfoCells backing the column
     *
     */

    public Vector getContents()
    {
        return contents;
    }

    /**  Gets the default event index.
     @return 	The default event index.
     */
    public int getDefaultEventIndex() {
        return -1;
    }

    public static int getDefaultLineWidth()
    {
        return defaultLineWidth;
    }

    /**  Gets the default property index.
     @return 	The default property index.
     */
    public int getDefaultPropertyIndex() {
        return -1;
    }

    public int getDeltaCount()
    {
        return deltaCount;
    }

    /**
     * Get the ith element in the column as a Double
     *
     */

    public Double getDouble( int index, int preference) throws IndexOutOfBoundsException
    {
        if (isArray()) {
            try {
                if (byteArray != null) {
                    return(new Double(new String(byteArray[index])));
                }
                else if (intArray != null) {
                    return (new Double((double)intArray[index]));
                }
                else if (IntegerArray != null) {
                    return(new Double(IntegerArray[index].doubleValue()));
                }
                else if (longArray != null) {
                    return (new Double((double)longArray[index]));
                }
                else if (LongArray != null) {
                    return(new Double(LongArray[index].doubleValue()));
                }
                else if (doubleArray != null) {
                    return (new Double(doubleArray[index]));
                }
                else if (DoubleArray != null) {
                    return  (DoubleArray[index]);
                }
                else if (floatArray != null) {
                    return (new Double((double)floatArray[index]));
                }
                else if (FloatArray != null) {
                    return (new Double(FloatArray[index].doubleValue()));
                }
                else if (objectArray != null) {
                    // Elements that are not Double fail this cast and give null through the catch
                    // below.
                    return ((Double)objectArray[index]);
                }
                else if (stringArray !=null) {
                    return (new Double(stringArray[index]));
                }
            } catch (IndexOutOfBoundsException e) {
                throw e;
            } catch (Exception e) {
                return(null);
            }
            // Reached only when no array field is set.
            throw (new IndexOutOfBoundsException());
        }
        else { // in a data vector so get the cell at index from the vector
            // Vector cells decide for themselves what number to return for the given preference.
            return (((InfoCell)(contents.elementAt(index))))
                    .getGraphContents(preference);
        }
    }

    /**  Gets an array of event sets.
     @return 	array of the event sets of this bean.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        return null;
    }

    /**
     * Get the fill color of the column
     */

    public Color getFillColor()
    {
        return fillColor;
    }

    /**
     * Get the fill pattern of the column
     */

    public int getFillPattern()
    {
        return fillPattern;
    }

    public String getHeader()
    {
        return header;
    }

    /**  Gets an image of this bean.
     @param iconKind  One of Beans.ICON_COLOR16_16x16,
     ICON_COLOR32_32x32, ICON_MONO16_16x16
     or ICON_MONO32_32x32.
     @return 				The icon.
     */
    public Image getIcon( int iconKind) {
        return null;
    }

    /**
     * Get the infoDisplayOptions of the column
     */

    public InfoDisplayOptions getInfoDisplayOptions()
    {
        return infoDisplayOptions;
    }

    public Vector getInfoPanels()
    {
        return infoPanels;
    }

    /**
     * Get the line color of the column
     */

    public Color getLineColor()
    {
        return lineColor;
    }

    /**
     * Get the line pattern of the column
     */

    public int getLinePattern()
    {
        return linePattern;
    }

    public int getLineWidth()
    {
        // -1 means no width of its own. The static default, shared by all columns, is used
        // instead.
        if (lineWidth == -1) {
            return defaultLineWidth;
        }
        else {
            return lineWidth;
        }
    }

    /**  Returns all the methods.
     @return A list of MethodDescriptors, one for each method to be
     visible in the property menu.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        return null;
    }

    /**
     * Tell whether the infoColumn is numeric
     */

    public boolean getNumeric()
    {
        return numeric;
    }

    public String getOverlay()
    {
        return overlay;
    }

    public String getPage()
    {
        return page;
    }

    /**  Returns all the properties.
     @return A list of PropertyDescriptors, one for each property
     visible in the property menu.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        return null;
    }

    /**
     * Get the column width if defined, -1 if not defined or undefined
     */

    public int getReportColumnWidth()
    {
        return (reportColumnWidth);
    }

    /**
     * Get the appropriate contents for the row. Note that row is an
     * absolute index, if the InfoColumn is an array, the array will be
     * indexed appropriately. The results are returned as a String.
     *
     */

    public String getReportContents( int row)
    {
        int totalCount = 1; // the point where the totals are being added
        // Rows at or past size() are totals rows. Worked example: with size() 10, row 10 gives
        // totalRow 1, the first selected total, and row 11 gives the second.
        int totalRow = row - size() + 1; // the row in the total being
        // added in

        if (totalRow > 0) { // we've reached the totals rows
            // Totals appear in the fixed order sum, minimum, maximum, mean, standard deviation,
            // variance. Each one is counted only when its bit is set, so the position of a total
            // depends on which others are selected. This order must agree with getTotalsRowCount.
            if ((selectedTotals & InfoColumn.SUM) > 0) {
                if (totalCount == totalRow) {
                    return "Sum: " + (findReportTotal(InfoColumn.SUM)).toString();
                }
                else {
                    totalCount++;
                }
            }
            if ((selectedTotals & InfoColumn.MINIMUM) > 0) {
                if (totalCount == totalRow) {
                    return "Minimum: "
                            + (findReportTotal(InfoColumn.MINIMUM)).toString();
                }
                else {
                    totalCount++;
                }
            }
            if ((selectedTotals & InfoColumn.MAXIMUM) > 0) {
                if (totalCount == totalRow) {
                    return "Maximum: "
                            + (findReportTotal(InfoColumn.MAXIMUM)).toString();
                }
                else {
                    totalCount++;
                }
            }
            if ((selectedTotals & InfoColumn.MEAN) > 0) {
                if (totalCount == totalRow) {
                    return "Mean: " + (findReportTotal(InfoColumn.MEAN)).toString();
                }
                else {
                    totalCount++;
                }
            }
            if ((selectedTotals & InfoColumn.STANDARD_DEVIATION) > 0) {
                if (totalCount == totalRow) {
                    return "Std. Dev.: "
                            + (findReportTotal(InfoColumn.STANDARD_DEVIATION)).toString();
                }
                else {
                    totalCount++;
                }
            }
            if ((selectedTotals & InfoColumn.VARIANCE) > 0) {
                if (totalCount == totalRow) {
                    return "Var.: " + (findReportTotal(InfoColumn.VARIANCE)).toString();
                }
                else {
                    totalCount++;
                }
            }

            // A row past the last selected total is blank.
            return ("");
        }
        else {
            if (isArray()) {
                return getString(row);
            }
            else if (numeric) {
                InfoCell tempInfoCell = (InfoCell)(contents.elementAt(row));

                if (tempInfoCell == null) {
                    return "";
                }

                return tempInfoCell.getReportNumber();
            }
            else {
                InfoCell tempInfoCell = (InfoCell)(contents.elementAt(row));

                if (tempInfoCell == null) {
                    return "";
                }

                return tempInfoCell.getReportContents();
            }
        }
    }

    public Font getReportFont()
    {
        return font;
    }

    /**
     * Determine how many rows will be needed to display this column
     */

    public int getRowCount()
    {
        int rowCount = 0; // the number of rows needed

        // Worked example: 10 data rows with SUM and MEAN selected need 12 rows.
        rowCount = size() + getTotalsRowCount();

        return (rowCount);
    }

    public long getSelectedTotals()
    {
        return selectedTotals;
    }

    /**
     * Get the appropriate sort hash for an element in the column. Note
     * that row is an absolute index, if the InfoColumn is an array, the
     * array will be indexed appropriately. The results are returned as a Object.
     *
     */

    public Object getSortHash( int row)
    {
        int totalCount = 1; // the point where the totals are being added
        int totalRow = row - size() + 1; // the row in the total being
        // added in

        if (totalRow > 0) { // we've reached the totals rows
            // Rows past the totals get an empty hash. Totals rows all share maxString, so they
            // group together when sorted.
            if (totalRow > getTotalsRowCount()) {
                return ""; // fill in with blanks
            }
            else {
                return InfoColumn.maxString;
            }
        }
        else {
            if (isArray()) {
                try {
                    // The cache is sized once from size() and is dropped by clear() and by set().
                    // Only String arrays and the fallback branch store entries in it; numeric
                    // arrays compute a fresh Double each time.
                    if (sortHashArray == null) {
                        sortHashArray = new Object[size()];
                    }
                    if (sortHashArray[row] != null) {
                        return sortHashArray[row];
                    }
                    if (stringArray != null) {
                        String cell = stringArray[row];
                        try {
                            // Test if the string can be parsed to a number
                            Double tempDouble = new Double(cell);
                            sortHashArray[row] = tempDouble;
                            return tempDouble;
                        }
                        catch (Exception numberEx) {
                            // If numeric test fails now test if string can be
                            // parsed to a date
                            try {
                                Date temp = (InfoCell.formatter).parse(cell);
                                if (temp != null &&
                                        !temp.equals(InfoCell.zeroDate)) {
                                    Long tempLong = new Long(temp.getTime());
                                    sortHashArray[row] = tempLong;
                                    return tempLong;
                                }
                                else {
                                    sortHashArray[row] = cell;
                                    return cell;
                                }
                            }
                            // The string is neither a date nor a number
                            catch (Exception dateEx) {
                                sortHashArray[row] = cell;
                                return cell;
                            }
                        }
                    }
                    else if (intArray != null) {
                        return new Double(intArray[row]);
                    }
                    else if (IntegerArray != null) {
                        return new Double(IntegerArray[row].doubleValue());
                    }
                    else if (longArray != null) {
                        return new Double(longArray[row]);
                    }
                    else if (LongArray != null) {
                        return new Double(LongArray[row].doubleValue());
                    }
                    else if (doubleArray != null) {
                        return new Double(doubleArray[row]);
                    }
                    else if (DoubleArray != null) {
                        return DoubleArray[row];
                    }
                    else if (floatArray != null) {
                        return new Double(floatArray[row]);
                    }
                    else if (FloatArray != null) {
                        return new Double(FloatArray[row].doubleValue());
                    }
                    else {
                        // Object and byte arrays sort by their display string.
                        Object cell = getString(row);
                        sortHashArray[row] = cell;
                        return cell;
                    }
                } catch (Exception ex) {
                    // Any failure, including a bad row index, gives a null hash instead of an
                    // exception.
                    return null;
                }
            }
            else {
                InfoCell tempCell = (InfoCell)(contents.elementAt(row));
                if (tempCell == null)
                    return null;

                return tempCell.getSortHash();
            }
        }
    }

    /**
     * get the ith element in the column as a String
     *
     */

    public String getString( int index) throws IndexOutOfBoundsException
    {
        if (isArray()) {
            if (byteArray != null) {
                return(new String(byteArray[index]));
            }
            else if (intArray != null) {
                // Integer.MAX_VALUE in an int array prints as a blank cell rather than a number.
                if (intArray[index] == Integer.MAX_VALUE) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultIntegerNumberFormat()
                            .format(intArray[index]));
                }
            }
            else if (IntegerArray != null) {
                // In boxed arrays a null element prints as blank, as does the same maximum value
                // used for primitive arrays.
                if (IntegerArray[index] == null) {
                    return("");
                }
                else if (IntegerArray[index].intValue() == Integer.MAX_VALUE) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultIntegerNumberFormat()
                            .format(IntegerArray[index]));
                }
            }
            else if (longArray != null) {
                if (longArray[index] == Long.MAX_VALUE) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultIntegerNumberFormat()
                            .format(longArray[index]));
                }
            }
            else if (LongArray != null) {
                if (LongArray[index] == null) {
                    return("");
                }
                else if (LongArray[index].longValue() == Long.MAX_VALUE) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultIntegerNumberFormat()
                            .format(LongArray[index]));
                }
            }
            else if (doubleArray != null) {
                // Positive infinity prints as a blank cell, for both double and float data.
                if (doubleArray[index] == Double.POSITIVE_INFINITY) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultNumberFormat().format(doubleArray[index]));
                }
            }
            else if (DoubleArray != null) {
                if (DoubleArray[index] == null) {
                    return("");
                }
                else if (DoubleArray[index].doubleValue() == Double.POSITIVE_INFINITY) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultNumberFormat().format(DoubleArray[index]));
                }
            }
            else if (floatArray != null) {
                if (floatArray[index] ==  Float.POSITIVE_INFINITY) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultNumberFormat().format(floatArray[index]));
                }
            }
            else if (FloatArray != null) {
                if (FloatArray[index] == null) {
                    return("");
                }
                else if (FloatArray[index].floatValue() == Float.POSITIVE_INFINITY) {
                    return("");
                }
                else {
                    return(InfoCell.getDefaultNumberFormat().format(FloatArray[index]));
                }
            }
            else if (objectArray != null) {
                if (objectArray[index] == null) {
                    return("");
                }
                else {
                    return(objectArray[index].toString());
                }
            }
            else if (stringArray !=null) {
                if (stringArray[index] == null) {
                    return("");
                }
                else {
                    return(stringArray[index]);
                }
            }
            else {
                // Reached only when no array field is set, which isArray has already ruled out.
                throw (new IndexOutOfBoundsException());
            }
        }
        else { // deal with Vector backed columns

            // holds the results of the call
            InfoCell tempInfoCell = (InfoCell)(contents.elementAt(index));

            if (tempInfoCell == null) {
                return "";
            }

            return tempInfoCell.getReportContents();
        }
    }

    public int getSymbolShape()
    {
        return symbolShape;
    }

    public JCSymbolStyle getSymbolStyle()
    {
        return symbolStyle;
    }

    public String getTextExportSuffix()
    {
        return textExportSuffix;
    }

    /**
     * Determine how many rows are needed for totals
     */

    public int getTotalsRowCount()
    {
        int rowCount = 0; // the number of rows needed

        // Each selected bit adds one row, so at most six totals rows are added.
        if ((selectedTotals & InfoColumn.SUM) > 0) { // the total is needed
            rowCount++;
        }
        if ((selectedTotals & InfoColumn.MINIMUM) > 0) { // the min is needed
            rowCount++;
        }
        if ((selectedTotals & InfoColumn.MAXIMUM) > 0) { // the max is needed
            rowCount++;
        }
        if ((selectedTotals & InfoColumn.MEAN) > 0) { // the mean is needed
            rowCount++;
        }
        if ((selectedTotals & InfoColumn.STANDARD_DEVIATION) > 0) {
            // std. deviation is needed
            rowCount++;
        }
        if ((selectedTotals & InfoColumn.VARIANCE) > 0) { // the variance
            // is needed
            rowCount++;
        }

        return (rowCount);
    }

    /**
     * Search for an object within the infoColumn. If the infoColumn contains
     * objects, those objects must have an equals method implemented. This
     * method does not yet implement a binary search.
     * @param elem The desired element
     * @return Returns the index of the first occurrence of the argument in this
     *               Column, testing for equality using the <tt>equals</tt>
     *               method. This uses a linear search.
     */

    public int indexOf( Object elem)
    {
        if (isArray()) {
            // For arrays the search always covers the whole array, whatever start index is given.
            return (indexOf(elem, 0));
        }
        else {
            return contents.indexOf(elem);
        }
    }

    /**
     * Search for an object within the infoColumn. If the infoColumn contains
     * objects, those objects must have an equals method implemented. This
     * method does not yet implement a binary search. For array backed
     * columns the whole array is searched.
     *
     * @param elem The desired element
     * @return the index of the first occurrence of the argument in this
     *               Column, testing for equality using the <tt>equals</tt>
     *               method. This uses a linear search, so that resorting is
     *               not necessary.
     */

    public int indexOf( Object elem, int index)
    {
        int counter = 0; // a counter used to assist in the completion of the method

        if (isArray()) {
            if (byteArray != null) {
                for (counter = 0; counter < byteArray.length; counter++) {
                    if ((elem == byteArray[counter]) ||
                            ((elem != null) && (elem.equals(byteArray[counter])))) {
                        return counter;
                    }
                }
            }
            if (intArray != null) {
                // For primitive numeric arrays elem must be a Number; any other type fails the
                // cast. The comparison is on the converted primitive, so an Integer 3 matches a
                // long 3.
                if (elem == null) {
                    return -1;
                }
                int temp = ((Number)elem).intValue();
                for (counter = 0; counter < intArray.length; counter++) {
                    if (temp == intArray[counter]) {
                        return counter;
                    }
                }
            }
            if (IntegerArray != null) {
                if (elem == null) {
                    return -1;
                }
                for (counter = 0; counter < IntegerArray.length; counter++) {
                    if (elem.equals(IntegerArray[counter])) {
                        return counter;
                    }
                }
            }
            if (longArray != null) {
                if (elem == null) {
                    return -1;
                }
                long temp = ((Number)elem).longValue();
                for (counter = 0; counter < longArray.length; counter++) {
                    if (temp == longArray[counter]) {
                        return counter;
                    }
                }
            }
            if (LongArray != null) {
                if (elem == null) {
                    return -1;
                }
                for (counter = 0; counter < LongArray.length; counter++) {
                    if (elem.equals(LongArray[counter])) {
                        return counter;
                    }
                }
            }
            if (doubleArray != null) {
                if (elem == null) {
                    return -1;
                }
                double temp = ((Number)elem).doubleValue();
                for (counter = 0; counter < doubleArray.length; counter++) {
                    if (temp == doubleArray[counter]) {
                        return counter;
                    }
                }
            }
            if (DoubleArray != null) {
                if (elem == null) {
                    return -1;
                }
                for (counter = 0; counter < DoubleArray.length; counter++) {
                    if (elem.equals(DoubleArray[counter])) {
                        return counter;
                    }
                }
            }
            if (floatArray != null) {
                if (elem == null) {
                    return -1;
                }
                float temp = ((Number)elem).floatValue();
                for (counter = 0; counter < floatArray.length; counter++) {
                    if (temp == floatArray[counter]) {
                        return counter;
                    }
                }
            }
            if (FloatArray != null) {
                if (elem == null) {
                    return -1;
                }
                for (counter = 0; counter < FloatArray.length; counter++) {
                    if (elem.equals(FloatArray[counter])) {
                        return counter;
                    }
                }
            }
            if (objectArray != null) {
                for (counter = 0; counter < objectArray.length; counter++) {
                    if ((elem == objectArray[counter]) ||
                            ((elem != null) && (elem.equals(objectArray[counter])))) {
                        return counter;
                    }
                }
            }
            if (stringArray != null) {
                for (counter = 0; counter < stringArray.length; counter++) {
                    if ((elem == stringArray[counter]) ||
                            ((elem != null) && (elem.equals(stringArray[counter])))) {
                        return counter;
                    }
                }
                return -1;
            }
            return -1;

        }
        else {
            return contents.indexOf(elem, index);
        }
    }

    /**
     * Determine whether or not the contents of the InfoColumn are array
     * backed.
     */

    public boolean isArray()
    {
        // A column counts as array backed when any array field is set. Otherwise contents is used.
        if (byteArray != null) {
            return (true);
        }
        if (intArray != null) {
            return(true);
        }
        if (IntegerArray != null) {
            return(true);
        }
        if (longArray != null) {
            return(true);
        }
        if (LongArray != null) {
            return(true);
        }
        if (doubleArray != null) {
            return(true);
        }
        if (DoubleArray != null) {
            return(true);
        }
        if (floatArray != null) {
            return(true);
        }
        if (FloatArray != null) {
            return(true);
        }
        if (objectArray != null) {
            return(true);
        }
        if (stringArray !=null) {
            return(true);
        }
        return(false);
    }

    /**
     * Tests if the vector has no components.
     *
     * @return  <code>true</code> if and only if the vector has
     *          no components, that is, its size is zero;
     *          <code>false</code> otherwise.
     */

    public boolean isEmpty()
    {
        // Uses size(), so for array-backed columns this reflects the array length and not the
        // vector.
        if (size() == 0) {
            return (true);
        }
        else {
            return false;
        }
    }

    /**
     * Determine if this column can be graphed, examines up to 50 points.
     */

    public boolean isGraphable()
    {
        boolean results = true;

        int counter = 0; // a counter used to assist in the completion of the method
        int maximum = Math.min(contents.size(),
                50); // the maximum number of elements to process

        // Array-backed columns are always taken as graphable.
        if (isArray()) {
            return true;
        }

        // Only the first 50 cells are checked, so a cell further down that cannot be graphed is
        // not noticed. Worked example: with 120 cells only indexes 0 to 49 are looked at.
        for (counter = 0; counter < maximum; counter++) {
            if (((((InfoCell)(contents.elementAt(counter)))
                    .getGraphContents(InfoCell.PREFER_X))) == null) {
                results = false;
                break;
            }
        }

        return results;
    }

    public Boolean isShowingInLegend()
    {
        return isShowingInLegend;
    }

    public boolean isXAndYDataPresent()
    {
        // Array-backed columns never carry X and Y pairs.
        if (this.isArray()) {
            return false;
        }
        if (contents != null && contents.size() > 0) {
            // Only the first cell is checked. The rest of the column is assumed to have the same
            // shape.
            InfoCell icell = (InfoCell)contents.get(0);
            if (icell.getX() != null && icell.getY() != null) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Search for an object within the infoColumn. If the infoColumn contains
     * objects, those objects must have an equals method implemented. This
     * method does not yet implement a binary search.
     * @param elem The desired element
     * @return Returns the index of the last occurrence of the argument in this
     *               Column, testing for equality using the <tt>equals</tt>
     *               method. This uses a linear search, so that resorting is
     *               not necessary.
     */

    public int lastIndexOf( Object elem)
    {
        if (isArray()) {
            // Worked example: for 5 rows the backward search starts at index 4.
            return (lastIndexOf(elem, size() - 1));
        }
        else {
            return contents.lastIndexOf(elem);
        }
    }

    /**
     * Search for an object within the infoColumn. If the infoColumn contains
     * objects, those objects must have an equals method implemented. This
     * method does not yet implement a binary search.
     *
     * @param elem The desired element
     * @return Returns the index of the last occurrence of the argument in this
     *               Column, searching backwards from index, and testing for
     *               equality using the <tt>equals</tt> method. This uses a linear
     *              search,
     */

    public int lastIndexOf( Object elem, int index)
    {
        int counter = 0; // a counter used to assist in the completion of the method

        if (isArray()) {
            // Only object and String arrays are searched here. Any other array type returns -1.
            if (objectArray != null) {
                for (counter = index; counter >= 0; counter--) {
                    if ((elem == objectArray[counter]) ||
                            ((elem != null) && (elem.equals(objectArray[counter])))) {
                        return counter;
                    }
                }
                return -1;
            }
            if (stringArray != null) {
                for (counter = index; counter >= 0; counter--) {
                    if ((elem == stringArray[counter]) ||
                            ((elem != null) && (elem.equals(stringArray[counter])))) {
                        return counter;
                    }
                }
                return -1;
            }
            return -1;

        }
        else {
            return contents.lastIndexOf(elem, index);
        }
    }

    public int listSize()
    {
        return size();
    }

    /**
     * Read the InfoColumn back in from the stream
     *
     */

    public void readObject( ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {

        // Fields are read back in exactly the order writeObject wrote them. Adding, removing or
        // reordering a field in one method without the other shifts every later read and fails
        // with a cast or stream error.
        numeric = in.readBoolean();
        deltaCount = in.readInt();
        reportColumnWidth = in.readInt();
        symbolShape = in.readInt();
        linePattern = in.readInt();
        lineWidth = in.readInt();
        fillPattern = in.readInt();
        allowedDisplays = in.readLong();
        selectedTotals = in.readLong();
        header = (String)in.readObject();
        page = (String)in.readObject();

        infoDisplayOptions = (InfoDisplayOptions)in.readObject();
        contents = (Vector)in.readObject();
        byteArray = (byte[][])in.readObject();
        intArray = (int[])in.readObject();
        IntegerArray = (Integer[])in.readObject();
        longArray = (long[])in.readObject();
        LongArray = (Long[])in.readObject();
        doubleArray = (double[])in.readObject();
        DoubleArray = (Double[])in.readObject();
        floatArray = (float[])in.readObject();
        FloatArray = (Float[])in.readObject();
        objectArray = (Object[])in.readObject();
        stringArray = (String[])in.readObject();
        isShowingInLegend = (Boolean)in.readObject();
        lineColor = (Color)in.readObject();
        fillColor = (Color)in.readObject();
        textExportSuffix = (String)in.readObject();
        overlay = (String)in.readObject();
        font = (Font)in.readObject();

        // The flag matches the one written by writeObject. When it is false, nothing else follows
        // for the symbol style.
        if (in.readBoolean()) { // symbol style exists
            symbolStyle = new JCSymbolStyle(in.readInt(), (Color)in.readObject(),
                    in.readInt());
        }
        else {
            symbolStyle = null;
        }
    }

    /**  Listeners are not tracked; this does nothing.
     @see #addActionListener
     @param l        The listener.
     */
    public void removeActionListener( ActionListener l) {

    }

    /**
     * This method alters the column by removing an element.
     * Remove the element at position index. Shifts any subsequent element
     * to the left (subtracts one from their indices).
     *
     * @param index The position of the element to remove.
     * @exception IndexOutOfBoundsException index is out of range (index < 0
     *          || index > size()).
     */

    public void removeInfo( int index) throws IndexOutOfBoundsException
    {
        // Array-backed columns cannot have rows removed.
        if (isArray()) {
            throw (new IndexOutOfBoundsException());
        }
        contents.removeElementAt(index);
    }

    /**
     * This method alters the column by removing a range of values.
     * Delete the elements that occur in the range of fromIndex (inclusive)
     * to toIndex (exclusive). If toIndex < fromIndex, then this method does
     * nothing.
     *
     * @param fromIndex The start of the area to be deleted.
     * @param toIndex One past the last element to be deleted.
     */

    public void removeRange( int fromIndex, int toIndex)
            throws IndexOutOfBoundsException
    {
        int counter = 0; // a counter used to assist in the completion of the method

        // Array-backed columns cannot have rows removed.
        if (isArray()) {
            throw (new IndexOutOfBoundsException());
        }
        // Worked example: fromIndex 2 and toIndex 5 remove three cells, originally at 2, 3 and 4,
        // each taken from index 2 in turn. A toIndex at or below fromIndex removes nothing.
        for (counter = fromIndex; counter < toIndex; counter++) {
            // later elements shift left after each removal
            contents.removeElementAt(fromIndex);
        }
    }

    /**
     * This routine sets the contents of the column in the vector at the
     * specified index. The old element is replaced by the InfoCell
     * object.
     *
     * @param index the index to set at
     * @param element The object to replace the current object.
     * @exception IndexOutOfBoundsException index out of range (index < 0
     *          || index >= size()).
     * @exception ClassCastException The class of the object being set is not
     *          the same as or a superset of the class of the object
     *          previously stored at index.
     */

    public void set( int index, Object element)
            throws IndexOutOfBoundsException, ClassCastException
    {
        if (isArray()) {
            if (sortHashArray != null) {
                // The cached hash for this row is cleared so getSortHash works it out again from
                // the new value.
                sortHashArray[index] = null; // sorted again by the new value
            }
            // Only object and String arrays are written to here. A String array accepts only
            // String elements.
            if (objectArray != null) {
                objectArray[index] = element;
            }
            if (stringArray != null) {
                if (element instanceof String) {
                    stringArray[index] = (String)element;
                }
                else {
                    throw (new ClassCastException("The class of the object being set is not the same as or a superset of the class of the object "
                            + " (String) previously stored at index " +
                            index + ".")
                    );
                }
            }
        }
        else {
            // Vector-backed columns accept only InfoCell elements.
            if (element instanceof InfoCell) {
                contents.setElementAt(element, index);
            }
            else {
                throw (new ClassCastException("The class of the object being set is not the same as or a superset of the class of the object "
                        + "(InfoCell) previously stored at index " +
                        index + ".")
                );
            }
        }
    }

    /**
     * Set the allowed displays of the column. These are set using the InfoDisplayOptions
     * constants
     */

    public void setAllowedDisplays( long newAllowedDisplays)
    {
        allowedDisplays = newAllowedDisplays;
    }

    /**
     * Changing this affects every column whose own line width is still -1.
     */
    public static void setDefaultLineWidth( int newDefaultLineWidth)
    {
        defaultLineWidth = newDefaultLineWidth;
    }

    public void setDeltaCount( int newDeltaCount)
    {
        deltaCount = newDeltaCount;
    }

    /**
     * Set the fill color of the column
     */

    public void setFillColor( Color newFillColor)
    {
        fillColor = newFillColor;
    }

    /**
     * Set the fill pattern of the column
     */

    public void setFillPattern( int newFillPattern)
    {
        fillPattern = newFillPattern;
    }

    public void setHeader( String newHeader)
    {
        header = newHeader;
    }

    /**
     * Set the infoDisplayOptions of the column
     */

    public void setInfoDisplayOptions( InfoDisplayOptions newInfoDisplayOptions)
    {
        infoDisplayOptions = newInfoDisplayOptions;
    }

    public void setInfoPanel( InfoPanel newInfoPanel)
    {
        // A panel is registered only once, so adding the same panel again does nothing.
        if (!infoPanels.contains(newInfoPanel)) {
            infoPanels.addElement(newInfoPanel);
        }
    }

    public void setIsShowingInLegend( Boolean newIsShowingInLegend)
    {
        isShowingInLegend = newIsShowingInLegend;
    }

    /**
     * Set the line color of the column
     */

    public void setLineColor( Color newLineColor)
    {
        lineColor = newLineColor;
    }

    /**
     * Set the line pattern of the column
     */

    public void setLinePattern( int newLinePattern)
    {
        linePattern = newLinePattern;
    }

    public void setLineWidth( int newLineWidth)
    {
        lineWidth = newLineWidth;
    }

    /**
     * Set whether the infoColumn is numeric
     */

    public void setNumeric( boolean newNumeric)
    {
        numeric = newNumeric;
    }

    public void setOverlay( String newOverlay)
    {
        overlay = newOverlay;
    }

    public void setPage( String newPage)
    {
        page = newPage;
    }

    /**
     * Set the column width if defined, -1 if not defined or undefined
     */

    public void setReportColumnWidth( int newReportColumnWidth)
    {
        reportColumnWidth = newReportColumnWidth;
    }

    public void setReportFont( Font newFont)
    {
        font = newFont;
    }

    public void setSelectedTotals( long newSelectedTotals)
    {
        selectedTotals = newSelectedTotals;
    }

    public void setSymbolShape( int newSymbolShape)
    {
        symbolShape = newSymbolShape;
    }

    public void setSymbolStyle( JCSymbolStyle newSymbolStyle)
    {
        symbolStyle = newSymbolStyle;
    }

    public void setTextExportSuffix( String newTextExportSuffix)
    {
        textExportSuffix = newTextExportSuffix;
    }

    public int size()
    {
        if (isArray()) {
            if (byteArray != null) {
                return(byteArray.length);
            }
            if (intArray != null) {
                return(intArray.length);
            }
            if (IntegerArray != null) {
                return(IntegerArray.length);
            }
            if (longArray != null) {
                return(longArray.length);
            }
            if (LongArray != null) {
                return(LongArray.length);
            }
            if (doubleArray != null) {
                return(doubleArray.length);
            }
            if (DoubleArray != null) {
                return(DoubleArray.length);
            }
            if (floatArray != null) {
                return(floatArray.length);
            }
            if (FloatArray != null) {
                return(FloatArray.length);
            }
            if (objectArray != null) {
                return(objectArray.length);
            }
            if (stringArray != null) {
                return(stringArray.length);
            }
            // Reached only when no array field is set, which isArray has already ruled out.
            return(0); // this should never happen

        }
        else {
            return contents.size();
        }
    }

    /**
     * For vector backed columns, the contents of the vector are returned
     * as an array. For array backed columns, the backing array is returned
     * if it is an Integer, Double, Float, Object or String array, otherwise
     * null.
     */

    public Object[] toArray()
    {
        Object[] results = null;

        if (isArray()) {
            // The backing array itself is returned, not a copy, so writes into it change the
            // column. Primitive arrays, Long arrays and byte arrays give null.
            if (IntegerArray != null) {
                return IntegerArray;
            }
            else if (DoubleArray != null) {
                return DoubleArray;
            }
            else if (FloatArray != null) {
                return FloatArray;
            }
            else if (objectArray != null) {
                return objectArray;
            }
            else if (stringArray != null) {
                return stringArray;
            }
            else {
                return null;
            }
        }
        else {
            results = contents.toArray();
        }

        return results;
    }

    /**
     * For vector backed columns, the contents of the vector are returned
     * in the given array type. Array backed columns behave as toArray().
     *
     */

    public Object[] toArray( Object[] a)
            throws NullPointerException, ArrayStoreException
    {
        Object[] results = null;

        if (isArray()) {
            // Array-backed columns ignore a and return the same result as toArray().
            return this.toArray();
        }
        else {
            // Worked example: with 3 cells and a of length 2, Vector returns a new array of length
            // 3 of a's runtime type.
            results = contents.toArray(a);
        }

        return results;
    }

    /**
     * Trims the capacity of the backing vector to its current size.
     * Array backed columns are left unchanged.
     */

    public void trimToSize()
    {
        if ( !isArray()) {
            // Array-backed columns are left unchanged.
            contents.trimToSize();
        }
    }

    /**
     * Serialize the InfoColumn to the stream
     *
     */

    public void writeObject( ObjectOutputStream out) throws IOException
    {
        // The order here is the stream format and must match readObject field for field.
        // infoPanels and sortHashArray are not written, so a copy starts with no panels and no
        // cached sort hashes.
        out.writeBoolean(numeric);
        out.writeInt(deltaCount);
        out.writeInt(reportColumnWidth);
        out.writeInt(symbolShape);
        out.writeInt(linePattern);
        out.writeInt(lineWidth);
        out.writeInt(fillPattern);
        out.writeLong(allowedDisplays);
        out.writeLong(selectedTotals);
        out.writeObject(header);
        out.writeObject(page);
        out.writeObject(infoDisplayOptions);
        out.writeObject(contents);
        out.writeObject(byteArray);
        out.writeObject(intArray);
        out.writeObject(IntegerArray);
        out.writeObject(longArray);
        out.writeObject(LongArray);
        out.writeObject(doubleArray);
        out.writeObject(DoubleArray);
        out.writeObject(floatArray);
        out.writeObject(FloatArray);
        out.writeObject(objectArray);
        out.writeObject(stringArray);
        out.writeObject(isShowingInLegend);
        out.writeObject(lineColor);
        out.writeObject(fillColor);
        out.writeObject(textExportSuffix);
        out.writeObject(overlay);
        out.writeObject(font);

        // A flag comes first so readObject knows whether shape, color and size follow. They are
        // written in that order, and readObject reads them in the same order.
        if (symbolStyle != null) {
            out.writeBoolean(true);
            out.writeInt(symbolStyle.getShape());
            out.writeObject(symbolStyle.getColor());
            out.writeInt(symbolStyle.getSize());
        }
        else {
            out.writeBoolean(false); // there is no symbol style set
        }
    }

}
