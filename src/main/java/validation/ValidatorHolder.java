package validation;

import javax.validation.ValidationProviderResolver;

/**
 * Both getters share the ValidationProviderResolver return type.
 */
public interface ValidatorHolder {

  ValidationProviderResolver getTraversableResolver();

  ValidationProviderResolver getValidator();
}
