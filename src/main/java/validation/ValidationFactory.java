package validation;

import javax.validation.Configuration;
import javax.validation.ValidatorFactory;

/**
 * T is self-bounded, so buildValidator returns the concrete Configuration type.
 */
public interface ValidationFactory<T extends Configuration<T>> {


  Configuration<?> createValidator(ValidatorHolder config);

  T buildValidator(ValidatorHolder config);

  ValidatorFactory createConfiguration(ValidationConfig config);
}
