/*
 * Tree-table counterpart of the table text-field cell, with the same flat, hover and clicked
 * styles. Focus loss commits the parsed text, and Enter hands focus to the field's parent, which
 * triggers that commit. update fills the field through the converter and sets it as the graphic.
 */
package eu.weldanor.table;

import javafx.geometry.Insets;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.text.Font;

public abstract class TreeTableCellEditTextField<T, S> extends TreeTableCellEditSimple<S, T> {

	protected TextField tf;
	protected TextFormatter<T> formatter;

	public TreeTableCellEditTextField(TextFormatter<T> textFormatter) {

		tf = new TextField();
		formatter = textFormatter;
		tf.setTextFormatter(textFormatter);
		tf.setPadding(new Insets(-1,0,-1,0));
		setPadding(new Insets(-1,0,-1,0));
		TableUtils.wrapListener(tf);
		tf.setFont(new Font(12));
		tf.selectAll();
		// wrapText's queued pass later resizes the field to its text, so this preferred width does
		// not last.
		tf.setPrefWidth(this.getWidth() - this.getGraphicTextGap() * 2);
		tf.setMinHeight(24);

		String transparent = "-fx-background-color:transparent; -fx-border-color:transparent; -fx-display-caret:false;";
		String entered = "-fx-background-color:#eeeeee; -fx-border-color:#dddddd; -fx-display-caret:false;";
		String clicked = "-fx-background-color:#ffffff; -fx-border-color:#333333; -fx-display-caret:true";
		tf.setStyle(transparent);
		
		tf.setOnMouseEntered(e -> {
			if (!tf.isFocused())
				tf.setStyle(entered);
		});
		
		tf.setOnMouseExited(e -> {
			if (!tf.isFocused())
				tf.setStyle(transparent);
		});
		
		tf.setOnMouseClicked(e -> {
			tf.setStyle(clicked);
			// startEdit runs before the row is selected and the view is asked to edit this cell.
			// The field is then focused on every click.
			startEdit();
			getTreeTableView().getSelectionModel().select(getTreeTableRow().getIndex());
			getTreeTableView().edit(getTreeTableRow().getIndex(), getTableColumn());
			tf.requestFocus();
			// All text is selected only if the cell is not in editing state after these calls.
			if (!isEditing()) {
				tf.selectAll();
			}
		});
		
		tf.focusedProperty().addListener((ob, ol, ne) -> {
			if (!ne) {
				tf.setStyle(transparent);
				// Focus loss is the only commit path, parsing the field's text through the
				// formatter's converter.
				commitEdit(formatter.getValueConverter().fromString(tf.getText()));
			}
		});
		
		tf.setOnAction(e -> {
			tf.setStyle(transparent);
			updateSelected(true);
			// Focusing the parent takes focus from the field, which fires the commit listener.
			tf.getParent().requestFocus();
		});
	}

	@Override
	protected void update(T item) {
		tf.setText(formatter.getValueConverter().toString(item));
		setGraphic(tf);
	}
}
