/*
 * Tree-table cell for percentages. The nested variant also sets its font weight from whether the
 * column's value for the row is bound: normal when bound, bold otherwise.
 */
package eu.weldanor.table;

import eu.weldanor.utils.InheritedProperties;
import eu.weldanor.utils.TextFormatters;

import javafx.beans.value.ChangeListener;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class TreeTableCellEditPercentage<S> extends TreeTableCellEditTextField<Number, S> {

	public TreeTableCellEditPercentage() {
		super(TextFormatters.percentageFormatter());
	}

	public static class InheritedTreeTableCellPercentage<S> extends TreeTableCellEditPercentage<S> {
		ChangeListener<Boolean> listener = (ob, ol, ne) ->
		tf.setStyle(ne ? "-fx-font-weight: normal;" : "-fx-font-weight: bold;");

		@Override
		protected void update(Number n) {
			super.update(n);
			// The column's observable value for this row index is read and cast to
			// InheritedProperties, so the column must supply that type or this cast fails.
			int index = getTreeTableRow().getIndex();
			
			@SuppressWarnings("unchecked")			
			InheritedProperties<Number> ip = (InheritedProperties<Number>) getTableColumn()
					.getCellObservableValue(index);
			
			// bold marks values set directly, normal ones inherited
			tf.setFont(Font.font(null, ip.isBound() ? FontWeight.NORMAL : FontWeight.BOLD , 12));
		}
	}


}
