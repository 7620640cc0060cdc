package anl.output;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellUtil;

/*******************************************************************************

  Helpers for writing spreadsheets with Apache POI.

*******************************************************************************/

public class POIUtils {

	/** Creates the cell at column in row with a style aligned by align 
	 * (old POI numbering: 0 general, 1 left, 2 center, 3 right, ...), 
	 * reusing the workbook's style of that alignment if it has one. 
	 */
	public static HSSFCell createAlignedCell(HSSFWorkbook wb, HSSFRow row, 
											short column, short align) {
		HSSFCell cell = row.createCell(column);

		// CellUtil reuses a workbook style that already matches instead of making one per cell, so
		// thousands of aligned cells stay within the xls limit on cell styles.
		CellUtil.setAlignment(cell, HorizontalAlignment.forInt(align));
		return cell;
	}
}
