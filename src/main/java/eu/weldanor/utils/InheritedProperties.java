/*
 * Provides an object property that either follows a parent property or holds its own value, plus
 * editors that show which case applies. Setting null or a value equal to the parent's binds the
 * property to the parent; any other value unbinds it and stores that value, and boundProperty
 * reports which state holds. The nested text field, check box and combo box editors bind their
 * control's value to a linked InheritedProperties, and the text field and combo box show bold text
 * while the property holds its own value and normal text while it inherits. Relinking an editor
 * first detaches it from the previously linked property.
 */
package eu.weldanor.utils;

import eu.weldanor.controls.PropertyEditorControl;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

public class InheritedProperties<T> extends SimpleObjectProperty<T> {

    /**
     * setParent accepts a property of any value type and casts it, so callers must pass one whose
     * values are of type T.
     */
    private SimpleObjectProperty<T> parentProperty;
    /**
     * True while this property follows the parent; kept apart from the binding itself so listeners
     * and editors can react to the switch.
     */
    private BooleanProperty bound = new SimpleBooleanProperty(false);
    private String name;

    public InheritedProperties(SimpleObjectProperty<T> parentProperty, String name) {
        setParent(parentProperty);
        this.name = name;
        // Starts bound to the parent, since null means inherit.
        this.set(null);
        // Any change that lands on null or on the parent's value also calls bind(), so equality
        // with the parent ends in inheriting.
        this.addListener((ob, ol, ne) -> {
            if (ne == null || ne == this.parentProperty.get() || ne.equals(this.parentProperty.get())) {
                this.bind();
            }
        });
    }

    public InheritedProperties(String name) {
        // The placeholder parent holds null, so the property inherits null until setParent gives
        // it a real parent.
        this(new ReadOnlyObjectWrapper<>(null), name);
    }

    @Override
    public void set(T newValue) {
        // For example, with the parent at 5.0, set(5.0) binds and marks the property inherited,
        // while set(6.0) unbinds and stores 6.0.
        if (newValue == null || newValue == parentProperty.get() || newValue.equals(parentProperty.get())) {
            this.bind(parentProperty);
            bound.set(true);
        } else {
            // Unbinding comes first because setting a bound JavaFX property throws.
            this.unbind();
            super.set(newValue);
        }
    }

    @Override
    public void setValue(T newValue) {
        this.set(newValue);
    }

    @Override
    public void unbind() {
        super.unbind();
        bound.set(false);
    }

    /**
     * Copying the parent's value goes through set, which already binds; the explicit bind and flag
     * then leave the property bound either way.
     */
    public void bind() {
        this.set(parentProperty.get());
        this.bind( parentProperty);
        bound.set(true);
    }

    /**
     * Returns null while inheriting, so callers can tell an explicit value from an inherited one.
     */
    public T getAbsoluteValue() {
        return this.isBound() ? null : this.get();
    }


    public SimpleObjectProperty<T> getParentProperty() {
        return parentProperty;
    }

    public <U> void setParent(SimpleObjectProperty<U> parentProperty) {
        this.parentProperty = (SimpleObjectProperty<T>) parentProperty;
    }

    public BooleanProperty boundProperty() {
        return bound;
    }

    public boolean isBound() {
        return bound.get();
    }


    public String getName() {
        return name;
    }

    /**
     * Base for text field editors: a TextFormatter converts between text and T and is bound
     * bidirectionally to the linked property.
     */
    public static abstract class InheritedTextField<T> {
        protected final ObjectProperty<InheritedProperties<T>> linkedProperty = new SimpleObjectProperty<>();
        protected final TextFormatter<T> formatter;
        protected TextField tf;

        protected ChangeListener<Boolean> listener;
        final protected MenuItem item = new MenuItem("Inherit from parent");

        public InheritedTextField(TextField textField, TextFormatter<T> formatter) {
            if (textField == null) throw new NullPointerException("The provided textField for creating an inherited TextField is null");
            this.tf = textField;
            this.formatter = formatter;
            this.tf.setTextFormatter(formatter);
            // Normal weight while inheriting, bold while the property holds its own value.
            this.listener = (ob, ol, ne) -> tf.setStyle(ne ? REGULAR : BOLD);
            // Pressing Enter moves focus to the field's parent, which sets off the focus-lost
            // handling below.
            tf.setOnAction(e -> tf.getParent().requestFocus());
            textField.focusedProperty().addListener((ob, ol, ne) -> {
                // Clearing the field and leaving it returns the property to inheriting.
                if (!ne && textField.getText().isEmpty()) {
                    this.linkedProperty.get().bind();
                    // The formatter took null from the empty text, so it is given the inherited value.
                    this.formatter.setValue(this.linkedProperty.get().get());
                }
            });
            // Context menu action that returns the linked property to the parent's value.
            item.setOnAction(e -> this.linkedProperty.get().bind());
            tf.setContextMenu(new ContextMenu(item));
        }

        /**
         * Removes the style listener and the binding from any previously linked property first, so
         * the old property stops receiving edits.
         */
        public void linkTo(InheritedProperties<T> property) {
            if (this.linkedProperty.get() != null) {
                this.linkedProperty.get().boundProperty().removeListener(listener);
                this.formatter.valueProperty().unbindBidirectional(this.linkedProperty.get());
            }
            this.linkedProperty.set(property);
            property.boundProperty().addListener(listener);
            // Styled once here, since the listener only fires on later changes of the bound flag.
            tf.setStyle(property.isBound() ? REGULAR : BOLD);
            // Binding makes the formatter take the property's current value, so the field shows it
            // at once.
            this.formatter.valueProperty().bindBidirectional(property);


        }
    }

    public static class InheritedDoubleTextField extends InheritedTextField<Double> {
        public InheritedDoubleTextField(TextField tf, Integer decimals) {
            super(tf, TextFormatters.doubleFormatter(decimals));
            // Negative decimal counts are rejected with an IllegalArgumentException; the
            // one-argument constructor uses two decimals.
            if (decimals < 0) throw new IllegalArgumentException("The number of decimals must be a positive integer");
        }

        public InheritedDoubleTextField(TextField tf) {
            this(tf, 2);
        }
    }

    public static class InheritedLongTextField extends InheritedTextField<Long> {
        public InheritedLongTextField(TextField tf) {
            super(tf, TextFormatters.longFormatter());
        }
    }

    public static class InheritedIntegerTextField extends InheritedTextField<Integer> {
        public InheritedIntegerTextField(TextField tf) {
            super(tf, TextFormatters.intFormatter());
        }
    }

    public static class InheritedStringTextField extends InheritedTextField<String> {
        public InheritedStringTextField(TextField tf) {
            super(tf, TextFormatters.stringFormatter());
        }
    }

    public static class InheritedPercentageTextField extends InheritedTextField<Number> {
        public InheritedPercentageTextField(TextField tf) {
            super(tf, TextFormatters.percentageFormatter());
        }
    }

    /**
     * Check box editor; unlike the others it does not restyle by bound state.
     */
    public static class InheritedEditorCheckBox extends PropertyEditorControl<CheckBox, InheritedProperties<Boolean>> {

        public InheritedEditorCheckBox(CheckBox c) {
            super(c);
        }

        @Override
        public void linkTo(InheritedProperties<Boolean> property) {
            if (this.linkedProperty.get() != null) {
                this.linkedProperty.get().unbindBidirectional(control.selectedProperty());
            }
            this.linkedProperty.set(property);
            // The check box is set before binding because property.bindBidirectional(other) first
            // copies the other side's value into the property; this order keeps the property's
            // value.
            this.control.setSelected(property.get());
            property.bindBidirectional(control.selectedProperty());
        }
    }

    public static class InheritedEditorComboBox<T> extends PropertyEditorControl<ComboBox<T>, InheritedProperties<T>> {
        ChangeListener<Boolean> styleListener = (ob, ol, ne) -> control.setStyle(ne ? REGULAR : BOLD);

        public InheritedEditorComboBox (ComboBox<T> c){
            super(c);
        }

        @Override
        public void linkTo (InheritedProperties<T> property){
            if (this.linkedProperty.get() != null) {
                this.linkedProperty.get().unbindBidirectional(control.valueProperty());
                this.linkedProperty.get().boundProperty().removeListener(styleListener);
            }
            this.linkedProperty.set(property);
            property.boundProperty().addListener(styleListener);
            this.control.setStyle(property.isBound() ? REGULAR : BOLD);
            // The combo box is the first side here, so binding copies the property's value into
            // the combo box.
            this.control.valueProperty().bindBidirectional(property);
        }
    }

    /**
     * Inline CSS used by the editors: normal weight for inherited values, bold for own values.
     */
    public static final String REGULAR = "-fx-font-weight: normal;";
    public static final String BOLD = "-fx-font-weight: bold;";
}
