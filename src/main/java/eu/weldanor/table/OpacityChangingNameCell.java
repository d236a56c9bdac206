/*
 * Shows a String in a tree-table cell at full opacity while activatedProperty is true and at 0.4
 * otherwise. Each non-empty update calls the subclass's bindActivatedProperty, which can reach the
 * row's value through getRowItem.
 */
package eu.weldanor.table;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeTableCell;

public abstract class OpacityChangingNameCell<T> extends TreeTableCell<T, String> {

	protected BooleanProperty activatedProperty = new SimpleBooleanProperty(false);

	public OpacityChangingNameCell() {
		activatedProperty.addListener((ob, ol, ne) -> style(ne));
		// The listener fires only on a change, so the starting dim style must be applied here.
		style(false);	
	}

	private void style(boolean active) {		
		setOpacity(active ? 1.0 : 0.4);
	}
	
	protected Optional<T> getRowItem() {
		try {
			// A missing row, a missing tree item or a null value each raise NullPointerException,
			// which becomes an empty Optional.
			return Optional.of(getTreeTableRow().getTreeItem().getValue());
		} catch (NullPointerException ex) {
			return Optional.empty();
		}
	}
	
	protected abstract void  bindActivatedProperty();	
	
	@Override
	public void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);
		
		if (empty || item == null) {
		    setGraphic(null);
			setText(null);
		} else {
		    setText(item);
		    bindActivatedProperty();
		}
	}
}
