/*
 * Editable table cell for whole numbers, using a zero-decimal number formatter.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TableCellEditLong<S> extends TableCellEditTextField<Number, S> {

	public TableCellEditLong() {
		super(TextFormatters.numberFormatter(0));
	}

}
