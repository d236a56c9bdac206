package eu.weldanor.controls;

import eu.weldanor.utils.InterfaceUtils;
import eu.weldanor.utils.TextFormatters;

import javafx.beans.property.DoubleProperty;
import javafx.scene.control.TextField;

/**
 * Text field builder to display Double (set or not)
 */
public class PropertyEditorTextFieldDoublePending extends
        PropertyEditorTextField<Number, DoubleProperty> {

  /**
   * decim is the number of decimals. Until a property is linked, the field shows zero formatted
   * with decim decimals.
   */
  public PropertyEditorTextFieldDoublePending(TextField controlNode, int decim) {
    super(controlNode, TextFormatters.numberFormatter(decim));
    defaultValue = InterfaceUtils.format(0.0, decim);
    controlNode.setText(defaultValue);
  }

  public PropertyEditorTextFieldDoublePending(TextField controlNode) {
    // Two decimals by default.
    this(controlNode, 2);
  }
}
