/*
 * Editable table cell for decimal numbers, formatted with two decimals unless another count is
 * given.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TableCellEditDouble<S> extends TableCellEditTextField<Number, S> {

    public TableCellEditDouble() {
        this(2);
    }

    public TableCellEditDouble(int decimals) {
        super(TextFormatters.numberFormatter(decimals));
    }

}
