/*
 * Editable tree-table cell for decimal numbers, with two decimals unless another count is given.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TreeTableCellEditDouble<S> extends TreeTableCellEditTextField<Number, S> {

	public TreeTableCellEditDouble() {
		this(2);
	}

	public TreeTableCellEditDouble(int decimals) {
		super(TextFormatters.numberFormatter(decimals));
	}

}
