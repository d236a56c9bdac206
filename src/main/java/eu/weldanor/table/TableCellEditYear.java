/*
 * Editable table cell for years that shows an empty field, not a number, for a missing year.
 */
package eu.weldanor.table;

import eu.weldanor.utils.TextFormatters;

public class TableCellEditYear<S> extends TableCellEditTextField<Number, S> {

    public TableCellEditYear() {
        super(TextFormatters.yearFormatter());
    }

    @Override
    protected void update(Number item) {
        // A null item is mapped to Integer.MIN_VALUE so that it takes the same empty-text branch.
        int year = item == null ? Integer.MIN_VALUE : item.intValue();
        // Integer.MIN_VALUE / MAX_VALUE stand for "no year" and are shown empty
        tf.setText(year == Integer.MIN_VALUE ||year == Integer.MAX_VALUE ? "" : String 
                .valueOf(year));
        setGraphic(tf);
    }

}
