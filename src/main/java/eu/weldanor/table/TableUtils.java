/*
 * Keeps a TextField exactly as wide as its text. wrapListener reruns wrapText on every text change
 * and also once at the start.
 */
package eu.weldanor.table;

import javafx.application.Platform;
import javafx.scene.control.TextField;
import javafx.scene.text.Text;

public class TableUtils {

	public static void wrapListener(TextField tf) {
		tf.textProperty().addListener((ob, ol, ne) -> {
			wrapText(tf);
		});
		wrapText(tf);
	}

	public static void wrapText(TextField tf) {
		// Measurement is queued with runLater and runs after the current change is handled.
		Platform.runLater(() -> {
			Text text = new Text(tf.getText());
			text.setFont(tf.getFont());
			// An empty field gets a fixed width of 100 and no maximum.
			if (tf.getText().equals("")) {
				tf.setMaxWidth(Double.MAX_VALUE);
				tf.setPrefWidth(100);
				tf.setMinWidth(100);
			} else {
				// The width is the text drawn in the field's font, plus the left and right
				// padding, plus 5. For example, text measuring 40 with no padding gives 45.
				double w = text.getLayoutBounds().getWidth()
						+ tf.getPadding().getLeft() + tf.getPadding().getRight()
						+ 5d;
				tf.setMaxWidth(w);
				tf.setPrefWidth(w);
				tf.setMinWidth(w);
			}
			tf.positionCaret(tf.getCaretPosition());
		});
	}
}
