/*
 * Editable tree-table cell for plain text, using the string formatter.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TreeTableCellEditString<S> extends TreeTableCellEditTextField<String, S> {
	
	public TreeTableCellEditString() {
		super(TextFormatters.stringFormatter());
	}
	
}
