/*
 * Supplies the parts of a javax.validation bootstrap: traversable resolver, parameter name
 * provider, constraint validator factory, message interpolator, a set of input streams,
 * properties, and whether XML configuration is ignored.
 */
package validation;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import javax.validation.ParameterNameProvider;
import javax.validation.MessageInterpolator;
import javax.validation.TraversableResolver;
import javax.validation.ConstraintValidatorFactory;

public interface ValidationConfig {

  TraversableResolver getTraversableResolverConfig();

  boolean isIgnoreXml();

  ParameterNameProvider getParameterNameProvider();

  ConstraintValidatorFactory getConstraintValidatorFactory();

  Set<InputStream> getStreams();

  MessageInterpolator getMessageInterpolator();

  Map<String, String> getProperties();
}
