/*
 * Editable table cell for plain text, using the string formatter to show and parse values.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TableCellEditString<S> extends TableCellEditTextField<String, S> {
	
	public TableCellEditString() {
		super(TextFormatters.stringFormatter());
	}
	
}
