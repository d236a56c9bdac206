/*
 * Keeps a flat TextField as the cell's graphic. The field is highlighted on hover and boxed on
 * click, and its width follows its text through TableUtils. A click selects the row and starts
 * table editing. Losing focus commits the text parsed by the formatter's converter. Enter moves
 * focus to the row, which takes the same commit path. update fills the field from the converter's
 * toString.
 */
package eu.weldanor.table;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.text.Font;

public abstract class TableCellEditTextField<T, S> extends TableCellEditSimple<S, T> {

	protected TextField tf;
	protected TextFormatter<T> formatter;

	public TableCellEditTextField(TextFormatter<T> textFormatter) {

		tf = new TextField();
		formatter = textFormatter;
		tf.setTextFormatter(formatter);
		tf.setFont(new Font(12));
		tf.setPadding(new Insets(-1, 0, -1, 0));
		setPadding(new Insets(0, 0, 0, 0));
		setAlignment(Pos.CENTER_LEFT);
		tf.selectAll();
		TableUtils.wrapListener(tf);
		// This width is replaced once wrapText's queued pass sizes the field to its text.
		tf.setPrefWidth(this.getWidth() - this.getGraphicTextGap() * 2);
		tf.setMinHeight(24);

		String transparent = "-fx-background-color:transparent; -fx-border-color:transparent; -fx-display-caret:false;";
		String entered = "-fx-background-color:#eeeeee; -fx-border-color:#dddddd; -fx-display-caret:false;";
		String clicked = "-fx-background-color:#ffffff; -fx-border-color:#333333; -fx-display-caret:true";
		tf.setStyle(transparent);
		
		// Hover styling applies only while the field is unfocused, so the clicked style stays in
		// place during editing.
		tf.setOnMouseEntered(e -> {
			if(!tf.isFocused())
				tf.setStyle(entered);
		});
		tf.setOnMouseExited(e -> {
			if(!tf.isFocused())
				tf.setStyle(transparent);
		});
		tf.setOnMouseClicked(e -> {
			tf.setStyle(clicked);
			// The row is selected and the TableView is told to edit this cell before the field is
			// focused. startEdit runs only on a click that finds the field unfocused.
			getTableView().getSelectionModel().select(getTableRow().getIndex());
			getTableView().edit(getTableRow().getIndex(), getTableColumn());
			if (!tf.isFocused()) {
				startEdit();
				tf.requestFocus();
				tf.selectAll();
			}
		});
		tf.focusedProperty().addListener((ob, ol, ne) -> {
			if (!ne) {
				tf.setStyle(transparent);
				// Focus loss is the only place a value is committed, parsed from the current text
				// by the formatter's converter.
				commitEdit(formatter.getValueConverter().fromString(tf.getText()));
			}
		});
		tf.setOnAction(e -> {
			tf.setStyle(transparent);
			// Moving focus to the row makes the field lose focus, which fires the commit listener.
			updateSelected(true);
			this.getTableRow().requestFocus();
		});

		tableViewProperty().addListener((ob, ol, ne) -> {
			// The table is absent while the cell is being built, so the binding waits until the
			// cell is attached. After that, the field ignores the mouse while the table is not
			// editable.
			if (ne != null) {
				tf.mouseTransparentProperty().bind(getTableView().editableProperty().not());
			}
		});
	}

	@Override
	protected void update(T item) {
		tf.setText(formatter.getValueConverter().toString(item));
		setGraphic(tf);
	}
}
