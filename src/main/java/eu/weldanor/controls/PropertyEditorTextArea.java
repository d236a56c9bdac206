/*
 * Shows a StringProperty in a TextArea through a one-way bind that is lifted while the user edits.
 * A click or gaining focus unbinds the text; losing focus writes the text into the linked property
 * and binds again.
 */
package eu.weldanor.controls;

import javafx.beans.property.StringProperty;
import javafx.scene.control.TextArea;

public class PropertyEditorTextArea extends PropertyEditorControl<TextArea, StringProperty> {

  public PropertyEditorTextArea(TextArea controlNode) {
    super(controlNode);
    controlNode.setOnMouseClicked(e -> append(false));
    controlNode.focusedProperty().addListener((ob, ol, ne) -> append(!ne));
  }

  private void append(boolean b) {
    control.textProperty().unbind();
    if (b && (linkedProperty() != null)) {
      linkedProperty().setValue(control.getText());
      control.textProperty().bind(linkedProperty());
    }
  }

  @Override
  public void linkTo(StringProperty property) {
    if (this.linkedProperty != null) {
      // Writes the current text to the previously linked property before switching.
      append(true);
    }
    this.linkedProperty.set(property);
    control.textProperty().bind(linkedProperty());
  }
}
