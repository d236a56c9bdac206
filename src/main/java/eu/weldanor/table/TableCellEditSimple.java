/*
 * Base table cell that is always editable and leaves drawing to subclasses through update. It
 * clears the text for empty cells and clears the graphic when the row has no item.
 */
package eu.weldanor.table;

import java.util.Optional;

import javafx.scene.control.TableCell;

public abstract class TableCellEditSimple<S, T> extends TableCell<S, T> {

	public TableCellEditSimple() {
		setEditable(true);
	}

	@Override
	public void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);

		if (empty || item == null) {
			setText("");
		}
		// A row with an item still reaches update when the cell value is null, so update must
		// accept null.
		if (getTableRow() == null || getTableRow().getItem() == null) {
			setGraphic(null);
		} else {
			update(item);
		}
	}

	protected abstract void update(T item);
	
	protected final Optional<S> getRowItem() {
		try {
			// The catch covers both a missing row and a null row item, since Optional.of rejects
			// null.
			return Optional.of(getTableRow().getItem());
		} catch (Exception ex) {
			return Optional.empty();
		}
	}
}
