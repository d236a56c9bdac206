/*
 * Editable tree-table cell for whole numbers, using a zero-decimal number formatter.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TreeTableCellEditInteger<S> extends TreeTableCellEditTextField<Number, S> {

	public TreeTableCellEditInteger() {
		super(TextFormatters.numberFormatter(0));
	}

}
