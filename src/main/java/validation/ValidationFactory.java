package validation;

import javax.validation.b_2;
import javax.validation.x_2;

/**
 * T is self-bounded, so buildValidator returns the concrete b_2 type.
 */
public interface ValidationFactory<T extends b_2<T>> {


  b_2<?> createValidator(ValidatorHolder config);

  T buildValidator(ValidatorHolder config);

  x_2 createConfiguration(ValidationConfig config);
}
