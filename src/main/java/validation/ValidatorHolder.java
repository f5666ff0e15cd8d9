package validation;

import javax.validation.u_2;

/**
 * Both getters share the u_2 return type.
 */
public interface ValidatorHolder {

  u_2 getTraversableResolver();

  u_2 getValidator();
}
