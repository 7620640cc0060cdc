package anl.output;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

/*******************************************************************************

  Helpers for writing spreadsheets with Apache POI.

*******************************************************************************/

public class POIUtils {

	/** Creates the cell at column in row with its own style aligned by align 
	 * (old POI numbering: 0 general, 1 left, 2 center, 3 right, ...). 
	 */
	public static HSSFCell createAlignedCell(HSSFWorkbook wb, HSSFRow row, 
											short column, short align) {
		HSSFCell cell = row.createCell(column);
		HSSFCellStyle style = wb.createCellStyle();

		style.setAlignment(HorizontalAlignment.forInt(align));
		cell.setCellStyle(style);
		return cell;
	}
}
