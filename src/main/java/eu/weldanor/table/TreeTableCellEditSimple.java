/*
 * A base for editable tree-table cells: updateItem blanks the text for an empty cell or null item,
 * removes the graphic when the row has no item, and else hands the item to update.
 */
package eu.weldanor.table;

import javafx.scene.control.TreeTableCell;

/**
 * The tree-table twin of TableCellEditSimple.
 */
public abstract class TreeTableCellEditSimple<S, T> extends TreeTableCell<S, T> {

	public TreeTableCellEditSimple() {
		setEditable(true);
	}

	@Override
	public void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);

		if (empty || item == null) {
			setText("");
		}
		// update() also runs when the row has an item but this cell's value is null, so it must
		// handle a null item.
		if (getTreeTableRow() == null || getTreeTableRow().getItem() == null) {
			setGraphic(null);
		} else {
			update(item);
		}
	}

	protected abstract void update(T item);
}
