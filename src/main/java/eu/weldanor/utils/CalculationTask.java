/*
 * Wraps a no-argument calculation as a JavaFX Task, and runs a one-argument function so that
 * failures give a number instead of an exception.
 */
package eu.weldanor.utils;

import java.util.function.Function;
import java.util.logging.Logger;

import javafx.concurrent.Task;

@FunctionalInterface
public interface CalculationTask<T> {

	T calculation();

	public static <T> Task<T> perform(CalculationTask<T> action) {
		return new Task<T>() {
			@Override
			public T call() {
				return action.calculation();
			}
		};
	}

	public static <C> double secureLaunch(Function<C, Double> subFunction, C target) {
		final Function<C, Double> subAction = (C s) -> {
			try {
				return subFunction.apply(s);
			} catch (final Exception ex) {
				return Double.NaN;
			}
		};
		// A function that returns null makes the unboxing to double throw here; that is logged and
		// 0.0 is returned, while exceptions inside the function give NaN.
		try {
			return subAction.apply(target);
		} catch (final NullPointerException ex) {
			Logger.getLogger(CalculationTask.class.getName()).warning("No access to function : " + subAction);
			return 0.0;
		}
	}
}
