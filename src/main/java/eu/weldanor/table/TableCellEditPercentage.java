/*
 * Editable table cell whose text field shows and parses numbers through the percentage formatter.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TableCellEditPercentage<S> extends TableCellEditTextField<Number, S> {
    public TableCellEditPercentage() {
        super(TextFormatters.percentageFormatter());
    }
    
}
