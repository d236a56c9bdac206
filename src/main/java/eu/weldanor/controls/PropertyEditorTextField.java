/*
 * Base for text fields edited against a typed property through a TextFormatter: the formatter's
 * value is bound both ways to the linked property, and the shown text comes from the formatter's
 * converter. A mouse click calls append(false), which only lifts any one-way bind on the text.
 * Pressing Enter runs the action handler present at construction, then hands focus to the parent.
 */
package eu.weldanor.controls;

import java.util.function.Consumer;

import javafx.beans.property.Property;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

/**
 * Class for automation of linking properties to textfields
 */
public abstract class PropertyEditorTextField<T, P extends Property<T>>
        extends PropertyEditorControl<TextField, P> {

  /**
   * Receives the value that could not be stored; by default it does nothing.
   */
  private Consumer<T> errorConsumer = t -> {};

  protected TextFormatter<T> formatter;
  protected String defaultValue;

  public PropertyEditorTextField(TextField controlNode, TextFormatter<T> textFormatter) {
    super(controlNode);
    formatter = textFormatter;
    controlNode.setTextFormatter(textFormatter);
    // Only the handler set before construction is chained; setting onAction later replaces this
    // wrapper.
    EventHandler<ActionEvent> action = controlNode.getOnAction();
    controlNode.setOnMouseClicked(e -> append(false));
    controlNode.setOnAction(e -> {
      if(action != null) action.handle(e);
      control.getParent().requestFocus();
    });
  }

  /**
   * With true, the parsed text is written to the linked property. If that throws, the parsed value
   * goes to the error consumer instead, null when the text does not parse.
   */
  public final void append(boolean b) {
    control.textProperty().unbind();
    if(b) {
      T value = null;
      try {
        value = fromTextField();
        linkedProperty.get().setValue(value);
      } catch (RuntimeException e) {
        errorConsumer.accept(value);
      }
    }
  }

  @Override
  public void linkTo(P property) {
    if (linkedProperty.get() != null) {
      formatter.valueProperty().unbindBidirectional(linkedProperty.get());
    }
    linkedProperty.set(property);
    if (property != null) {
      formatter.valueProperty().bindBidirectional(linkedProperty.get());
      this.control.setText(formatter.getValueConverter().toString(property.getValue()));
    }
  }

  protected String getTextFromProperty() {
    // Falls back to defaultValue when no property is linked or its value is null; subclasses set
    // it.
    return linkedProperty() == null ? defaultValue
            : linkedProperty().getValue() == null ? defaultValue
            : formatter.getValueConverter().toString(linkedProperty().getValue());
  }

  public T fromTextField() {
    // Empty text maps to null without reaching the converter.
    return control.getText().isEmpty() ? null :
            formatter.getValueConverter().fromString(control.getText());
  }

  public void setErrorConsumer(Consumer<T> c) { errorConsumer = c; }

}
